/*
 * Info screen that explains the post scheduler inside a host activity and ends it with a result.
 * Arguments give an analytics parameter and whether the screen came from settings, and onAttach
 * decides tablet mode, which picks the layout and the card sizing in onCreateView and again on
 * configuration changes. onViewCreated wires the close image and start card to onClick, which sets
 * the activity result and finishes the activity. onDestroyView unhooks listeners, empties
 * containers and drops the view references.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.bg.socialcardmaker.R;

public class WhyPostSchedulerFragment extends BaseFragment2 implements View.OnClickListener {
    CardView cardViewLetsStart;
    /**
     * Found only in the tablet layout and left null on phones, so every sizing step checks it
     * first.
     */
    private CardView layContainer;
    private RelativeLayout rootRelativeParentView;
    NestedScrollView rootNestedScrollView;
    ImageView imgCloseWhyPostScheduler;
    private TextView txtGreenColorText;
    /**
     * Analytics parameter from the arguments; it stays null when no arguments were given.
     */
    private String eventName;
    /**
     * When true, closing the screen also reports -1 rather than 0.
     */
    private boolean isFromSetting = false;
    private boolean istabletSize = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, which reads this flag to choose the layout.
        istabletSize = AppUtils2.isTablet(context);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // Clicks are ignored once the host activity is no longer alive.
            if (!AppUtils2.isContextAlive(baseActivity))
                return;

            if (isAdded()) {
                // The start card always sets -1 (Activity.RESULT_OK) and logs an event; any other
                // clicked view sets -1 only when opened from settings, otherwise 0
                // (RESULT_CANCELED).
                if (v.getId() == R.id.cardViewLetsStart) {
                    TypedHolder.getSharedInstance().logEventWithParams("info_lets_start_button_click", "why_scheduler_screen", null, null);
                    baseActivity.setResult(-1);
                } else if (isFromSetting) {
                    baseActivity.setResult(-1);
                } else {
                    baseActivity.setResult(0);
                }

                // Every click that passes the checks finishes the host, whatever result was set.
                baseActivity.finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        if (AppUtils2.isContextAlive(baseActivity)) {
            // Only tablets resize on rotation; phones keep their layout parameters.
            if (istabletSize) {
                if (AppUtils2.isLandscape(baseActivity)) {
                    if (layContainer != null) {
                        // The cast expects the container's layout parameters to be
                        // ConstraintLayout ones and throws ClassCastException otherwise.
                        ConstraintLayout.LayoutParams card = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        // Landscape sets the card's percent constraints to 86% of the parent's
                        // height and 40% of its width, e.g. 800 px of a 2000 px wide parent;
                        // portrait uses 80% and 75%.
                        card.matchConstraintPercentHeight = 0.86f;
                        card.matchConstraintPercentWidth = 0.40f;
                        layContainer.setLayoutParams(card);
                    }
                } else {
                    if (layContainer != null) {
                        ConstraintLayout.LayoutParams card = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        card.matchConstraintPercentHeight = 0.80f;
                        card.matchConstraintPercentWidth = 0.75f;
                        layContainer.setLayoutParams(card);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to an empty string when the key is absent.
            eventName = bundle.getString("analytic_event_param_name", "");
            isFromSetting = bundle.getBoolean("is_from_setting_screen", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        if (istabletSize) {
            rootView = inflater.inflate(R.layout.fragment_info_why_post_scheduler_tab, container, false);
            layContainer = rootView.findViewById(R.id.layContainer);
        } else {
            rootView = inflater.inflate(R.layout.fragment_info_why_post_scheduler, container, false);
        }

        rootRelativeParentView = rootView.findViewById(R.id.rootRelativeParentView);
        rootNestedScrollView = rootView.findViewById(R.id.rootNestedScrollView);
        imgCloseWhyPostScheduler = rootView.findViewById(R.id.imgCloseWhyPostScheduler);
        txtGreenColorText = rootView.findViewById(R.id.txtGreenColorText);
        cardViewLetsStart = rootView.findViewById(R.id.cardViewLetsStart);

        // Applies the same sizing as onConfigurationChanged so the card starts in the right
        // proportions; phones instead register a padding insets listener via AppCallbacks on the
        // root view.
        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
            if (istabletSize) {
                if (AppUtils2.isLandscape(baseActivity)) {
                    if (layContainer != null) {
                        ConstraintLayout.LayoutParams card = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        card.matchConstraintPercentHeight = 0.86f;
                        card.matchConstraintPercentWidth = 0.40f;
                        layContainer.setLayoutParams(card);
                    }
                } else {
                    if (layContainer != null) {
                        ConstraintLayout.LayoutParams card = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        card.matchConstraintPercentHeight = 0.80f;
                        card.matchConstraintPercentWidth = 0.75f;
                        layContainer.setLayoutParams(card);
                    }
                }
            } else {
                AppCallbacks.getInstance().setPaddingInsetsListener(getRootview(), new DelayedAction(this, 23));
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The fragment can outlive its view, so the references and listeners set up in
        // onCreateView and onViewCreated are cleared here so they do not hold the destroyed
        // hierarchy.
        if (txtGreenColorText != null) {
            txtGreenColorText = null;
        }

        if (imgCloseWhyPostScheduler != null) {
            imgCloseWhyPostScheduler.setOnClickListener(null);
            imgCloseWhyPostScheduler = null;
        }

        if (cardViewLetsStart != null) {
            cardViewLetsStart.setOnClickListener(null);
            cardViewLetsStart.removeAllViews();
            cardViewLetsStart = null;
        }

        if (layContainer != null) {
            layContainer.removeAllViews();
            layContainer = null;
        }

        if (rootNestedScrollView != null) {
            rootNestedScrollView.removeAllViews();
            rootNestedScrollView = null;
        }

        if (rootRelativeParentView != null) {
            rootRelativeParentView.removeAllViews();
            rootRelativeParentView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only while the host is alive and the fragment is added, but the
        // analytics event below is logged in every case.
        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
            configureToolBar("");

            if (imgCloseWhyPostScheduler != null) {
                imgCloseWhyPostScheduler.setOnClickListener(this);
            }

            if (cardViewLetsStart != null) {
                cardViewLetsStart.setOnClickListener(this);
            }
        }

        // send analytics event
        TypedHolder.getSharedInstance().logEventWithParams("why_scheduler_screen_open", eventName, null, null);
    }
}
