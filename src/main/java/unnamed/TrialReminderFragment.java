/*
 * Shows a pre-trial screen promising a reminder a day before the free trial ends, with a tablet or
 * phone layout and a text variant picked from paywall config. onAttach works out the user's
 * intention from the launching intent or stored onboarding state; that intention later picks the
 * click_from value of the screen-open analytics event. A main-thread Handler kept in
 * transitionHandler posts a DispatchTask three seconds after the view is created or the screen
 * resumes. It is cancelled and cleared on pause, view destruction and button click. onBackPress
 * finishes the host activity with RESULT_OK and no exit animation.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;

public class TrialReminderFragment extends BaseFragment2 implements View.OnClickListener {
    public static String TAG = "il0";
    /**
     * Host activity captured in onAttach; most callers check it is alive before using it.
     */
    Activity baseActivity;
    /**
     * Card container that exists only in the tablet layout; it stays null on phones, so the sizing
     * code null-checks it.
     */
    private CardView layContainer;
    View rootParentView;
    private TextView txtTitle;
    private ImageView imgPreFreeTrialbell;
    private View layBtn;
    private View view;
    private View relBottomView;
    /**
     * Set to null whenever its callbacks are removed, so onResume posts again only if it was
     * cleared or never created.
     */
    private Handler transitionHandler;
    /**
     * Reset to false in onAttach; while it is false, onResume posts a DispatchRunnable2 after 500
     * ms.
     */
    boolean isEnableClick = false;

    /**
     * True when the intention equals content_intro, ignoring case; it selects the click_from value
     * of the open event.
     */
    private boolean isUserIntentionCreatePost = false;
    private String userAppIntention = null;
    /**
     * Filled only from stored onboarding state, when the intent gives no intention.
     */
    private String userAppGoal = null;

    /**
     * Static route to closing the screen; it does nothing once the host activity is gone.
     */
    public static void backIfBaseActive(TrialReminderFragment fragment) {
        if (AppUtils2.isContextAlive(fragment.baseActivity)) {
            fragment.onBackPress();
        }
    }

    // Bold grey text with the words "a day" highlighted in green.
    public static SpannableString createHighlightedReminder(String fullText) {
        SpannableString spannable = new SpannableString(fullText);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4D576C")), 0, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String highlightText = "a day";
        // Only the first occurrence turns green, laid over the grey span; in the default text that
        // is indexes 17 to 22. Text without the phrase stays all grey.
        int startIndex = fullText.indexOf(highlightText);
        if (startIndex >= 0) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#22AD01")), startIndex, startIndex + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.baseActivity = activity;
        // Clicks start disabled each time the fragment attaches.
        isEnableClick = false;
        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
            Bundle extras = activity.getIntent().getExtras();
            if (null != extras)
                userAppIntention = extras.getString("come_from", "");
        }

        // A null bundle leaves the intention null and an absent key yields an empty string; both
        // take the fallback to stored onboarding intention and goal.
        if (null == userAppIntention || userAppIntention.isEmpty()) {
            userAppIntention = AppStateStore.getInstance().getUserOnboardingIntention();
            userAppGoal = AppStateStore.getInstance().getUserOnboardingGoal();
        }
        isUserIntentionCreatePost = null != userAppIntention && userAppIntention.equalsIgnoreCase("content_intro");
    }

    public void onBackPress() {
        // Sets RESULT_OK before finishing. The exit animation is suppressed via CompatApi on API
        // 34 (UPSIDE_DOWN_CAKE) and later, and via overridePendingTransition(0, 0) below that.
        if (AppUtils2.isContextAlive(baseActivity)) {
            baseActivity.setResult(Activity.RESULT_OK);
            baseActivity.finish();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                CompatApi.disableActivityTransition(baseActivity);
            } else {
                baseActivity.overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils2.isContextAlive(baseActivity)) {
            return;
        }
        // Cancels the pending delayed task before closing so it can't run against a finishing
        // activity.
        if (view.getId() == R.id.layBtn) {
            if (null != transitionHandler) {
                transitionHandler.removeCallbacksAndMessages(null);
                transitionHandler = null;
            }
            onBackPress();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) {
            return;
        }
        // Only tablets are resized: landscape uses a card 40% wide and 86% tall, portrait 75% wide
        // and 80% tall, the same values onCreateView applies.
        if (AppUtils2.isTablet(baseActivity)) {
            if (AppUtils2.isLandscape(baseActivity)) {
                if (layContainer != null) {
                    ConstraintLayout.LayoutParams cardLayoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                    cardLayoutParams.matchConstraintPercentHeight = 0.86f;
                    cardLayoutParams.matchConstraintPercentWidth = 0.4f;
                    layContainer.setLayoutParams(cardLayoutParams);
                }
            } else {
                if (layContainer != null) {
                    ConstraintLayout.LayoutParams cardLayoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                    cardLayoutParams.matchConstraintPercentHeight = 0.80f;
                    cardLayoutParams.matchConstraintPercentWidth = 0.75f;
                    layContainer.setLayoutParams(cardLayoutParams);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tablets inflate the variant that holds the layContainer card; on phones layContainer
        // stays null.
        if (AppUtils2.isTablet(baseActivity)) {
            view = inflater.inflate(R.layout.fragment_pre_trial_second_tab, container, false);
            layContainer = (CardView) view.findViewById(R.id.layContainer);
        } else {
            view = inflater.inflate(R.layout.fragment_pre_trial_second, container, false);
        }
        txtTitle = view.findViewById(R.id.txtTitle);
        imgPreFreeTrialbell = view.findViewById(R.id.imgPreFreeTrialbell);
        layBtn = view.findViewById(R.id.layBtn);
        rootParentView = view.findViewById(R.id.rootParentView);
        relBottomView = view.findViewById(R.id.relBottomView);

        String baseText = "We’ll remind you a day before your trial ends.";
        SpannableString spannable = createHighlightedReminder(baseText);

        // Logic for Google text
        boolean showGoogleText = false;
        // The Google text needs the free-trial paywall enabled, an eligible user, and the
        // onboarding paywall's showGoogleReminderInPreTrialScreen string equal to 1 ignoring case.
        // Any missing piece keeps the default text.
        if (FreeTrialConfigManager.getInstance().isFreeTrialPaywallEnabled() &&
                BillingManager.getInstance().isUserEligibleForFreeTrial2()) {

            PaywallConfig paywallConfig = FreeTrialConfigManager.getInstance().getConfig();
            if (paywallConfig != null && paywallConfig.getOnboardingPaywall() != null &&
                    paywallConfig.getOnboardingPaywall().getShowGoogleReminderInPreTrialScreen() != null &&
                    paywallConfig.getOnboardingPaywall().getShowGoogleReminderInPreTrialScreen().equalsIgnoreCase("1") &&
                    !paywallConfig.getOnboardingPaywall().getShowGoogleReminderInPreTrialScreen().isEmpty()) {

                showGoogleText = true;
                txtTitle.setText(createHighlightedReminder("Google will remind you a day before your trial ends."));
            }
        }

        if (!showGoogleText) {
            txtTitle.setText(spannable);
        }

        // Applies the same tablet sizing as onConfigurationChanged when the view is first created.
        if (AppUtils2.isContextAlive(baseActivity) && isAdded() && AppUtils2.isTablet(baseActivity)) {
            if (AppUtils2.isLandscape(baseActivity)) {
                if (layContainer != null) {
                    ConstraintLayout.LayoutParams cardLayoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                    cardLayoutParams.matchConstraintPercentHeight = 0.86f;
                    cardLayoutParams.matchConstraintPercentWidth = 0.4f;
                    layContainer.setLayoutParams(cardLayoutParams);
                }
            } else {
                if (layContainer != null) {
                    ConstraintLayout.LayoutParams cardLayoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                    cardLayoutParams.matchConstraintPercentHeight = 0.80f;
                    cardLayoutParams.matchConstraintPercentWidth = 0.75f;
                    layContainer.setLayoutParams(cardLayoutParams);
                }
            }
        }

        // Animates the bell to full scale over 600 ms with an overshoot.
        if (null != imgPreFreeTrialbell) {
            // Animation Logic
            imgPreFreeTrialbell.animate().scaleX(1f).scaleY(1f).setDuration(600).setInterpolator(new OvershootInterpolator()).start();
        }

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending tasks so none run after the view is gone.
        if (null != transitionHandler) {
            transitionHandler.removeCallbacksAndMessages(null);
            transitionHandler = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the handler here makes the next onResume schedule a fresh 3-second task.
        if (null != transitionHandler) {
            transitionHandler.removeCallbacksAndMessages(null);
            transitionHandler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        configureToolBar("");

        // The first resume after onViewCreated finds the handler already posting and skips;
        // resumes after onPause post again.
        if (null == transitionHandler) {
            transitionHandler = new Handler(Looper.getMainLooper());
            transitionHandler.postDelayed(new DispatchTask(this, 15), 3000L);
        }
        if (!isEnableClick) {
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable2(this, 23), 500L);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The whole block sits in a catch of Throwable, so any failure here only prints a stack
        // trace.
        try {
            if (!AppUtils2.isContextAlive(baseActivity)) {
                return;
            }
            Window window = baseActivity.getWindow();
            // Returns early when the window or its decor view is missing, leaving the bar
            // appearance unchanged.
            if (window == null || window.getDecorView() == null) {
                return;
            }
            View decorView = window.getDecorView();
            // The platform's insets controller for this window (androidx picks the API-level
            // implementation). Phones get dark bar icons (light bars), tablets light icons.
            androidx.core.view.WindowInsetsControllerCompat insetsController =
                    androidx.core.view.WindowCompat.getInsetsController(window, decorView);

            if (AppUtils2.isTablet(baseActivity)) {
                insetsController.setAppearanceLightStatusBars(false);
                insetsController.setAppearanceLightNavigationBars(false);
            } else {
                insetsController.setAppearanceLightStatusBars(true);
                insetsController.setAppearanceLightNavigationBars(true);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        Bundle bundle = new Bundle();
        // Logs pretrial_reminder_screen_open with click_from set to content_intro or
        // schedule_intro according to the intention found in onAttach.
        AnalyticsLogger.logEventWithParam(bundle, "click_from", isUserIntentionCreatePost ? "content_intro" : "schedule_intro", "pretrial_reminder_screen_open", bundle);

        // Registers an insets listener on the root view only when one exists.
        if (null != getRootview()) {
            AppCallbacks.getInstance().setLayoutInsetsListener(getRootview(), new LayoutReadyCallback(this, 14));
        }

        // A null config is requested once more before the CTA check.
        PaywallConfig config = FreeTrialConfigManager.getInstance().getConfig();
        if (null == config) {
            config = FreeTrialConfigManager.getInstance().getConfig();
        }

        if (null != layBtn) {
            // The CTA shows only when showTrialAsOnboardingPaywall is 1 and the onboarding
            // paywall's showCtaInPreTrialScreen is 1. Otherwise it is hidden and gets no click
            // listener, so onClick only comes from a visible button.
            if (null != config && null != config.getShowTrialAsOnboardingPaywall() &&
                    !config.getShowTrialAsOnboardingPaywall().isEmpty() &&
                    config.getShowTrialAsOnboardingPaywall().equalsIgnoreCase("1")
                    && null != config.getOnboardingPaywall()
                    && config.getOnboardingPaywall().getShowCtaInPreTrialScreen() != null &&
                    config.getOnboardingPaywall().getShowCtaInPreTrialScreen().equalsIgnoreCase("1")) {

                layBtn.setVisibility(View.VISIBLE);
                layBtn.setOnClickListener(this);
            } else {
                layBtn.setVisibility(View.GONE);
            }
        }

        // Here view is the parameter, the view onCreateView returned, not the field of the same
        // name.
        if (null != view) {
            view.setOnTouchListener(new TouchListener(this, 12));
        }
        // onViewCreated runs before onResume, so this is the first 3-second post for a new view.
        transitionHandler = new Handler(Looper.getMainLooper());
        transitionHandler.postDelayed(new DispatchTask(this, 15), 3000L);
    }
}
