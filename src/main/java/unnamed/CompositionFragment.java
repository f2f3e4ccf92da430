/*
 * Shows a static info screen. onAttach records once whether the device is a tablet, and
 * onCreateView uses that flag to pick the tablet or phone layout. On tablets, onCreateView and
 * onConfigurationChanged size the card container as a percentage of its parent, depending on
 * orientation. On phones, the root view gets a padding insets listener instead. The back button
 * finishes the host activity, and releaseViews drops every view reference when the fragment is
 * destroyed or detached.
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
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;

public class CompositionFragment extends BaseFragment2 implements View.OnClickListener {
    ScrollView rootScrollView;

    private View rootParentView;
    View toolbarParentView;

    private ImageView btnBackInfo;
    private ImageView btnPro;

    private CardView layContainer;

    private boolean istabletSize = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The flag is computed only here, and onCreateView and onConfigurationChanged both read
        // it, so they depend on onAttach having run first in the fragment lifecycle.
        istabletSize = AppUtils2.isTablet(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        if (istabletSize) {
            root = inflater.inflate(R.layout.fragment_why_post_calendar_tab, container, false);
            // Only the tablet layout is searched for layContainer; on phones the field stays null,
            // so every resize block below is skipped by its null check.
            layContainer = root.findViewById(R.id.layContainer);
        } else {
            root = inflater.inflate(R.layout.fragment_why_post_calendar, container, false);
        }

        rootParentView = root.findViewById(R.id.rootParentView);
        toolbarParentView = root.findViewById(R.id.toolbarParentView);

        rootScrollView = root.findViewById(R.id.rootScrollView);

        btnBackInfo = root.findViewById(R.id.btnBackInfo);
        btnPro = root.findViewById(R.id.btnPro);

        // Layout changes happen only while the host activity is alive and the fragment is added;
        // otherwise the inflated view is returned unadjusted.
        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
            if (istabletSize) {
                if (AppUtils2.isLandscape(baseActivity)) {
                    if (layContainer != null) {
                        // The cast assumes the container's parent is a ConstraintLayout. The
                        // percents are fractions of the parent: in landscape on a 2000 px wide
                        // parent the card is 0.4 × 2000 = 800 px wide and 86% of the parent's
                        // height.
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        params.matchConstraintPercentHeight = 0.86f;
                        params.matchConstraintPercentWidth = 0.4f;
                        layContainer.setLayoutParams(params);
                    }
                } else {
                    if (layContainer != null) {
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        params.matchConstraintPercentHeight = 0.8f;
                        params.matchConstraintPercentWidth = 0.75f;
                        layContainer.setLayoutParams(params);
                    }
                }
            } else {
                // The phone branch registers the insets listener only when getRootview returns a
                // view.
                if (getRootview() != null)
                    AppCallbacks.getInstance().setPaddingInsetsListener(getRootview(), new DelayedAction(this, 22));
            }
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is set up with an empty title.
        configureToolBar("");

        if (btnBackInfo != null)
            btnBackInfo.setOnClickListener(this);
        if (btnPro != null)
            btnPro.setOnClickListener(new ClickDispatcher3(this, 19));
    }

    @Override
    public void onClick(View v) {
        // Only btnBackInfo uses this listener, so any click here finishes the whole host activity.
        baseActivity.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Repeats the percents from onCreateView so that rotating without recreating the view
        // keeps the card proportions. Phones have no branch here, and once releaseViews has
        // cleared layContainer, nothing is resized.
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isContextAlive(baseActivity)) {
            if (istabletSize) {
                if (AppUtils2.isLandscape(baseActivity)) {
                    if (layContainer != null) {
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        params.matchConstraintPercentHeight = 0.86f;
                        params.matchConstraintPercentWidth = 0.4f;
                        layContainer.setLayoutParams(params);
                    }
                } else {
                    if (layContainer != null) {
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        params.matchConstraintPercentHeight = 0.8f;
                        params.matchConstraintPercentWidth = 0.75f;
                        layContainer.setLayoutParams(params);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Button visibility is re-applied on every resume, so it follows changes made while the
        // fragment was paused.
        AppUtils2.setAdVisibility(btnPro);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseViews runs from both onDestroy and onDetach. The second call finds every field
        // already null and does nothing.
        releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseViews();
    }

    /**
     * Empties the scroll view and card of their children, removes the click listeners and nulls
     * every view field; each step is guarded, so repeated calls are harmless.
     */
    public final void releaseViews() {
        if (rootParentView != null) {
            rootParentView = null;
        }
        if (rootScrollView != null) {
            rootScrollView.removeAllViews();
            rootScrollView = null;
        }
        if (toolbarParentView != null) {
            toolbarParentView = null;
        }
        if (btnBackInfo != null) {
            btnBackInfo.setOnClickListener(null);
            btnBackInfo = null;
        }
        if (btnPro != null) {
            btnPro.setOnClickListener(null);
            btnPro = null;
        }
        if (layContainer != null) {
            layContainer.removeAllViews();
            layContainer = null;
        }
    }
}
