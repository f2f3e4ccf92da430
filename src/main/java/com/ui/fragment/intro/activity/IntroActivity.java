/*
 * Shows a three-page intro pager and then sends the user on to either the onboarding questions or
 * the main screen. onCreate binds the views, turns off touch scrolling of the outer scroll view
 * and fills the pager through setupFeatureViewPager with three fragments held by the inner
 * PageAdapter. Taps on skip and next arrive in onClick, which logs an analytics event keyed to the
 * current page and then either advances the pager after a delay or calls openNextScreen. The
 * active flag, set in onResume and cleared in onPause, keeps openNextScreen from launching
 * anything while the activity is not in the foreground, and onDestroy nulls the view fields that
 * the click paths check.
 */
package com.ui.fragment.intro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bg.socialcardmaker.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.rd.PageIndicatorView;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.fragment.intro.view.IntroViewPager;
import com.ui.fragment.onboarding_questions.activity.OnBoardingQuestionActivity;
import com.ui.view.CustomScrollView;

import java.util.ArrayList;

import unnamed.AnalyticsManager;
import unnamed.BaseActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.ContextUtils;
import unnamed.FirstIntroFragment;
import unnamed.IntroPageListener;
import unnamed.RemoteConfigManager;
import unnamed.SecondIntroFragment;
import unnamed.ThirdIntroFragment;

public class IntroActivity extends BaseActivity implements View.OnClickListener {

    public TextView skipButton;
    public IntroViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public PageAdapter pageAdapter;
    public TextView titleView, descriptionView;
    public RelativeLayout nextButtonLayout, nextLayout;
    public CustomScrollView scrollView;
    public boolean active = true;

