/*
 * Onboarding screen that shows a carousel of user reviews, two ticker counters and an illustration
 * chosen by the stored onboarding intention, then routes the user onward when the call-to-action
 * card is tapped. onAttach detects tablet size and fills the review adapter from country-specific
 * lists. onViewCreated later binds that adapter to the pager and page indicator, then schedules an
 * auto-swipe. A tap either opens the main screen directly, launches signup through a result
 * launcher registered in onCreate, or shows a purchase flow. Most steps first recheck that the
 * host activity is alive and the fragment is added.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.ActivityResultLauncher;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bg.socialcardmaker.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.robinhood.ticker.TickerView;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;

import org.json.JSONArray;

public class UserTrustFragment extends BaseFragment2 implements View.OnClickListener {

    ViewPager2 viewPagerUserTrust;
    RelativeLayout rootParentView;
    private RelativeLayout relativeViewPagerParent;
    private TabLayout pageIndicator;
    private Handler handler;
    private TickerView textViewUserTrustNumber, textViewUserTrustRating;
    private ImageView imgUserTrust;
    private CardView layContainer;
    private ElasticCardView cardViewUserTrustCTA;
    /**
     * Read in onViewCreated and compared case-insensitively with "Create a Post" and "Schedule
     * Post".
     */
    private String userAppIntention = null;
    /**
     * True only for the "Create a Post" intention; every analytics and purchase bundle then
     * reports content_intro instead of schedule_intro.
     */
    boolean isUserIntentionCreatePost = false;
    private long lastTouchViewTimeStamp = 0;
    final boolean[] isUserTouching = {false};
    /**
     * While true, swipePager returns without scheduling anything.
     */
    boolean isViewPagerAutoSwipe = false;
    /**
     * Set in onAttach, which runs before onCreateView, so the right layout can be chosen at
     * inflation.
     */
    private boolean istabletSize = false;
    private boolean otherBSDShwoing = false;
    private ReviewCarouselAdapter userTrustReviewsAdapter;
    Handler reviewHandler;
    Runnable scrollRunnable;
    /**
     * Registered in onCreate; openSignupActivity launches through it and does nothing while it is
     * null.
     */
    private ActivityResultLauncher preTrialLauncher;

    /**
     * Static setter that also returns the value it stored, so a caller can use it inside an
     * expression.
     */
    public static boolean setOtherBSDShowing(UserTrustFragment fragment, boolean otherBSDShwoing) {
        fragment.otherBSDShwoing = otherBSDShwoing;
        return otherBSDShwoing;
    }

    /**
     * Unlike openMainActivity, this path sets the flags below, marks the intent as coming from the
     * pre-trial, and sets a result on the activity before finishing it.
     */
    public static void openMainActivityAfterPreTrial(UserTrustFragment fragment) {
        if (fragment.isActivityReady()) {
            Intent intent;
            if (fragment.istabletSize) {
                intent = new Intent(fragment.baseActivity, BusinessCardMainActivityTab.class);
            } else {
                intent = new Intent(fragment.baseActivity, BusinessCardMainActivity.class);
            }
            // new task, clear task and clear top
            intent.setFlags(335577088);
            intent.putExtra("is_come_from_onboarding", true);
            intent.putExtra("is_come_from_pre_trial", true);
            fragment.baseActivity.startActivity(intent);
            fragment.baseActivity.setResult(-1);
            fragment.baseActivity.finish();
        }
    }

    /**
     * Needs both the base activity and getActivity() to be alive. If the second check fails, it
     * falls back to openMainActivity instead of showing the purchase flow.
     */
    public static void showPreTrialPurchase(UserTrustFragment fragment) {
        if (fragment.isActivityReady()) {
            FragmentActivity activity = fragment.getActivity();
            if (AppUtils2.isContextAlive(activity) && fragment.isAdded()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_come_from_onboarding", true);
                // click_from and come_from always carry the same label, taken from the intention
                // flag.
                bundle.putString("click_from", fragment.isUserIntentionCreatePost ? "content_intro" : "schedule_intro");
                bundle.putString("come_from", fragment.isUserIntentionCreatePost ? "content_intro" : "schedule_intro");
                bundle.putBoolean("is_from_pre_trial", true);
                bundle.putBoolean("is_from_onboarding", true);
                bundle.putString("purchase_config_from", "onboarding_flow");
                PurchaseScreenManager.getInstance().showOnboardingFlow(activity, bundle, new ActionDispatcher(fragment, 22));
            } else {
                fragment.openMainActivity();
            }
        }
    }

    /**
     * Guard used before most steps: the base activity must still be alive and the fragment
     * attached, because callbacks and posted tasks can arrive after either is gone.
     */
    public final boolean isActivityReady() {
        return AppUtils2.isContextAlive(baseActivity) && isAdded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView;

        // Only the tablet layout has layContainer. On phones that field stays null, so the percent
        // sizing in applyTabletLayout and applyPhoneLayout is skipped.
        if (istabletSize) {
            rootView = inflater.inflate(R.layout.fragment_user_trust_tab, container, false);
            layContainer = rootView.findViewById(R.id.layContainer);
        } else {
            rootView = inflater.inflate(R.layout.fragment_user_trust, container, false);
        }

        relativeViewPagerParent = rootView.findViewById(R.id.relativeViewPagerParent);
        rootParentView = rootView.findViewById(R.id.rootParentView);
        imgUserTrust = rootView.findViewById(R.id.imgUserTrust);
        viewPagerUserTrust = rootView.findViewById(R.id.viewPagerUserTrust);
        cardViewUserTrustCTA = rootView.findViewById(R.id.cardViewUserTrustCTA);
        pageIndicator = rootView.findViewById(R.id.pageIndicator);
        textViewUserTrustNumber = rootView.findViewById(R.id.textViewUserTrustNumber);
        textViewUserTrustRating = rootView.findViewById(R.id.textViewUserTrustRating);

        // Tablets size the container by current orientation: landscape uses applyTabletLayout and
        // portrait uses applyPhoneLayout. Phones instead register an insets listener on the view
        // returned by getRootview(), but only when it is non-null.
        if (isActivityReady()) {
            if (istabletSize) {
                if (AppUtils2.isLandscape(baseActivity)) {
                    applyTabletLayout();
                } else {
                    applyPhoneLayout();
                }
            } else {
                if (getRootview() != null) {
                    AppCallbacks.getInstance().setLayoutInsetsListener(getRootview(), new LayoutReadyCallback(this, 21));
                }
            }
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.istabletSize = AppUtils2.isTablet(context);
        // The adapter is built here so it already exists when the view is created; onViewCreated
        // only binds it.
        ReviewCarouselAdapter reviewCarouselAdapter = new ReviewCarouselAdapter();
        reviewCarouselAdapter.context = context;
        reviewCarouselAdapter.isTabletLayout = this.istabletSize;
        RegionProvider rvProvider = new RegionProvider(context);
        try {
            DeviceInfo3 deviceController = DeviceInfo3.getInstance();
            // All five country lists are fetched up front, but only one of them is appended below.
            JSONArray usReviews = deviceController.getCountryReviews("us");
            JSONArray ngReviews = deviceController.getCountryReviews("ng");
            JSONArray inReviews = deviceController.getCountryReviews("in");
            JSONArray zaReviews = deviceController.getCountryReviews("za");
            JSONArray ukReviews = deviceController.getCountryReviews("uk");
            // Lowercased so that a value such as "IN" matches the case labels. A null country
            // throws here and is caught below.
            String country = rvProvider.getCountry().toLowerCase();
            reviewCarouselAdapter.reviews = new JSONArray();

            // With the "Schedule Post" intention, schedule-post reviews are added first, so the
            // country reviews follow them in the carousel.
            String userIntention = AppStateStore.getInstance().getUserOnboardingIntention();
            if (userIntention != null && userIntention.equalsIgnoreCase("Schedule Post")) {
                JSONArray igReviews = deviceController.getSchedulePostReviews();
                if (igReviews != null && igReviews.length() > 0) {
                    for (int i = 0; i < igReviews.length(); i++) {
                        reviewCarouselAdapter.reviews.put(igReviews.get(i));
                    }
                }
            }

            // Unknown countries fall to default and get the US list; for example, "fr" appends
            // usReviews exactly as "us" does.
            switch (country) {
                case "ng":
                    if (reviewCarouselAdapter.reviews != null && ngReviews != null && ngReviews.length() > 0) {
                        for (int i = 0; i < ngReviews.length(); i++) {
                            reviewCarouselAdapter.reviews.put(ngReviews.get(i));
                        }
                    }
                    break;
                case "in":
                    if (reviewCarouselAdapter.reviews != null && inReviews != null && inReviews.length() > 0) {
                        for (int i = 0; i < inReviews.length(); i++) {
                            reviewCarouselAdapter.reviews.put(inReviews.get(i));
                        }
                    }
                    break;
                case "za":
                    if (reviewCarouselAdapter.reviews != null && zaReviews != null && zaReviews.length() > 0) {
                        for (int i = 0; i < zaReviews.length(); i++) {
                            reviewCarouselAdapter.reviews.put(zaReviews.get(i));
                        }
                    }
                    break;
                case "uk":
                    if (reviewCarouselAdapter.reviews != null && ukReviews != null && ukReviews.length() > 0) {
                        for (int i = 0; i < ukReviews.length(); i++) {
                            reviewCarouselAdapter.reviews.put(ukReviews.get(i));
                        }
                    }
                    break;
                case "us":
                default:
                    if (reviewCarouselAdapter.reviews != null && usReviews != null && usReviews.length() > 0) {
                        for (int i = 0; i < usReviews.length(); i++) {
                            reviewCarouselAdapter.reviews.put(usReviews.get(i));
                        }
                    }
                    break;
            }
        } catch (Throwable e) {
            // A failure is only logged. The adapter is still stored below, holding whatever
            // reviews were added before the failure.
            e.printStackTrace();
        }

        this.userTrustReviewsAdapter =reviewCarouselAdapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before the readiness check, so the toolbar is configured even when the rest of
        // setup is skipped.
        configureToolBar("");

        if (!isActivityReady())
            return;

        userAppIntention = AppStateStore.getInstance().getUserOnboardingIntention();
        // Any other intention, including null, leaves the flag false, which selects the scheduled
        // illustration and the schedule_intro labels.
        if (userAppIntention != null && userAppIntention.equalsIgnoreCase("Create a Post")) {
            isUserIntentionCreatePost = true;
        }
        Bundle params = new Bundle();
        AnalyticsLogger.putAndLogEvent(params, "click_from", isUserIntentionCreatePost ? "content_intro" : "schedule_intro", "open_trust_screen", params);

        if (imgUserTrust != null) {
            imgUserTrust.setImageDrawable(isUserIntentionCreatePost ? ResourceCompat.getDrawable(baseActivity, R.drawable.ic_user_trust_app_post_created) : ResourceCompat.getDrawable(baseActivity, R.drawable.ic_user_trust_app_post_scheduled));
        }

        if (cardViewUserTrustCTA != null) {
            cardViewUserTrustCTA.setOnClickListener(this);
        }

        // Created on the thread running onViewCreated, which is the main thread, so work posted to
        // it runs on the UI thread.
        reviewHandler = new Handler();

        try {
            if (isActivityReady()) {
                if (viewPagerUserTrust != null) {
                    if (userTrustReviewsAdapter != null) {
                        // The transformer, adapter and indicator are set only when onAttach
                        // produced an adapter; swipePager runs either way.
                        viewPagerUserTrust.setPageTransformer(new ReviewPageTransformer(baseActivity, 0));
                        viewPagerUserTrust.setAdapter(userTrustReviewsAdapter);
                        // Keeps up to three pages on each side of the current page alive.
                        viewPagerUserTrust.setOffscreenPageLimit(3);

                        // attach() is what links the tab indicator to the pager's pages; without
                        // it the indicator stays empty.
                        new TabLayoutMediator(pageIndicator, viewPagerUserTrust, new TabConfigStrategy(16)).attach();
                    }
                    swipePager();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        // One bold typeface is loaded once and shared by both ticker views.
        Typeface typeface = FontLoader.loadFont(R.font.bricolage_grotesque_bold, baseActivity);
        if (textViewUserTrustNumber != null) {
            textViewUserTrustNumber.setTypeface(typeface);
            textViewUserTrustNumber.setCharacterLists("0123456789");
            textViewUserTrustNumber.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
            textViewUserTrustNumber.setText("5,000,000+");
        }

        if (textViewUserTrustRating != null) {
            textViewUserTrustRating.setTypeface(typeface);
            textViewUserTrustRating.setCharacterLists("0123456789");
            textViewUserTrustRating.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
            textViewUserTrustRating.setText("4.8");
        }
    }

    /**
     * Schedules one auto-swipe step by posting a TaskRunnable7, built with this fragment and code
     * 12, to run 5000 ms later. The handler is created lazily on first use and then reused.
     */
    public void swipePager() {
        if (isViewPagerAutoSwipe)
            return;

        try {
            if (handler == null) handler = new Handler();

            handler.postDelayed(new TaskRunnable7(this, 12), 5000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Logged before the readiness check, so every tap is recorded even when nothing else
        // happens.
        Bundle params = new Bundle();
        AnalyticsLogger.putAndLogEvent(params, "click_from", isUserIntentionCreatePost ? "content_intro" : "schedule_intro", "trust_cta_next", params);

        if (!isActivityReady())
            return;

        // Users with either known intention who bought ad-free skip all paywalls and go straight
        // to the main screen. A null or any other intention always continues to the purchase
        // paths.
        if (userAppIntention != null && (userAppIntention.equalsIgnoreCase("Create a Post") ? AppStateStore.getInstance().isPurchasedAdFree() : userAppIntention.equalsIgnoreCase("Schedule Post") ? AppStateStore.getInstance().isPurchasedAdFree() : false)) {
            openMainActivity();
        } else {

            FragmentActivity activity = getActivity();
            // If the activity from getActivity() is gone, the fallback is the main screen rather
            // than any paywall.
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                // When the free-trial paywall is enabled and billing reports the user eligible,
                // the user is sent to signup.
                if (FreeTrialConfigManager.getInstance().isFreeTrialPaywallEnabled() && BillingManager.getInstance().isUserEligibleForFreeTrial2()) {
                    PaywallConfig paywallConfig = FreeTrialConfigManager.getInstance().getConfig();
                    String onboardingPlacement = null;
                    if (paywallConfig != null && paywallConfig.getOnboardingPaywall() != null && paywallConfig.getOnboardingPaywall().getPreTrialVersion() != null && !paywallConfig.getOnboardingPaywall().getPreTrialVersion().isEmpty()) {
                        onboardingPlacement = paywallConfig.getOnboardingPaywall().getPreTrialVersion();
                    }

                    if (onboardingPlacement != null && onboardingPlacement.equalsIgnoreCase("pre_trial_v1")) {
                        openSignupActivity();
                    } else {
                        openSignupActivity();
                    }
                } else {
                    // Otherwise the onboarding purchase flow is tried, with come_from and
                    // click_from carrying the intro label.
                    Bundle bundle = AnalyticsLogger.createBundle("purchase_config_from", "onboarding_flow");
                    bundle.putString("come_from", isUserIntentionCreatePost ? "content_intro" : "schedule_intro");
                    bundle.putString("click_from", isUserIntentionCreatePost ? "content_intro" : "schedule_intro");
                    bundle.putBoolean("is_from_onboarding", true);

                    // If showOnboardingFlow returns false, the keyboard is hidden and a second
                    // placement flow is shown with screen_name trust_screen.
                    if (!PurchaseScreenManager.getInstance().showOnboardingFlow(activity, bundle, new MultiActionHandler(this, 24))) {
                        KeyboardUtils.hideSoftKeyboard(activity);
                        Bundle params2 = new Bundle();
                        params2.putBoolean("is_come_from_onboarding", true);
                        params2.putString("come_from", isUserIntentionCreatePost ? "content_intro" : "schedule_intro");
                        params2.putString("screen_name", "trust_screen");
                        PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, params2, new PlacementResultHandler(this, 3));
                    }
                }
            } else {
                openMainActivity();
            }
        }
    }

    /**
     * Starts the tablet or phone host activity through the result launcher, so the outcome reaches
     * the DelegatingCallback registered in onCreate. come_from carries the raw intention only when
     * it is non-empty.
     */
    public final void openSignupActivity() {
        if (!isActivityReady()) return;
        Bundle bundle = new Bundle();
        if (userAppIntention != null && !userAppIntention.isEmpty()) {
            bundle.putString("come_from", userAppIntention);
        }
        Intent intent = new Intent(baseActivity, istabletSize ? BaseFragmentActivityTab.class : BaseFragmentActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 19);
        intent.putExtras(bundle);
        if (preTrialLauncher != null) {
            preTrialLauncher.launch(intent, null);
        }
    }

    /**
     * Used for tablets in landscape. It gives a wide, short container and a pager area whose
     * height comes from _70sdp.
     */
    public final void applyTabletLayout() {
        if (layContainer != null) {
            // Assumes the container's parent supplies ConstraintLayout.LayoutParams. Any other type makes this
            // cast throw.
            ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
            // Percent sizes take effect only where the layout declares that dimension as
            // match-constraint (0dp).
            constraintParams.matchConstraintPercentWidth = 0.86f; // width = 86% of parent width
            constraintParams.matchConstraintPercentHeight = 0.40f; // height = 40% of parent height
            // Passing the params back through setLayoutParams is what requests a new layout pass
            // with the changed values.
            layContainer.setLayoutParams(constraintParams);
        }

        if (isActivityReady()) {
            if (relativeViewPagerParent != null) {
                // getDimension returns pixels as a float and the cast truncates it; for example,
                // 70.6 becomes 70.
                int heightPx = (int) baseActivity.getResources().getDimension(R.dimen._70sdp);
                ViewGroup.LayoutParams params = relativeViewPagerParent.getLayoutParams();
                params.height = heightPx;
                relativeViewPagerParent.setLayoutParams(params);
            }
        }
    }

    /**
     * Used for tablets in portrait. Compared with applyTabletLayout it gives a narrower, taller
     * container and uses _90sdp for the pager area.
     */
    public final void applyPhoneLayout() {
        if (layContainer != null) {
            ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
            constraintParams.matchConstraintPercentWidth = 0.80f; // width = 80% of parent width
            constraintParams.matchConstraintPercentHeight = 0.75f; // height = 75% of parent height
            layContainer.setLayoutParams(constraintParams);
        }

        if (isActivityReady()) {
            if (relativeViewPagerParent != null) {
                int heightPx = (int) baseActivity.getResources().getDimension(R.dimen._90sdp);
                ViewGroup.LayoutParams params = relativeViewPagerParent.getLayoutParams();
                params.height = heightPx;
                relativeViewPagerParent.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onDetach() {
        // Drops the adapter built in onAttach; the next onAttach builds a fresh one.
        super.onDetach();

        if (userTrustReviewsAdapter != null) {
            userTrustReviewsAdapter=null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pending review callbacks are removed before the handler is dropped, so none of them runs
        // after the view is gone.
        if (reviewHandler != null) {
            reviewHandler.removeCallbacks(scrollRunnable);
            scrollRunnable = null;
            reviewHandler = null;
        }

        if (viewPagerUserTrust != null) {
            // Detaching the adapter lets the pager release its pages before its reference is
            // cleared.
            viewPagerUserTrust.setAdapter(null);
            viewPagerUserTrust = null;
        }

        // View references are cleared because the fragment instance can outlive its view;
        // onCreateView assigns them again.
        if (textViewUserTrustNumber != null) {
            textViewUserTrustNumber = null;
        }

        if (imgUserTrust != null) {
            imgUserTrust = null;
        }

        if (cardViewUserTrustCTA != null) {
            // The card and root container are emptied before their references are dropped.
            cardViewUserTrustCTA.removeAllViews();
            cardViewUserTrustCTA = null;
        }

        if (rootParentView != null) {
            rootParentView.removeAllViews();
            rootParentView = null;
        }
    }

    @Override
    public void onDestroy() {
        // onDestroy runs before onDetach, so the adapter is dropped here first and again in
        // onDetach.
        super.onDestroy();

        if (userTrustReviewsAdapter != null) {
            userTrustReviewsAdapter=null;
        }
    }

    /**
     * Plain route to the main screen for tablet or phone. It adds no intent flags and finishes the
     * current activity after starting the new one.
     */
    public final void openMainActivity() {
        if (isActivityReady()) {
            Intent intent;
            if (istabletSize) {
                intent = new Intent(baseActivity, BusinessCardMainActivityTab.class);
            } else {
                intent = new Intent(baseActivity, BusinessCardMainActivity.class);
            }
            intent.putExtra("is_come_from_onboarding", true);
            baseActivity.startActivity(intent);
            baseActivity.finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Phones return here. Tablets resize the container and pager for the new orientation, then
        // rebuild the pager.
        if (!isActivityReady()) return;

        if (!istabletSize) return;

        if (AppUtils2.isLandscape(baseActivity)) {
            applyTabletLayout();
        } else {
            applyPhoneLayout();
        }

        try {
            if (viewPagerUserTrust != null) {
                // Resetting the adapter makes the pager recreate its pages at the new size. The
                // transformer is then cleared, and a DispatchTask with code 29 is posted to the
                // pager's queue to run after this method returns.
                viewPagerUserTrust.setAdapter(null);
                viewPagerUserTrust.setAdapter(userTrustReviewsAdapter);
                viewPagerUserTrust.setPageTransformer(null);

                viewPagerUserTrust.post(new DispatchTask(this, 29));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run here, because result launchers have to be registered before the fragment is
        // started. Results go to a DelegatingCallback bound to this fragment with code 7.
        preTrialLauncher = registerForActivityResult(new ResultContract(1), new DelegatingCallback(this, 7));
    }

    /**
     * Reinstalls the page transformer, then forces a redraw and a relayout. The pager must still
     * exist, since onDestroyView sets it to null.
     */
    public static void refreshViewPager(UserTrustFragment fragment) {
        fragment.viewPagerUserTrust.setPageTransformer(new ReviewPageTransformer(fragment.baseActivity, 0));
        fragment.viewPagerUserTrust.invalidate();
        fragment.viewPagerUserTrust.requestLayout();
    }

    /**
     * Built when the fragment object is constructed, with a GestureListener bound to this
     * fragment.
     */
    final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureListener(this, 0));
}
