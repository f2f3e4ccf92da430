/*
 * Runs a three-page onboarding intro: it picks page images and titles from the user's stored
 * onboarding intention and goal, then shows them in a ViewPager2 that moves forward only when the
 * call-to-action card is tapped. onAttach records whether the device is a tablet before
 * onCreateView uses that to choose the layout and container sizing. onViewCreated then wires the
 * click listeners and attaches the adapter built in onCreateView. Tapping past the last page, or
 * tapping skip, logs an analytics event and replaces this activity with the next one.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.bg.socialcardmaker.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;

import java.util.ArrayList;

public class StartupIntroFragment extends BaseFragment2 implements View.OnClickListener {
    private ViewPager2 viewPagerStartUpIntro;
    private CardView cardViewSkipIntro;
    private View viewFirstScreenSelection;
    private View viewSecondScreenSelection;
    private View viewThirdScreenSelection;
    /**
     * Zero-based index of the page on screen; onClick advances it and uses it to name analytics
     * events, and onViewCreated resets it to 0.
     */
    int currentVisibleItem = 0;
    /**
     * Holds the last page index, not the page count: with the three titles onCreateView always
     * builds, this is 2.
     */
    private int totalIntroScreenCount = 0;
    private IntroPagerAdapter introAdapter;
    /**
     * Onboarding intention read from UserSession in onCreateView; only a case-insensitive match
     * with "Create a Post" changes behaviour.
     */
    private String userAppIntention = null;
    /**
     * True selects the template, tools and save-share pages and the "content_intro" analytics
     * source; false selects the channel, post and goal pages and "schedule_intro".
     */
    boolean isUserIntentionCreatePost = false;
    private ElasticCardView cardViewIntroCTA;
    /**
     * Set in onAttach, which runs before onCreateView, so the layout, container sizing and next
     * activity all follow this device check.
     */
    private boolean istabletSize = false;
    /**
     * Found only in the tablet layout, so it stays null on phones and every use checks for null.
     */
    private CardView layContainer;
    RelativeLayout rootParentView;

    // Highlights the indicator of the currently visible intro page.
    public static void updateScreenSelection(StartupIntroFragment fragment) {
        // Does nothing unless the fragment is alive and all three indicator views exist, so it has
        // no effect once onDestroyView clears them. Index 0 highlights the first indicator, 1 the
        // second, and any other value, including 2, the third.
        if (fragment.isSafeToUpdate()) {
            if (fragment.viewFirstScreenSelection != null && fragment.viewSecondScreenSelection != null
                    && fragment.viewThirdScreenSelection != null) {
                if (fragment.currentVisibleItem == 0) {
                    fragment.viewFirstScreenSelection.setBackground(DrawableUtils.getDrawable(fragment.baseActivity, R.drawable.ic_onboarding_questions_selected_screen));
                    fragment.viewSecondScreenSelection.setBackground(DrawableUtils.getDrawable(fragment.baseActivity, R.drawable.ic_onboarding_questions_unselected_screen));
                    fragment.viewThirdScreenSelection.setBackground(DrawableUtils.getDrawable(fragment.baseActivity, R.drawable.ic_onboarding_questions_unselected_screen));
                } else if (fragment.currentVisibleItem == 1) {
                    fragment.viewFirstScreenSelection.setBackground(DrawableUtils.getDrawable(fragment.baseActivity, R.drawable.ic_onboarding_questions_unselected_screen));
                    fragment.viewSecondScreenSelection.setBackground(DrawableUtils.getDrawable(fragment.baseActivity, R.drawable.ic_onboarding_questions_selected_screen));
                    fragment.viewThirdScreenSelection.setBackground(DrawableUtils.getDrawable(fragment.baseActivity, R.drawable.ic_onboarding_questions_unselected_screen));
                } else {
                    fragment.viewFirstScreenSelection.setBackground(DrawableUtils.getDrawable(fragment.baseActivity, R.drawable.ic_onboarding_questions_unselected_screen));
                    fragment.viewSecondScreenSelection.setBackground(DrawableUtils.getDrawable(fragment.baseActivity, R.drawable.ic_onboarding_questions_unselected_screen));
                    fragment.viewThirdScreenSelection.setBackground(DrawableUtils.getDrawable(fragment.baseActivity, R.drawable.ic_onboarding_questions_selected_screen));
                }
            }
        }
    }

    public final boolean isSafeToUpdate() {
        // Requires both that AppUtils2 reports the hosting activity alive and that this fragment
        // is added; each callback here checks this before touching views or the activity.
        return AppUtils2.isContextAlive(baseActivity) && isAdded();

    }

    public final void launchNextActivity() {
        if (isSafeToUpdate()) {
            Intent cpIntent;
            // Tablets go to BaseFragmentActivityTab and phones to BaseFragmentActivity, matching
            // the layout chosen in onCreateView.
            if (istabletSize) {
                cpIntent = new Intent(baseActivity, BaseFragmentActivityTab.class);
            } else {
                cpIntent = new Intent(baseActivity, BaseFragmentActivity.class);
            }
            cpIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", 17);
            baseActivity.startActivity(cpIntent);
            // Finishing removes the intro activity from the back stack, so Back from the next
            // screen does not return here.
            baseActivity.finish();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Evaluated here because onCreateView reads it to choose the layout and
        // onConfigurationChanged reads it to decide whether to resize the container.
        istabletSize = AppUtils2.isTablet(context);
    }

    @Override
    public void onClick(View v) {
        if (isSafeToUpdate()) {
            if (v != null && v.getId() == R.id.cardViewIntroCTA) {
                // The analytics event is sent before the navigation decision, so every CTA tap is
                // logged, including the one that leaves the intro.
                boolean loadNextScreen = false;
                Bundle mBundle = new Bundle();
                if (isUserIntentionCreatePost) {
                    mBundle.putString("click_from", "content_intro");
                } else {
                    mBundle.putString("click_from", "schedule_intro");
                }
                // Page 0 maps to intro_1, page 1 to intro_2 and any later page to intro_3.
                TypedHolder.getSharedInstance().sendAnalyticsEvent((currentVisibleItem == 0 ? "intro_1_cta_next" : (currentVisibleItem == 1 ? "intro_2_cta_next" : "intro_3_cta_next")), mBundle);
                if (isSafeToUpdate() && viewPagerStartUpIntro != null) {
                    // Trace with totalIntroScreenCount 2: a tap on page 0 moves to page 1 and
                    // keeps skip visible, a tap on page 1 moves to page 2 and hides skip, and a
                    // tap on page 2 satisfies 2 >= 2 and launches the next activity.
                    if (currentVisibleItem >= totalIntroScreenCount) {
                        loadNextScreen = true;
                    }
                    if (loadNextScreen) {
                        launchNextActivity();
                        return;
                    } else if (isSafeToUpdate()) {
                        // Incremented before setCurrentItem; since swiping is disabled, this is
                        // the only path that changes pages, which keeps the field and the pager in
                        // step.
                        ++currentVisibleItem;
                        viewPagerStartUpIntro.setCurrentItem(currentVisibleItem);

                        // Skip is hidden on the last page because the CTA there already leaves the
                        // intro; INVISIBLE keeps its layout space, unlike GONE.
                        if (currentVisibleItem == totalIntroScreenCount) {
                            if (cardViewSkipIntro != null) {
                                cardViewSkipIntro.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (cardViewSkipIntro != null) {
                                cardViewSkipIntro.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
            } else if (v != null && v.getId() == R.id.cardViewSkipIntro) {
                Bundle mBundle = new Bundle();
                if (isUserIntentionCreatePost) {
                    mBundle.putString("click_from", "content_intro");
                } else {
                    mBundle.putString("click_from", "schedule_intro");
                }
                // Only two skip event names exist: page 0 sends intro_1_cta_skip, and any other
                // page sends intro_2_cta_skip.
                TypedHolder.getSharedInstance().sendAnalyticsEvent((currentVisibleItem == 0 ? "intro_1_cta_skip" : "intro_2_cta_skip"), mBundle);
                launchNextActivity();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets are resized, using the same percentages as onCreateView, so rotating gives
        // the same sizing as a freshly built view.
        if (isSafeToUpdate()) {
            if (istabletSize) {
                if (AppUtils2.isLandscape(baseActivity)) {
                    if (layContainer != null) {

                        // The cast requires layContainer's parent to be a ConstraintLayout.
                        // Landscape gives the card 40% of the width and 86% of the height;
                        // portrait below uses 75% and 80%.
                        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams containerLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        containerLayoutParams.matchConstraintPercentHeight = 0.86f;
                        containerLayoutParams.matchConstraintPercentWidth = 0.4f;
                        layContainer.setLayoutParams(containerLayoutParams);
                    }

                } else {
                    if (layContainer != null) {
                        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams containerLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        containerLayoutParams.matchConstraintPercentHeight = 0.80f;
                        containerLayoutParams.matchConstraintPercentWidth = 0.75f;
                        layContainer.setLayoutParams(containerLayoutParams);
                    }
                }
            }
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        if (istabletSize) {
            // The tablet layout is the only one searched for layContainer.
            view = layoutInflater.inflate(R.layout.fragment_startup_intro_tab, viewGroup, false);
            layContainer = view.findViewById(R.id.layContainer);
        } else {
            view = layoutInflater.inflate(R.layout.fragment_startup_intro, viewGroup, false);
        }
        rootParentView = view.findViewById(R.id.rootParentView);
        viewFirstScreenSelection = view.findViewById(R.id.viewFirstScreenSelection);
        viewSecondScreenSelection = view.findViewById(R.id.viewSecondScreenSelection);
        viewThirdScreenSelection = view.findViewById(R.id.viewThirdScreenSelection);
        cardViewIntroCTA = view.findViewById(R.id.cardViewIntroCTA);
        cardViewSkipIntro = view.findViewById(R.id.cardViewSkipIntro);
        viewPagerStartUpIntro = view.findViewById(R.id.viewPagerStartUpIntro);

        ArrayList<Integer> imgList = new ArrayList<>();
        ArrayList<Integer> titleList = new ArrayList<>();
        // Intention and goal are read again each time the view is built; isUserIntentionCreatePost
        // is only ever set to true here, never reset to false.
        userAppIntention = UserSession.getInstance().getUserOnboardingIntention();
        if (userAppIntention != null && userAppIntention.equalsIgnoreCase("Create a Post")) {
            isUserIntentionCreatePost = true;
        }
        if (isUserIntentionCreatePost) {
            imgList.add(R.drawable.img_bg_startup_intro_template_screen);
            imgList.add(R.drawable.img_bg_startup_intro_tools_screen);
            imgList.add(R.drawable.img_bg_startup_intro_save_share_screen);

            titleList.add(R.drawable.img_title_startup_intro_template_screen);
            titleList.add(R.drawable.img_title_startup_intro_tools_screen);
            titleList.add(R.drawable.img_title_startup_intro_save_share_screen);
        } else {
            imgList.add(R.drawable.img_bg_startup_intro_channel_screen);
            imgList.add(R.drawable.img_bg_startup_intro_post_screen);
            imgList.add(R.drawable.img_bg_startup_intro_follow_screen);

            titleList.add(R.drawable.img_title_startup_intro_channel_screen);
            titleList.add(R.drawable.img_title_startup_intro_post_screen);

            // The third title depends on the marketing goal, compared case-insensitively. A null
            // or unmatched goal falls back to the follow title, so titleList always ends with
            // three entries.
            String userMarketingGoal = UserSession.getInstance().getUserOnboardingGoal();
            if (userMarketingGoal != null) {
                if (userMarketingGoal.equalsIgnoreCase("Increase Engagement")) {
                    titleList.add(R.drawable.img_title_startup_intro_engagement_screen);
                } else if (userMarketingGoal.equalsIgnoreCase("Reduce Workload")) {
                    titleList.add(R.drawable.img_title_startup_intro_workload_screen);
                } else if (userMarketingGoal.equalsIgnoreCase("Boost Traffic")) {
                    titleList.add(R.drawable.img_title_startup_intro_traffic_screen);
                } else if (userMarketingGoal.equalsIgnoreCase("Generate New Leads")) {
                    titleList.add(R.drawable.img_title_startup_intro_new_lead_screen);
                } else {
                    titleList.add(R.drawable.img_title_startup_intro_follow_screen);
                }
            } else {
                titleList.add(R.drawable.img_title_startup_intro_follow_screen);
            }
        }
        // Three titles give 2, the index of the last page, which onClick compares
        // currentVisibleItem against.
        totalIntroScreenCount = titleList.size() - 1;
        // Built here but attached to the pager only in onViewCreated, after the click listeners
        // are set.
        IntroPagerAdapter pagerAdapter = new IntroPagerAdapter();
        pagerAdapter.titleList = titleList;
        pagerAdapter.imageList = imgList;
        introAdapter = pagerAdapter;
        if (isSafeToUpdate()) {
            if (istabletSize) {
                if (AppUtils2.isLandscape(baseActivity)) {
                    if (layContainer != null) {
                        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams containerLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        containerLayoutParams.matchConstraintPercentHeight = 0.86f;
                        containerLayoutParams.matchConstraintPercentWidth = 0.4f;
                        layContainer.setLayoutParams(containerLayoutParams);
                    }
                } else {
                    if (layContainer != null) {
                        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams containerLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        containerLayoutParams.matchConstraintPercentHeight = 0.80f;
                        containerLayoutParams.matchConstraintPercentWidth = 0.75f;
                        layContainer.setLayoutParams(containerLayoutParams);
                    }
                }
            } else {
                // On phones, the root view from getRootview gets a layout insets listener instead
                // of percentage sizing.
                if (getRootview() != null) {
                    AppCallbacks.getInstance().setLayoutInsetsListener(getRootview(), new LayoutReadyCallback(this, 8));
                }
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter reference; the pager has already let go of it in onDestroyView, which
        // runs before onDestroy.
        if (introAdapter != null) {
            introAdapter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewPagerStartUpIntro != null) {
            // Detaching the adapter before dropping the pager lets the pager release its pages;
            // the adapter object itself is kept until onDestroy or onDetach.
            viewPagerStartUpIntro.setAdapter(null);
            viewPagerStartUpIntro = null;
        }
        if (cardViewSkipIntro != null) {
            // Clears the listener set in onViewCreated and empties the card before dropping the
            // reference.
            cardViewSkipIntro.setOnClickListener(null);
            cardViewSkipIntro.removeAllViews();
            cardViewSkipIntro = null;
        }
        if (cardViewIntroCTA != null) {
            cardViewIntroCTA.removeAllViews();
            cardViewIntroCTA = null;
        }

        if (viewFirstScreenSelection != null) {
            viewFirstScreenSelection = null;
        }
        if (viewSecondScreenSelection != null) {
            viewSecondScreenSelection = null;
        }
        if (viewThirdScreenSelection != null) {
            viewThirdScreenSelection = null;
        }

        if (rootParentView != null) {
            // Empties the root container so its child views are detached before the reference is
            // dropped.
            rootParentView.removeAllViews();

            rootParentView = null;

        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (introAdapter != null) {
            introAdapter = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureToolBar("");
        // The analytics bundle uses the same "click_from" source as the CTA and skip events, so
        // all intro events can be grouped by intention.
        if (isSafeToUpdate()) {
            Bundle mBundle = new Bundle();
            if (isUserIntentionCreatePost) {
                mBundle.putString("click_from", "content_intro");
            } else {
                mBundle.putString("click_from", "schedule_intro");
            }
            TypedHolder.getSharedInstance().sendAnalyticsEvent("open_intro_screen", mBundle);
            if (cardViewIntroCTA != null) {
                cardViewIntroCTA.setOnClickListener(this);
            }
            if (cardViewSkipIntro != null) {
                cardViewSkipIntro.setOnClickListener(this);
            }
            try {
                if (introAdapter != null && viewPagerStartUpIntro != null) {
                    // Reset to 0 because a recreated view starts the pager on its first page, and
                    // the counter must match it.
                    currentVisibleItem = 0;
                    viewPagerStartUpIntro.setAdapter(introAdapter);
                    // Swiping is off, so only a CTA tap in onClick moves between pages.
                    viewPagerStartUpIntro.setUserInputEnabled(false);
                    viewPagerStartUpIntro.registerOnPageChangeCallback(new PageChangeHandler(this, 4));
                }
            } catch (Throwable e) {
                // Any failure while attaching the pager is printed and swallowed, so view creation
                // still completes.
                e.printStackTrace();
            }
        }
    }


}