    /**
     * Picks the next screen from the remote config string is_onboarding_enable: exactly "1" opens
     * the onboarding questions, while any other value, or a null config instance, opens the main
     * screen with come_from_splash_screen set. Both paths call finish so that back does not return
     * to the intro.
     */
    public final void openNextScreen() {
        if (active) {
            FirebaseRemoteConfig firebaseRemoteConfig = RemoteConfigManager.getInstance().remoteConfig;
            if (firebaseRemoteConfig != null && firebaseRemoteConfig.getString("is_onboarding_enable").equals("1")) {
                startActivity(new Intent(IntroActivity.this, OnBoardingQuestionActivity.class));
                finish();
            } else {
                Intent intent = new Intent(IntroActivity.this, BusinessCardMainActivity.class);
                intent.putExtra("come_from_splash_screen", true);
                startActivity(intent);
                finish();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each button logs an event only for the pages listed in its inner switch, so skip logs
        // nothing on the last page, index 2.
        switch (v.getId()) {
            case R.id.btnSkip:
                if (viewPager != null) {
                    switch (viewPager.getCurrentItem()) {
                        case 0:
                            if (AnalyticsManager.getInstance() != null && ContextUtils.isValidContext(this))
                                AnalyticsManager.getInstance().logEvent(null, "intro_template_cta_skip");
                            break;
                        case 1:
                            if (AnalyticsManager.getInstance() != null && ContextUtils.isValidContext(this))

                                AnalyticsManager.getInstance().logEvent(null, "intro_tools_cta_skip");
                            break;
                    }
                }
                // Skip leaves the intro from whichever page is showing, without walking through
                // the remaining pages.
                openNextScreen();
                break;

            case R.id.relNext:
                if (viewPager != null) {
                    switch (viewPager.getCurrentItem()) {
                        case 0:
                            if (AnalyticsManager.getInstance() != null && ContextUtils.isValidContext(this))
                                AnalyticsManager.getInstance().logEvent(null, "intro_template_cta_next");
                            break;
                        case 1:
                            if (AnalyticsManager.getInstance() != null && ContextUtils.isValidContext(this))
                                AnalyticsManager.getInstance().logEvent(null, "intro_tools_cta_next");
                            break;
                        case 2:
                            if (AnalyticsManager.getInstance() != null && ContextUtils.isValidContext(this))
                                AnalyticsManager.getInstance().logEvent(null, "intro_schedule_cta_next");
                            break;
                    }
                }
                // Index 2 is the last of the three pages added in setupFeatureViewPager, so next
                // on that page leaves the intro instead of paging.
                if (viewPager != null && viewPager.getCurrentItem() == 2) {


                    openNextScreen();

                } else {
                    // The runnable reads the current item when it runs, not when it was posted, so
                    // two quick taps on page 0 post two runnables that move to page 1 and then to
                    // page 2. The null check covers a runnable that fires after onDestroy has
                    // cleared viewPager.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (viewPager != null) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            }
                        }
                    }, 500);
                }
                break;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        nextLayout = findViewById(R.id.relNext);
        skipButton = findViewById(R.id.btnSkip);
        descriptionView = findViewById(R.id.tvDescription);
        titleView = findViewById(R.id.tvTitle);
        pageIndicator = findViewById(R.id.circleAdvIndicator);
        viewPager = findViewById(R.id.viewpager);
        nextButtonLayout = findViewById(R.id.layBtnNext);
        scrollView = findViewById(R.id.layScrollView);
        // Touch scrolling is turned off, and the jump to the bottom is posted so that it runs
        // later on the main thread, after the layout has had a chance to measure the content.
        if (scrollView != null) {
            scrollView.setEnableScrolling(false);
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }

        // Logs the opening of the first page, which is the page shown at start.
        if (AnalyticsManager.getInstance() != null && ContextUtils.isValidContext(this))
            AnalyticsManager.getInstance().logEvent(null, "intro_template_screen_open");

        skipButton.setOnClickListener(this);
        nextLayout.setOnClickListener(this);

        if (ContextUtils.isValidContext(this)) {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        setupFeatureViewPager(viewPager);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaching the adapter and nulling the fields lets the null checks in onClick and in the
        // delayed pager runnable skip their work once the activity is gone.
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (pageAdapter != null) {
            pageAdapter = null;
        }
        if (pageIndicator != null) {
            pageIndicator = null;
        }
        if (skipButton != null) {
            skipButton.setOnClickListener(null);
            skipButton = null;
        }
        if (titleView != null) {
            titleView = null;
        }
        if (descriptionView != null) {
            descriptionView = null;
        }
        if (nextButtonLayout != null) {
            nextButtonLayout = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        active = true;
    }

    /**
     * The adapter is created before the null check, so pageAdapter is set even when the pager or
     * indicator is missing, but in that case no pages are added and nothing is bound. The order of
     * the addFragmentIntro calls fixes the page indices 0, 1 and 2 that onClick switches on.
     */
    private void setupFeatureViewPager(ViewPager viewPager) {
        pageAdapter = new PageAdapter(getSupportFragmentManager());
        if (pageIndicator == null || viewPager == null)
            return;
        FirstIntroFragment firstIntroFragment = new FirstIntroFragment();
        pageAdapter.addFragmentIntro(firstIntroFragment, "");
        SecondIntroFragment secondIntroFragment = new SecondIntroFragment();
        pageAdapter.addFragmentIntro(secondIntroFragment, "");
        ThirdIntroFragment thirdIntroFragment = new ThirdIntroFragment();
        pageAdapter.addFragmentIntro(thirdIntroFragment, "");

        viewPager.setAdapter(pageAdapter);
        pageIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new IntroPageListener(this));
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragmentIntro fills together, so an
     * index into one list matches the other; getCount and getItem read the fragment list.
     */
    public final class PageAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public Fragment currentFragment;
        public final ArrayList<String> titles = new ArrayList<>();


        public PageAdapter(FragmentManager fm) {
            // Behaviour flag 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
            super(fm, 0);
        }

        void addFragmentIntro(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than building a new fragment, so each position
            // maps to the fragment created in setupFeatureViewPager.
            return fragments.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the fragment the pager now treats as primary, then passes the call on to the
            // base class.
            if (currentFragment != object) {
                currentFragment = ((Fragment) object);
            }
            super.setPrimaryItem(container, position, object);

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
