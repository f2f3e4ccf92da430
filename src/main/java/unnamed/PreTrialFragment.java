/*
 * Shows a pre-trial screen whose title and highlighted phrase come from the onboarding intention
 * and goal read in onAttach. After four seconds, on the optional button, or on back press, it
 * starts the signup screen in a new activity and finishes the current one. transitionHandler holds
 * the pending four-second move: onViewCreated posts it, onPause, onClick and onDestroyView cancel
 * it and null the field, and onResume reposts it when the field is null. The button appears only
 * when the remote paywall config enables it. Tablets get a card sized by percentages, set at
 * creation and again on configuration change.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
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
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;

public class PreTrialFragment extends BaseFragment2 implements View.OnClickListener {
    public static String TAG = "hl0";
    /**
     * Non-null while a delayed signup transition may be queued; setting it back to null is what
     * lets onResume post a fresh one.
     */
    private Handler transitionHandler;
    private View view;
    private CardView layContainer;
    private TextView txtTitle;
    private ImageView imgPreFreeTrial;
    View rootParentView;
    Activity baseActivity;

    private String userAppIntention = null;
    private String userAppGoal = null;
    private boolean isUserIntentionCreatePost = false; //check user selected intention is "Create a Post"
    private View relBottomView, layBtn;
    /**
     * Reset on attach and set true 500 ms after a resume; onResume only schedules that delay while
     * the flag is still false.
     */
    boolean isEnableClick = false;

    /**
     * Drops any queued transition and nulls the handler, so the next onResume starts a new
     * four-second wait.
     */
    public static void cancelTransition(PreTrialFragment fragment) {
        Handler transitionHandler = fragment.transitionHandler;
        if (transitionHandler != null) {
            transitionHandler.removeCallbacksAndMessages(null);
            fragment.transitionHandler = null;
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        this.baseActivity = activity;
        isEnableClick = false;
        // Intention and goal are read only while the activity is alive and the fragment is added;
        // otherwise both stay null and the default title is used.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            userAppIntention = AppStateStore.getInstance().getUserOnboardingIntention();
            userAppGoal = AppStateStore.getInstance().getUserOnboardingGoal();

            // The match ignores case; a null intention counts as not creating a post.
            isUserIntentionCreatePost = userAppIntention != null && userAppIntention.equalsIgnoreCase("Create a Post");

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Log when pre-trial free screen opens
        Bundle params = new Bundle();
        // Relies on onAttach, which runs before onCreate, having set isUserIntentionCreatePost,
        // which picks the logged source.
        AnalyticsLogger.logEvent(params, "click_from", isUserIntentionCreatePost ? "content_intro" : "schedule_intro",
                "pretrial_free_screen_open", params);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // layContainer is looked up only in the tablet layout, so on phones it stays null and the
        // sizing below is skipped.
        if(AppUtils2.isTablet(baseActivity)){
            view = inflater.inflate(R.layout.fragment_pre_trial_first_v1_tab, container, false);
            layContainer = view.findViewById(R.id.layContainer);
        }else {
            view = inflater.inflate(R.layout.fragment_pre_trial_first_v1, container, false);
        }
        txtTitle = view.findViewById(R.id.txtTitle);
        imgPreFreeTrial = view.findViewById(R.id.imgPreFreeTrial);
        rootParentView = view.findViewById(R.id.rootParentView);
        relBottomView = view.findViewById(R.id.relBottomView);
        layBtn = view.findViewById(R.id.layBtn);
        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
            if (AppUtils2.isTablet(baseActivity)) {
                // The cast assumes layContainer's parent hands out ConstraintLayout.LayoutParams. Landscape
                // uses 40% width by 86% height, portrait 75% by 80%; keep these in step with
                // onConfigurationChanged.
                if(AppUtils2.isLandscape(baseActivity)) {
                    if (layContainer != null) {
                        ConstraintLayout.LayoutParams config = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        config.matchConstraintPercentHeight = 0.86f;
                        config.matchConstraintPercentWidth = 0.4f;
                        layContainer.setLayoutParams(config);
                    }
                }else {
                    if (layContainer != null) {
                        ConstraintLayout.LayoutParams config = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        config.matchConstraintPercentHeight = 0.8f;
                        config.matchConstraintPercentWidth = 0.75f;
                        layContainer.setLayoutParams(config);
                    }
                }
            }
        }

        // BOUNCING ANIMATION
        if (this.imgPreFreeTrial != null) {
            // Scales the image toward full size over 600 ms; the overshoot interpolator carries it
            // past 1.0 before it settles, which gives the bounce.
            this.imgPreFreeTrial.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(600)
                    .setInterpolator(new OvershootInterpolator())
                    .start();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getRootview() != null) {
            AppCallbacks.getInstance().setLayoutInsetsListener(getRootview(), new InsetsListener() {
            });
        }
        final PaywallConfig config = FreeTrialConfigManager.getInstance().getConfig();
        if (layBtn != null) {
            // The button shows only when both the trial-as-onboarding-paywall flag and the
            // pre-trial CTA flag equal "1", ignoring case; a null config, a null flag or any other
            // value hides it.
            if (config != null && config.getShowTrialAsOnboardingPaywall() != null && !config.getShowTrialAsOnboardingPaywall().isEmpty() &&
                    config.getShowTrialAsOnboardingPaywall().equalsIgnoreCase("1") &&
                    (config.getOnboardingPaywall() != null && config.getOnboardingPaywall().getShowCtaInPreTrialScreen() != null && config.getOnboardingPaywall().getShowCtaInPreTrialScreen().equalsIgnoreCase("1"))) {
                layBtn.setVisibility(View.VISIBLE);
                layBtn.setOnClickListener(this);
            } else {
                layBtn.setVisibility(View.GONE);
            }
        }
        if(view != null) view.setOnTouchListener(new TouchListener(this, 11));


        if (txtTitle != null) {
            String fullText, highlightText;
            // The create-a-post intention outranks any goal. Each known goal picks its own title
            // and highlight pair, and an unknown or null goal falls back to the followers pair.
            if (isUserIntentionCreatePost) {
                fullText = getString(R.string.trial_create_post_title);
                highlightText = getString(R.string.trial_create_post_highlight);
            } else if (userAppGoal != null) {

                if (userAppGoal.equalsIgnoreCase("Increase Followers")) {
                    fullText = getString(R.string.trial_followers_title);
                    highlightText = getString(R.string.trial_followers_highlight);
                } else if (userAppGoal.equalsIgnoreCase("Increase Engagement")) {
                    fullText = getString(R.string.trial_engagement_title);
                    highlightText = getString(R.string.trial_engagement_highlight);
                } else if (userAppGoal.equalsIgnoreCase("Reduce Workload")) {
                    fullText = getString(R.string.trial_workload_title);
                    highlightText = getString(R.string.trial_workload_highlight);
                } else if (userAppGoal.equalsIgnoreCase("Boost Traffic")) {
                    fullText = getString(R.string.trial_traffic_title);
                    highlightText = getString(R.string.trial_traffic_highlight);
                } else if (userAppGoal.equalsIgnoreCase("Generate New Leads")) {
                    fullText = getString(R.string.trial_leads_title);
                    highlightText = getString(R.string.trial_leads_highlight);
                } else {
                    fullText = getString(R.string.trial_followers_title);
                    highlightText = getString(R.string.trial_followers_highlight);
                }
            } else {
                fullText = getString(R.string.trial_followers_title);
                highlightText = getString(R.string.trial_followers_highlight);
            }

            // Spans are layered: the whole title gets gray and bold first, then the highlight's
            // green span is laid over its range.
            SpannableString spannable = new SpannableString(fullText);

            // Default color
            spannable.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#4D576C")),
                    0,
                    fullText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // Bold
            spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                    0,
                    fullText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Highlight color (only for specific word/phrase)
            int start = fullText.indexOf(highlightText);
            // indexOf finds only the first occurrence, and no green span is added when the
            // highlight is not in the title. For "Grow your followers" with highlight "followers",
            // start is 10 and end is 19.
            if (start >= 0) {
                int end = start + highlightText.length();
                spannable.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#22AD01")),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }

            txtTitle.setText(spannable);
        }
        // A main-looper handler runs the delayed signup on the UI thread; the static helper checks
        // the activity again before opening anything.
        transitionHandler = new Handler(Looper.getMainLooper());
        transitionHandler.postDelayed(() -> PreTrialFragment.openSignupIfAttached(this), 4000);
    }

    @Override
    public void onResume() {
        super.onResume();
        configureToolBar("");
        // Reposts only after a pause or a click has cleared the handler. The first resume after
        // onViewCreated therefore queues no second transition, and each return to the screen
        // restarts the full four seconds.
        if (transitionHandler == null) {
            transitionHandler = new Handler(Looper.getMainLooper());
            transitionHandler.postDelayed(() -> PreTrialFragment.openSignupIfAttached(this), 4000);
        }
        if (!isEnableClick)
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                isEnableClick = true;
            }, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer while the screen is not in front; nulling the handler makes onResume
        // repost it.
        if (transitionHandler != null) {
            transitionHandler.removeCallbacksAndMessages(null);
            transitionHandler = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(@NonNull View v) {
        if (!AppUtils2.isContextAlive(baseActivity)) return;
        int viewId = v.getId();
        // Only the CTA button is handled. Its pending timer is cancelled first, so signup is not
        // opened a second time when the delay runs out.
        if (viewId == R.id.layBtn) {
           if(transitionHandler != null){
               transitionHandler.removeCallbacksAndMessages(null);
               transitionHandler = null;
           }
           openSignup();
        }
    }


    public void onBackPress() {
        // Back leads forward to signup instead of leaving the screen.
        openSignup();
    }

    public static void openSignupIfAttached(PreTrialFragment fragment) {
        // Guards the delayed callback against an activity that has gone away in the meantime.
        if (!AppUtils2.isContextAlive(fragment.baseActivity)) return;
        fragment.openSignup();
    }

    public final void openSignup() {
        if (!AppUtils2.isContextAlive(baseActivity)) return;
        Bundle bundle = new Bundle();
        // Passes signup the same content or schedule source that was used for logging.
        bundle.putString("come_from", isUserIntentionCreatePost ? "content_intro" : "schedule_intro");
        // Tablets and phones host the signup fragment in different activities.
        Intent signupIntent = new Intent(baseActivity, AppUtils2.isTablet(baseActivity) ? BaseFragmentActivityTab.class : BaseFragmentActivity.class);
        signupIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", 20);
        signupIntent.putExtras(bundle);
        startActivity(signupIntent);
        // Finishing the current activity keeps this screen out of the back stack once signup
        // opens.
        baseActivity.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (AppUtils2.isContextAlive(baseActivity)) {
                Window window = baseActivity.getWindow();
                if (window != null && window.getDecorView() != null) {
                    View decorView = window.getDecorView();
                    DecorViewHelper decorViewHelper = new DecorViewHelper(decorView);
                    final InsetsController controller;
                    // Picks the insets controller for API 35 and up, for 30 to 34, or for anything
                    // older.
                    if (Build.VERSION.SDK_INT >= 35) {
                        controller = new InsetsControllerApi35(window, decorViewHelper);
                    } else if (Build.VERSION.SDK_INT >= 30) {
                        controller = new InsetsControllerApi30(window, decorViewHelper);
                    } else {
                        controller = new InsetsControllerLegacy(window, decorViewHelper);
                    }
                    // Phones request light status and navigation bars; tablets turn them off.
                    if(AppUtils2.isTablet(baseActivity)){
                        controller.setLightStatusBars(false);
                        controller.setLightNavigationBars(false);
                    }else {
                        controller.setLightStatusBars(true);
                        controller.setLightNavigationBars(true);
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure while styling the bars is printed and swallowed, so onStart still
            // completes.
            th.printStackTrace();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the tablet card percentages after rotation; the values must match those in
        // onCreateView.
        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
            if (AppUtils2.isTablet(baseActivity)) {
                if(AppUtils2.isLandscape(baseActivity)) {
                    if (layContainer != null) {
                        ConstraintLayout.LayoutParams config = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        config.matchConstraintPercentHeight = 0.86f;
                        config.matchConstraintPercentWidth = 0.4f;
                        layContainer.setLayoutParams(config);
                    }
                }else {
                    if (layContainer != null) {
                        ConstraintLayout.LayoutParams config = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        config.matchConstraintPercentHeight = 0.8f;
                        config.matchConstraintPercentWidth = 0.75f;
                        layContainer.setLayoutParams(config);
                    }
                }
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the queued transition along with the view, so no signup fires once the view is
        // destroyed.
        if(transitionHandler != null){
            transitionHandler.removeCallbacksAndMessages(null);
            transitionHandler = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        transitionHandler = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        transitionHandler = null;
    }
}
