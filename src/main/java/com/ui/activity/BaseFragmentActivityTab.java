/*
 * Hosts one screen at a time, chosen by an int intent extra, inside a layout built in code with a
 * toolbar above a fragment container. onCreate builds the views first so that containerId exists.
 * It then maps the extra through createFragment and hands the fragment its arguments. It commits
 * the fragment only on a fresh start, not after a restore from saved state. An unknown screen
 * number ends the activity at once. The toolbar back button goes through the back dispatcher, so a
 * callback registered for PreTrialFragment can take the press.
 */
package com.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import unnamed.AboutUsFragment;
import unnamed.AccountInfoFragment;
import unnamed.AiCaptionGeneratorFragment;
import unnamed.AiHashTagGeneratorFragment;
import unnamed.AppActivity;
import unnamed.BlogContentFragment;
import unnamed.CompositionFragment;
import unnamed.CustomRatioFragment;
import unnamed.FeedbackFragment;
import unnamed.HowToUseFragment;
import unnamed.LoadingResultFragment;
import unnamed.OnboardingResultFragment;
import unnamed.PostCalendarFragment2;
import unnamed.PreTrialFragment;
import unnamed.SettingFragment;
import unnamed.StartupIntroFragment;
import unnamed.TrialReminderFragment;
import unnamed.UserTrustFragment;
import unnamed.WelcomeFragment;
import unnamed.WhyPostSchedulerFragment;

/**
 * Host of the app's single-fragment screens (settings, feedback, about, guides, onboarding steps,
 * AI tools, ...). The int extra "EXTRA_FRAGMENT_SIGNUP" picks the screen and the Bundle extra
 * "bundle" becomes its arguments. The fragments reach the toolbar title, the toolbar, the root and
 * the pro badge through the public views. BaseFragmentActivity is the phone variant.
 */
public class BaseFragmentActivityTab extends AppActivity {
    /**
     * Intent key that onCreate reads for the screen number. A missing extra reads as 0, which
     * createFragment maps to no screen.
     */
    public static final String EXTRA_FRAGMENT = "EXTRA_FRAGMENT_SIGNUP";
    private static final String TAG = "BaseFragmentActivity";
    /**
     * Key written by onSaveInstanceState. Finding it true in the restore bundle tells onCreate to
     * skip its own replace transaction.
     */
    private static final String STATE_SAVED = "isStateSaved";

    public View rootView;
    public ViewGroup toolbarView;
    public TextView txtToolbarTitle;
    public ImageView proView;
    public ImageView btnBack;
    public Fragment currentFragment;

    /**
     * Id generated at runtime by buildViews. The replace transaction in onCreate targets it, so
     * buildViews must run before that commit.
     */
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the transaction below: until buildViews assigns containerId, that field
        // is still 0.
        buildViews();

        // The default 0 matches no case in createFragment, so an intent without the extra ends up
        // in the null branch below.
        currentFragment = createFragment(getIntent().getIntExtra(EXTRA_FRAGMENT, 0));
        if (currentFragment == null) {
            Log.w(TAG, "no screen for " + getIntent().getIntExtra(EXTRA_FRAGMENT, 0));
            // Returning here skips setArguments and the transaction, and currentFragment is left
            // null.
            finish();
            return;
        }
        Bundle args = getIntent().getBundleExtra("bundle");
        if (args == null) {
            // Some callers put their values straight into the intent's extras.
            args = getIntent().getExtras();
        }
        // args can still be null when the intent carries no extras at all; the fragment then
        // simply has no arguments.
        currentFragment.setArguments(args);
        if (currentFragment instanceof PreTrialFragment) {
            // Back on the pre-trial screen moves on to the trial reminder (PreTrialFragment.onBackPress).
            PreTrialFragment preTrial = (PreTrialFragment) currentFragment;
            // Registered with this activity as lifecycle owner, so it is removed when the activity
            // is destroyed. While it is enabled it receives the toolbar back clicks as well,
            // because those also go through the dispatcher.
            getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    preTrial.onBackPress();
                }
            });
        }
        // After a restore the fragment manager brings the fragment back itself.
        if (savedInstanceState == null || !savedInstanceState.getBoolean(STATE_SAVED, false)) {
            // The tag is the fragment's full class name, so findFragmentByTag with that name finds
            // the hosted screen.
            getSupportFragmentManager().beginTransaction()
                    .replace(containerId, currentFragment, currentFragment.getClass().getName())
                    .commit();
        }
    }

    /** The screen for an EXTRA_FRAGMENT_SIGNUP value; null for an unknown value. */
    protected Fragment createFragment(int screen) {
        // Values 1 to 20 map to screens, except 11. Value 11, 0 and anything outside that range
        // fall to default and return null.
        switch (screen) {
            case 1:
                return new SettingFragment();
            case 2:
                return new CustomRatioFragment();
            case 3:
                return new FeedbackFragment();
            case 4:
                return new AboutUsFragment();
            case 5:
                return new WelcomeFragment();
            case 6:
                return new LoadingResultFragment();
            case 7:
                return new OnboardingResultFragment();
            case 8:
                return new HowToUseFragment();
            case 9:
                return new BlogContentFragment();
            case 10:
                return new CompositionFragment();
            case 12:
                return new WhyPostSchedulerFragment();
            case 13:
                return new AccountInfoFragment();
            case 14:
                return new PostCalendarFragment2();
            case 15:
                return new AiCaptionGeneratorFragment();
            case 16:
                return new AiHashTagGeneratorFragment();
            case 17:
                return new UserTrustFragment();
            case 18:
                return new StartupIntroFragment();
            case 19:
                return new PreTrialFragment();
            case 20:
                return new TrialReminderFragment();
            default:
                return null;
        }
    }

    /**
     * Converts dp to whole pixels using the screen density; the cast truncates. At density 2.0,
     * dp(48) gives 96 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Toolbar (back, title, pro badge) over the fragment container. */
    private void buildViews() {
        // Vertical root: the toolbar has a fixed height of 56dp, and the container's weight of 1
        // gives it all of the remaining height.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setPadding(dp(8), 0, dp(8), 0);

        btnBack = new ImageView(this);
        btnBack.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        btnBack.setPadding(dp(8), dp(8), dp(8), dp(8));
        // The click goes through the dispatcher rather than calling finish, so registered
        // callbacks such as the pre-trial one handle it before the default behaviour.
        btnBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        toolbar.addView(btnBack, new LinearLayout.LayoutParams(dp(48), dp(48)));

        txtToolbarTitle = new TextView(this);
        txtToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtToolbarTitle.setSingleLine(true);
        // Width 0 with weight 1 lets the title fill the space between the 48dp back button and the
        // 48dp pro badge.
        toolbar.addView(txtToolbarTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        proView = new ImageView(this);
        // Hidden by default; fragments reach it through the public proView field.
        proView.setVisibility(View.GONE);
        toolbar.addView(proView, new LinearLayout.LayoutParams(dp(48), dp(48)));

        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56)));

        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        setContentView(root);
        rootView = root;
        toolbarView = toolbar;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set on every save, so any later recreation from this state skips the new transaction in
        // onCreate.
        outState.putBoolean(STATE_SAVED, true);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the click lambda, which holds this activity. btnBack is only null if onCreate
        // stopped before buildViews ran.
        if (btnBack != null) {
            btnBack.setOnClickListener(null);
        }
        currentFragment = null;
    }
}
