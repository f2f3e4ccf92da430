/*
 * Full-screen dialog that asks the user for a testimonial, in a paid or free layout chosen by a
 * stored flag. onCreateDialog colours the status and navigation bars and sets their light flags
 * through a controller chosen by API level. onCreateView inflates the layout, fills in the price
 * for the paid title, and wires the click, layout and key listeners. onViewCreated adds an insets
 * listener. The activity field is set in onAttach, and both the dialog-building and view-building
 * callbacks rely on it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bg.socialcardmaker.R;

public class TestimonialDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    public static final int ZERO = 0;
    public Activity activity;

    /**
     * An empty or null source suppresses the analytics event on submit.
     */
    public String source = "";
    public RelativeLayout rootRelativeParentView;
    public View imgCloseTestimonial;
    public DialogConfig quoteMeModel;
    /** Remote settings of the hope testimonial (set by the editor screen); Back stays inside when is_backpress_close_enable is 0. */
    public TestimonialConfig config;
    /**
     * Time of the last accepted click, taken from the elapsedRealtime clock and used for the 500
     * ms debounce.
     */
    public long mLastClickTime;

    /**
     * Dismisses the dialog only if it is showing. Any exception is printed and swallowed, so
     * calling this during teardown cannot crash.
     */
    public final void dismissDialog() {
        try {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an Activity context is stored. With any other context, activity keeps its earlier
        // value, which may be null.
        if (context instanceof Activity activity1) {
            if (activity1 != null)
                activity = activity1;
        }

    }


    @Override
    public final void onClick(View view) {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
            return;
        }
        // Clicks within 500 ms of the last accepted click are ignored. For example, a click at
        // 1200 after one accepted at 1000 has a gap of 200, so it is dropped.
        if (SystemClock.elapsedRealtime() - mLastClickTime > 500) {
            mLastClickTime = SystemClock.elapsedRealtime();
            if (view.getId() == R.id.txtSubmitTestimonial) {

                // Without a non-empty link, nothing is opened, logged or stored, but the deferred
                // task below is still posted 400 ms later on the main looper.
                if (AppStateStore.getInstance().getTestimonialLink() != null && !AppStateStore.getInstance().getTestimonialLink().isEmpty()) {
                    AppUtils2.openUrlInCustomTab(activity, AppStateStore.getInstance().getTestimonialLink());
                    if (source != null && !source.isEmpty()) {
                        // For example, a source of "editor" produces the event
                        // "testimonial_click_from_editor".
                        String eventName = "testimonial_click_from_" + source;
                        TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, null);
                    }
                    AppStateStore appStateStore = AppStateStore.getInstance();
                    // Records that the user has given a testimonial, and apply writes it to
                    // preferences asynchronously.
                    appStateStore.editor.putBoolean("user_give_hope_testimonial", true);
                    appStateStore.editor.apply();

                }

                new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(this, 10), 400);
            } else if (view.getId() == R.id.imgCloseTestimonial) {
                dismissDialog();
            }
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        Window window = d.getWindow();
        if (window != null) {
            // activity must already be attached at this point, because both colours are resolved
            // from it.
            window.setStatusBarColor(ResourceCompat.getColor(activity, R.color.bg_color_testimonial));
            window.setNavigationBarColor(ResourceCompat.getColor(activity, R.color.bg_color_testimonial));

            if (window.getDecorView() != null) {
                final View decorView = window.getDecorView();
                final ActionDispatcher attachListener = new ActionDispatcher(decorView);

                final ImageTypeReader insetsController;
                // All three controllers share the ImageTypeReader type, so the two calls that
                // follow work the same on every API level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    // API 35+
                    insetsController = new Api35WindowController(window, attachListener);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // API 30 - 34
                    insetsController = new Api30WindowController(window, attachListener);
                } else {
                    // API < 30
                    insetsController = new SystemBarsController(window, attachListener);
                }

                insetsController.setLightStatusBars(false);
                insetsController.setLightNavigationBars(false);
            }
        }

        return d;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup
            viewGroup, @Nullable Bundle bundle) {
        View v;
        // The paid flag selects both the layout and whether the title gets the price filled in.
        boolean isPaid = AppStateStore.getInstance().isTestimonialPaid();
        if (isPaid) {
            v = layoutInflater.inflate(R.layout.dialog_hope_paid_testimonial, viewGroup, false);
        } else {
            v = layoutInflater.inflate(R.layout.dialog_hope_free_testimonial, viewGroup, false);
        }
        rootRelativeParentView = v.findViewById(R.id.rootRelativeParentView);
        ImageView btnSubmitTestimonial = v.findViewById(R.id.txtSubmitTestimonial);
        TextView txtTestimonialTitle = v.findViewById(R.id.txtTestimonialTitle);
        imgCloseTestimonial = v.findViewById(R.id.imgCloseTestimonial);
        if (txtTestimonialTitle != null && isPaid) {
            // The price is converted with String.valueOf and passed through String.format into the
            // paid title string.
            String price = String.valueOf(AppStateStore.getInstance().getTestimonialPrice());
            txtTestimonialTitle.setText(String.format(
                    activity.getResources().
                            getString(R.string.txt_full_screen_testimonial_paid_dialog_title), price));
        }

        if (btnSubmitTestimonial != null) {
            btnSubmitTestimonial.setOnClickListener(this);

            if (btnSubmitTestimonial.getViewTreeObserver() != null) {
                // The layout listener is added only when the button has a view tree observer.
                btnSubmitTestimonial.getViewTreeObserver().addOnGlobalLayoutListener(
                        new PulseOnLayoutListener(btnSubmitTestimonial));
            }
        }

        if (imgCloseTestimonial != null) {
            // The close icon is shown and clickable only when quoteMeModel reports 1. A null
            // model, a null flag or any other value hides it.
            if (quoteMeModel != null && quoteMeModel.getIsShowCloseIcon() != null && quoteMeModel.getIsShowCloseIcon() == 1) {
                imgCloseTestimonial.setVisibility(View.VISIBLE);
                imgCloseTestimonial.setOnClickListener(this);
            } else {
                imgCloseTestimonial.setVisibility(View.GONE);
            }
        }
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogKeyListener(this, 2));
        }

        return v;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The insets listener is attached only while the activity is alive and the fragment is
        // added.
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
            return;
        }

        if (rootRelativeParentView != null) {
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootRelativeParentView,
                    new CallbackDispatcher(this, 4));
        }
    }
}
