/*
 * Central singleton that connects the Google Mobile Ads SDK and the UMP consent flow to banner,
 * interstitial, rewarded and native ad handlers. initConfig stores the context, reads the failure
 * messages and test device IDs, starts SDK initialization once on a background thread and asks for
 * a consent-information update. Load and show paths then consult canRequestAds and the ad-free
 * flag before touching an ad. Handlers are created lazily and kept in fields, so unit IDs,
 * listeners and the interstitial timer persist across screens. The init*Handler methods must set
 * unit IDs before the matching load or show call, and one AdRequest is built once and shared.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.ump.ConsentRequestParameters;
import com.talrono.obinhouseads.ui.utils.ObAdsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AD MANAGER CLASS
 */
public final class AdManager {

    /**
     * Holds the instance built by getInstance. Methods that read purchase or consent state do so
     * through getInstance, so an object made with the public constructor still answers from this
     * singleton.
     */
    public static AdManager obAdMobConfigManager;
    /**
     * Each handler stays null until its getter, init method or load method first builds it, and is
     * reused after that.
     */
    public NativeAdManager obAdMobNativeHandler;
    public InterstitialAdManager obAdMobInterstitialHandler;
    public FullScreenAdHolder obAdMobRewardedHandler;
    public Defaults bannerAdHandler;

    /**
     * Built on the first getAdRequest call and handed to every ad load after that.
     */
    public AdRequest adRequest;
    /**
     * Set by initConfig, directly or through initAds. The unit-ID lookups, consent checks and
     * native AdLoader.Builder all read resources and state through it.
     */
    public Context context;
    /**
     * Filled from a string-array resource in initConfig and copied into the SDK request
     * configuration when the first AdRequest is built. IDs added after that point never reach the
     * SDK through this class.
     */
    public final ArrayList<String> testDeviceIds = new ArrayList<>();
    /**
     * Set to true by the first initMobileSDK call and never reset in this class, which makes SDK
     * initialization a one-time step.
     */
    public final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Defaults to true, so the test_* unit-ID resources are chosen unless a caller sets this false
     * before the init*Handler methods run.
     */
    public boolean isTestAdEnable = true;
    /**
     * When true, banners are hidden, native and rewarded ads are not shown, and initInterstitialAd
     * creates no interstitial callbacks or timer.
     */
    public boolean isPurchaseAdFree = false;
    public final boolean isAdsEnabled = true;
    /**
     * Keeps the loading shimmer running over a shown native ad; off, so a shown ad stops it.
     */
    public boolean shimmerEnabled = false;

    /**
     * Both stay empty until initConfig reads them from resources. showRewardedAd passes the load
     * message to its listener when a pending retry cannot show.
     */
    public String rewardedLoadFailMessage = "";
    public String rewardedShowFailMessage = "";

    /**
     * Filled by getAdvertise2, which fetches more entries only while this holds fewer than
     * maxAdvertise.
     */
    public final ArrayList advertiseList = new ArrayList<>();
    public final int maxAdvertise = 1;

    /**
     * Chosen by initBannerAdHandler. While it is empty, loadAdaptiveBannerAd hides its container
     * instead of loading.
     */
    public String bannerAdUnitId = "";
    public final String nativeAdUnitId = "";
    /**
     * Chosen by initRewardedHandler from test or live resources and then copied into the rewarded
     * holder.
     */
    public String rewardedAdUnitId = "";

    public AdManager() {
    }

    /* ********** Initialization Publisher API'S ********** */

    // Singleton
    public static AdManager getInstance() {
        // Created on the first call and returned unchanged on every later call.
        if (obAdMobConfigManager == null) {
            obAdMobConfigManager = new AdManager();
        }
        return obAdMobConfigManager;
    }

    /**
     * Has to run before anything that reads context. It stores mContext, loads the rewarded
     * failure messages and test device IDs, starts SDK initialization, and then requests a
     * consent-information update.
     */
    public final void initConfig(Context mContext) {
        AppLogger.debug("ObAdMobConfigManager", "initObAdMobConfigManager: ");
        context = mContext;
        rewardedLoadFailMessage = mContext.getString(R.string.obadmob_rewarded_ad_failt_to_load);
        rewardedShowFailMessage = mContext.getString(R.string.obadmob_rewarded_ad_failt_to_show);
        String[] testIds = mContext.getResources().getStringArray(R.array.obadmob_test_device_ids_array);
        // addAll appends, so the IDs stay collected here until the first AdRequest copies them
        // into the request configuration.
        testDeviceIds.addAll(Arrays.asList(testIds));
        // SDK initialization starts before consent is known. initMobileSDK returns at once if it
        // has already run.
        initMobileSDK(mContext);
        // activity stays null unless mContext is itself an Activity. initAds passes the
        // application context, so on that path this value is null when it reaches the checks
        // below.
        Activity activity = mContext instanceof Activity ? (Activity) mContext : null;
        AppLogger.debug("ObAdMobConfigManager", "requestUMPConsentForm:  --> ");
        if (!ConnectivityUtil.isAvailable(context)) {
            AppLogger.debug("ObAdMobConfigManager", "requestUMPConsentForm: context getting null --> ");
        } else if (!ConnectivityUtil.isAvailable(activity)) {
            AppLogger.debug("ObAdMobConfigManager", "requestUMPConsentForm: activity getting null --> ");
        } else {
            // The outer and inner checks on context and activity must both pass before
            // requestConsentInfoUpdate runs. RequestConsentCallback receives the outcome through
            // the success or failure listener.
            GoogleMobileAdsConsentManager consentManager = GoogleMobileAdsConsentManager.getInstance(context);
            Context consentContext = context;
            RequestConsentCallback callback = new RequestConsentCallback(this, 6);
            AppLogger.debug("GoogleMobileAdsConsentM", " ** requestConsentForm:  --> ");
            if (!ConnectivityUtil.isAvailable(activity)) {
                AppLogger.debug("GoogleMobileAdsConsentM", "requestConsentForm: activity getting null --> ");
            } else if (!ConnectivityUtil.isAvailable(consentContext)) {
                AppLogger.debug("GoogleMobileAdsConsentM", "requestConsentForm: context getting null --> ");
            } else {
                ConsentRequestParameters parameters = GoogleMobileAdsConsentManager.getConsentRequestParameters(consentContext);
                RequestConsentSuccessListener successListener = new RequestConsentSuccessListener(callback);
                RequestConsentFailureListener failureListener = new RequestConsentFailureListener(callback);
                // The UMP SDK answers asynchronously, so right after initConfig returns,
                // canRequestAds still reflects the consent state stored earlier.
                consentManager.consentInformation.requestConsentInfoUpdate(activity, parameters, successListener, failureListener);
            }
        }
    }

    public final boolean isAdsEnabled() {
        return isAdsEnabled;
    }

    public final boolean isPurchaseAdFreeUser() {
        AppLogger.debug("ObAdMobConfigManager", " isPurchaseAdFree : ");
        return isPurchaseAdFree;
    }

    /**
     * The answer depends on the UMP consent information held by the consent manager singleton, not
     * on network state. When context fails the check the result is false, and every loader below
     * that consults this method then shows nothing.
     */
    public final boolean canRequestAds() {
        AppLogger.debug("ObAdMobConfigManager", "canRequestAds: --> ");
        if (ConnectivityUtil.isAvailable(context)) {
            GoogleMobileAdsConsentManager consentManager = GoogleMobileAdsConsentManager.getInstance(context);
            AppLogger.debug("GoogleMobileAdsConsentM", " ** canRequestAds:  --> ");
            return consentManager.consentInformation.canRequestAds();
        }
        return false;
    }

    /**
     * Runs the same consent-information request as initConfig, but the success listener also
     * receives the consent manager and the BaseActivity. It returns early when context or activity
     * fails the check.
     */
    public final void launchUMPConsentForm(BaseActivity activity) {
        AppLogger.debug("ObAdMobConfigManager", " launchUMPConsentForm : ");
        AppLogger.info("ObAdMobConfigManager", "Has purchased pro? " + AdManager.getInstance().isPurchaseAdFreeUser());
        if (!ConnectivityUtil.isAvailable(context)) {
            AppLogger.debug("ObAdMobConfigManager", "launchUMPConsentForm: context getting null --> ");
            return;
        }
        if (!ConnectivityUtil.isAvailable(activity)) {
            AppLogger.debug("ObAdMobConfigManager", "launchUMPConsentForm: Activity getting null --> ");
            return;
        }
        AppLogger.debug("ObAdMobConfigManager", "launchUMPConsentForm: above 21 --> ");
        if (!ConnectivityUtil.isAvailable(context)) {
            AppLogger.debug("ObAdMobConfigManager", "showUMPConsentForm: context getting null --> ");
        } else if (!ConnectivityUtil.isAvailable(activity)) {
            AppLogger.debug("ObAdMobConfigManager", "showUMPConsentForm: Activity getting null --> ");
        } else {
            GoogleMobileAdsConsentManager consentManager = GoogleMobileAdsConsentManager.getInstance(context);
            Context consentContext = context;
            // The failure listener and the success listener share this callback object, so both
            // outcomes reach this manager through it.
            DelegatingCallbacks callback = new DelegatingCallbacks(this, 10);
            AppLogger.debug("GoogleMobileAdsConsentM", " ** showConsentForm:  --> ");
            if (!ConnectivityUtil.isAvailable(activity)) {
                AppLogger.debug("GoogleMobileAdsConsentM", "showConsentForm: activity getting null --> ");
            } else if (!ConnectivityUtil.isAvailable(consentContext)) {
                AppLogger.debug("GoogleMobileAdsConsentM", "showConsentForm: context getting null --> ");
            } else {
                ConsentRequestParameters parameters = GoogleMobileAdsConsentManager.getConsentRequestParameters(consentContext);
                ShowConsentSuccessListener successListener = new ShowConsentSuccessListener(consentManager, activity, callback);
                ShowConsentFailureListener failureListener = new ShowConsentFailureListener(callback);
                consentManager.consentInformation.requestConsentInfoUpdate(activity, parameters, successListener, failureListener);
            }
        }
    }

    /* ********** Banner Publisher API'S ********** */
    public final void initBannerAdHandler() {
        AppLogger.debug("ObAdMobConfigManager", " initBannerAdHandler : ");
        AppLogger.debug("ObAdMobConfigManager", " getObAdMobBannerAdHandler : '");
        if (bannerAdHandler == null) {
            bannerAdHandler = new Defaults();
        }

        if (ConnectivityUtil.isAvailable(context)) {
            AppLogger.debug("ObAdMobConfigManager", " isTestAdEnable : ");
            if (isTestAdEnable) {
                bannerAdUnitId = context.getString(R.string.test_banner_ad1);
                context.getString(R.string.test_banner_ad2_exit_dialog);
            } else {
                bannerAdUnitId = context.getString(R.string.banner_ad1);
                context.getString(R.string.banner_ad2_exit_dialog);
            }
        }
    }

    /**
     * Inflates the fixed-height banner layout into adViewContainer, sizes an anchored adaptive
     * banner to the screen width, and loads it. Whenever a precondition fails, the container is
     * set to GONE rather than left empty.
     */
    public final void loadAdaptiveBannerAd(final FrameLayout adViewContainer, final Activity activity, final BannerPosition position) {
        AppLogger.debug("ObAdMobConfigManager", " loadAdaptiveBannerAd : ");
        if (ConnectivityUtil.isAvailable(activity)) {
            AppLogger.debug("ObAdMobConfigManager", " getObAdMobBannerAdHandler : '");

            // Creates and stores the banner handler when initBannerAdHandler has not run. The same
            // object is handed to the AdLoadListener below.
            Defaults obAdMobBannerAdHandler = bannerAdHandler;
            if (obAdMobBannerAdHandler == null) {
                obAdMobBannerAdHandler = new Defaults();
                this.bannerAdHandler = obAdMobBannerAdHandler;
            }
            final Defaults obAdMobBannerAdListener1 = obAdMobBannerAdHandler;
            final String adUnit = bannerAdUnitId;

            AppLogger.debug("BannerAdHandler", " loadAdaptiveBanner : ");
            // Hides and returns when the container is null, the activity fails the check, consent
            // does not allow ads, or no unit ID is set. A null container is only skipped, never
            // touched.
            if (adViewContainer == null || !ConnectivityUtil.isAvailable(activity) || !AdManager.getInstance().canRequestAds() || null == adUnit || adUnit.isEmpty()) {
                if (adViewContainer != null) adViewContainer.setVisibility(View.GONE);
                return;
            } else {
                AppLogger.debug("BannerAdHandler", " loadAdaptiveBanner : All Validation Approved..");
            }

            // Ad-free purchasers get a hidden container even though every earlier check passed.
            if (AdManager.getInstance().isPurchaseAdFreeUser()) {
                adViewContainer.setVisibility(View.GONE);
                return;
            } else {
                AppLogger.debug("BannerAdHandler", " loadAdaptiveBanner : App is not Purchases!!");
            }

            // Clears earlier views so that repeated calls do not stack banner layouts inside the
            // container.
            adViewContainer.removeAllViews();
            final LayoutInflater layoutInflater = activity.getLayoutInflater();
            if (null == layoutInflater) {
                adViewContainer.setVisibility(View.GONE);
            } else {
                // Inflated with a null root, so the inflated view does not take layout params from
                // the container until addView.
                @SuppressLint("InflateParams") View view = layoutInflater.inflate(LayoutIds.ob_admob_ad_banner_view_fix_height, null);
                if (null == view) {
                    adViewContainer.setVisibility(View.GONE);
                } else {
                    adViewContainer.addView(view);
                    final AdView adView = new AdView(activity);
                    // FOCUS_BLOCK_DESCENDANTS stops the ad's inner views from taking focus away
                    // from the screen's own controls.
                    adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    adView.setAdUnitId(adUnit);
                    AdSize mAdaptiveAdSize = null;
                    final FrameLayout flAdView = view.findViewById(ViewIds.adViewContainer);
                    final View dividerTop = view.findViewById(ViewIds.dividerTop);
                    final View dividerBottom = view.findViewById(ViewIds.dividerBottom);
                    final LinearLayout layLoadingView = view.findViewById(ViewIds.layLoadingView);
                    AppLogger.debug("BannerAdHandler", " getAdSize : ");
                    if (ConnectivityUtil.isAvailable(activity)) {
                        final WindowManager w = activity.getWindowManager();
                        if (w != null) {
                            final Display d = w.getDefaultDisplay();
                            final DisplayMetrics outMetrics = new DisplayMetrics();
                            d.getMetrics(outMetrics);
                            float widthPixels = outMetrics.widthPixels;
                            float density = outMetrics.density;
                            // Converts the width to dp. For example, widthPixels 1080 at density
                            // 2.75 gives 392 after the int cast, and the SDK returns the anchored
                            // adaptive size for that width in the current orientation.
                            int adWidth = (int) (widthPixels / density);
                            mAdaptiveAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
                        }
                    }
                    // The inner frame gets the adaptive size in pixels, so the layout reserves the
                    // banner's space before the ad content arrives.
                    final RelativeLayout.LayoutParams flAdViewLayoutParams = new RelativeLayout.LayoutParams(mAdaptiveAdSize.getWidthInPixels(activity), mAdaptiveAdSize.getHeightInPixels(activity));
                    flAdView.setLayoutParams(flAdViewLayoutParams);
                    flAdView.removeAllViews();
                    flAdView.addView(adView);
                    /* BANNER POSITION */
                    switch (position) {
                        case TOP: {
                            dividerTop.setVisibility(View.VISIBLE);
                            dividerBottom.setVisibility(View.GONE);
                        }
                        break;
                        case BOTTOM: {
                            dividerTop.setVisibility(View.GONE);
                            dividerBottom.setVisibility(View.VISIBLE);
                        }
                        break;
                        case BOTH: {
                            dividerTop.setVisibility(View.VISIBLE);
                            dividerBottom.setVisibility(View.VISIBLE);
                        }
                        break;
                        default:
                            break;
                    }

                    // The loading view is made visible before the request. AdLoadListener receives
                    // it together with the AdView and the outer container.
                    layLoadingView.setVisibility(View.VISIBLE);
                    adView.setAdSize(mAdaptiveAdSize);
                    // Uses the shared cached AdRequest, and getAdRequest also starts SDK
                    // initialization if that has not happened yet.
                    adView.loadAd(AdManager.getInstance().getAdRequest());
                    adView.setAdListener(new AdLoadListener(obAdMobBannerAdListener1, layLoadingView, adView, adViewContainer));
                    return;
                }
            }
        }
    }

    /**
     * The home screen's ad set-up: the config (if the application has not done it) and the
     * interstitial handler up to the card-click ad. Nothing for ad-free purchasers.
     */
    public final void initAds(Activity activity) {
        // Builds the config only when no context is set yet. It uses the application context,
        // which outlives the activity passed here.
        if (context == null && activity != null) {
            initConfig(activity.getApplicationContext());
        }
        if (isPurchaseAdFreeUser()) {
            return;
        }
        // THREE creates the card-click, save and inside-editor callbacks and listeners. Slots 4
        // and 5 get none on this path.
        initInterstitialHandler(InterstitialType.THREE);
    }

    /** The screen went to the background: the interstitial timer stops counting. */
    public final void pause() {
        pauseTimer();
    }

    /** The screen is back: the interstitial timer goes on. */
    public final void resume() {
        resumeTimer();
    }

    /** The screen is gone: the timer and pending rewarded callbacks are dropped. */
    public final void destroy() {
        cancelTimer();
        removeCallbacks();
    }

    /* ********** Interstitial Publisher API'S ********** */
    public final void initInterstitialHandler(InterstitialType interstitialType) {
        AppLogger.debug("ObAdMobConfigManager", " initInterstitialHandler : ");
        if (ConnectivityUtil.isAvailable(context)) {
            InterstitialAdManager interstitialAdHandler = getInterstitialHandler();
            Context mContext = context;
            AppLogger.debug("InterstitialAdHandler", " initInterstitialAdHandler : ");
            interstitialAdHandler.context = mContext;
            AdManager adManager = AdManager.getInstance();
            AppLogger.debug("ObAdMobConfigManager", " isTestAdEnable : ");
            // Both branches fill the same five fields; isTestAdEnable alone decides which resource
            // set is used.
            if (adManager.isTestAdEnable) {
                AppLogger.debug("InterstitialAdHandler", " initInterstitialAdHandler : isTestAdEnable TRUE");
                interstitialAdHandler.cardClickAdUnitId = mContext.getString(R.string.test_interstitial_ad1_card_click);
                interstitialAdHandler.insideEditorAdUnitId = mContext.getString(R.string.test_interstitial_ad3_inside_editor);
                interstitialAdHandler.saveAdUnitId = mContext.getString(R.string.test_interstitial_ad2_save);
                interstitialAdHandler.interstitialAd4UnitId = mContext.getString(R.string.test_interstitial_ad4);
                interstitialAdHandler.interstitialAd5UnitId = mContext.getString(R.string.test_interstitial_ad5);
            } else {
                AppLogger.debug("InterstitialAdHandler", " initInterstitialAdHandler : isTestAdEnable FALSE");
                interstitialAdHandler.cardClickAdUnitId = mContext.getString(R.string.interstitial_ad1_card_click);
                interstitialAdHandler.saveAdUnitId = mContext.getString(R.string.interstitial_ad2_save);
                interstitialAdHandler.insideEditorAdUnitId = mContext.getString(R.string.interstitial_ad3_inside_editor);
                interstitialAdHandler.interstitialAd4UnitId = mContext.getString(R.string.interstitial_ad4);
                interstitialAdHandler.interstitialAd5UnitId = mContext.getString(R.string.interstitial_ad5);
            }
            initInterstitialAd(interstitialAdHandler, interstitialType);
        }
    }

    /**
     * Ad-free users return before initTimer runs or any callback is created.
     */
    private void initInterstitialAd(InterstitialAdManager interstitialAdHandler, InterstitialType interstitialType) {
        if (AdManager.getInstance().isPurchaseAdFreeUser()) {
            AppLogger.debug("InterstitialAdHandler", " initInterstitialAdHandler : APP is FREE !!");
            return;
        }

        // initTimer runs before the callbacks are created, on every call and not only the first.
        interstitialAdHandler.initTimer();

        // Each type also sets up the callbacks of all lower types
        switch (interstitialType) {
            case FIVE:
                AppLogger.debug("InterstitialAdHandler", "[--initInterstitialAdd--]: 5");
                if (interstitialAdHandler.interstitialAd5Callback == null) {
                    // The int arguments differ per slot and between the two classes. Card-click,
                    // for instance, pairs callback 4 with listener 0, so a new slot needs values
                    // that match how those classes read them.
                    interstitialAdHandler.interstitialAd5Callback = new FullScreenCallback(interstitialAdHandler, 0);
                }
                if (interstitialAdHandler.interstitialAd5Listener == null) {
                    interstitialAdHandler.interstitialAd5Listener = new InterstitialListenerB(interstitialAdHandler, 1);
                }

            case FOUR:
                AppLogger.debug("InterstitialAdHandler", "[--initInterstitialAdd--]: 4");
                if (interstitialAdHandler.interstitialAd4Callback == null) {
                    interstitialAdHandler.interstitialAd4Callback = new FullScreenCallback(interstitialAdHandler, 1);
                }
                if (interstitialAdHandler.interstitialAd4Listener == null) {
                    interstitialAdHandler.interstitialAd4Listener = new InterstitialListenerB(interstitialAdHandler, 2);
                }

            case THREE:
                AppLogger.debug("InterstitialAdHandler", "[--initInterstitialAdd--]: 3");
                if (interstitialAdHandler.cardClickAdCallback == null) {
                    interstitialAdHandler.cardClickAdCallback = new FullScreenCallback(interstitialAdHandler, 4);
                }
                if (interstitialAdHandler.cardClickAdListener == null) {
                    interstitialAdHandler.cardClickAdListener = new InterstitialListenerB(interstitialAdHandler, 0);
                }

            case TWO:
                AppLogger.debug("InterstitialAdHandler", "[--initInterstitialAdd--]:  2 ");
                if (interstitialAdHandler.saveAdCallback == null) {
                    interstitialAdHandler.saveAdCallback = new FullScreenCallback(interstitialAdHandler, 2);
                }
                if (interstitialAdHandler.saveAdListener == null) {
                    interstitialAdHandler.saveAdListener = new InterstitialListenerB(interstitialAdHandler, 3);
                }

            case ONE:
                AppLogger.debug("InterstitialAdHandler", " initInterstitialAdHandler : 1");
                if (interstitialAdHandler.insideEditorAdCallback == null) {
                    interstitialAdHandler.insideEditorAdCallback = new FullScreenCallback(interstitialAdHandler, 3);
                }
                if (interstitialAdHandler.insideEditorAdListener == null) {
                    interstitialAdHandler.insideEditorAdListener = new InterstitialListenerB(interstitialAdHandler, 4);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns the single lazily built handler. A new one starts with no ad, no click source, empty
     * unit IDs and no load in progress.
     */
    public final InterstitialAdManager getInterstitialHandler() {
        AppLogger.debug("ObAdMobConfigManager", " getObAdMobInterstitialHandler : ");
        InterstitialAdManager obAdMobInterstitialHandler = this.obAdMobInterstitialHandler;
        if (obAdMobInterstitialHandler == null) {
            obAdMobInterstitialHandler = new InterstitialAdManager();
            obAdMobInterstitialHandler.interstitialAd = null;
            obAdMobInterstitialHandler.clickSource = null;
            obAdMobInterstitialHandler.isRequiredNewInterstitial = false;
            obAdMobInterstitialHandler.cardClickAdUnitId = "";
            obAdMobInterstitialHandler.isCardClickAdLoading = false;
            obAdMobInterstitialHandler.insideEditorAdUnitId = "";
            obAdMobInterstitialHandler.isInsideEditorAdLoading = false;
            obAdMobInterstitialHandler.saveAdUnitId = "";
            obAdMobInterstitialHandler.isSaveAdLoading = false;
            obAdMobInterstitialHandler.interstitialAd4UnitId = "";
            obAdMobInterstitialHandler.isInterstitialAd4Loading = false;
            obAdMobInterstitialHandler.interstitialAd5UnitId = "";
            obAdMobInterstitialHandler.isInterstitialAd5Loading = false;
            this.obAdMobInterstitialHandler = obAdMobInterstitialHandler;
        }
        return obAdMobInterstitialHandler;
    }

    /**
     * mClickSource must be non-null because its ordinal selects the ad. The call overwrites the
     * shared handler's activity, close listener, source and isRequiredNewInterstitial, so the
     * latest caller receives the callbacks.
     */
    public final void showInterstitialAd(Activity mActivity, AdCloseListener2 mAdCloseListener, ClickSource mClickSource, boolean isRequiredNewInterstitial) {
        AppLogger.debug("ObAdMobConfigManager", " showInterstitialAd : ");
        if (!ConnectivityUtil.isAvailable(mActivity)) {
            AppLogger.debug("ObAdMobConfigManager", "showInterstitialAd: Request not access  --> ");
            return;
        }
        InterstitialAdManager obAdMobInterstitialHandler = getInterstitialHandler();
        AppLogger.debug("InterstitialAdHandler", " showInterstitialAd : ");
        obAdMobInterstitialHandler.activity = mActivity;
        AppLogger.debug("InterstitialAdHandler", " setInterstitialAdHandlerListener : ");
        obAdMobInterstitialHandler.closeListener = mAdCloseListener;
        obAdMobInterstitialHandler.clickSource = mClickSource;
        obAdMobInterstitialHandler.isRequiredNewInterstitial = isRequiredNewInterstitial;
        AppLogger.debug("InterstitialAdHandler", " showInterstitialAd : isRequiredNewInterstitial:" + isRequiredNewInterstitial);

        // Ordinals 0 to 4 select cardClickAd, saveAd, insideEditorAd, interstitial4Ad and
        // interstitial5Ad in that order. Any other ordinal leaves the previously chosen
        // interstitialAd in place.
        switch (mClickSource.ordinal()) {
            case 0:
                AppLogger.debug("InterstitialAdHandler", " showInterstitialAd : CARD_CLICK");
                obAdMobInterstitialHandler.interstitialAd = obAdMobInterstitialHandler.cardClickAd;
                break;
            case 1:
                AppLogger.debug("InterstitialAdHandler", " showInterstitialAd : SAVE");
                obAdMobInterstitialHandler.interstitialAd = obAdMobInterstitialHandler.saveAd;
                break;
            case 2:
                AppLogger.debug("InterstitialAdHandler", " showInterstitialAd : INSIDE_EDITOR");
                obAdMobInterstitialHandler.interstitialAd = obAdMobInterstitialHandler.insideEditorAd;
                break;
            case 3:
                AppLogger.debug("InterstitialAdHandler", " showInterstitialAd : INTERSTITIAL_4");
                obAdMobInterstitialHandler.interstitialAd = obAdMobInterstitialHandler.interstitial4Ad;
                break;
            case 4:
                AppLogger.debug("InterstitialAdHandler", " showInterstitialAd : INTERSTITIAL_5");
                obAdMobInterstitialHandler.interstitialAd = obAdMobInterstitialHandler.interstitial5Ad;
                break;
            default:
                break;
        }

        // Needs consent and a loaded ad in the chosen slot. This method never calls show on the
        // ad; it only calls showProgress and starts the handler's timer.
        if (AdManager.getInstance().canRequestAds() && null != obAdMobInterstitialHandler.interstitialAd && InterstitialAdManager.isLoaded(obAdMobInterstitialHandler.interstitialAd)) {
            if (mAdCloseListener != null) {
                AppLogger.debug("InterstitialAdHandler", " showInterstitialAd : showProgressDialog");
                mAdCloseListener.showProgress();
            }
            AppLogger.debug("InterstitialAdHandler", " startTimer : ");
            obAdMobInterstitialHandler.initTimer();
            AdTimer timer = obAdMobInterstitialHandler.timer;
            if (timer != null) {
                // Start the countdown, finishing at once when no time is set
                synchronized (timer) {
                    long millisInFuture = timer.delay;
                    // For example, a delay of 1500 is stored as pendingDelay. scheduleNext is then
                    // called only if the timer is already marked running.
                    if (millisInFuture <= 0L) {
                        timer.onTimerFinished();
                    } else {
                        timer.pendingDelay = millisInFuture;
                    }
                    if (timer.running) {
                        timer.scheduleNext();
                    }
                }
            }
        } else {
            AppLogger.debug("InterstitialAdHandler", " showInterstitialAd : requestNewInterstitialAd CALL");
            // Without isRequiredNewInterstitial a missing ad is not requested again here.
            // onNotLoadedYet fires either way, so the caller can continue.
            if (obAdMobInterstitialHandler.isRequiredNewInterstitial) {
                AppLogger.debug("InterstitialAdHandler", " showInterstitialAd : isRequiredNewInterstitial = TRUE");
                obAdMobInterstitialHandler.requestNewInterstitialAd(mClickSource);
            }
            if (mAdCloseListener != null) {
                AppLogger.debug("InterstitialAdHandler", " showInterstitialAd : notLoadedYetGoAhead CALLBACK SEND");
                mAdCloseListener.onNotLoadedYet();
            }
        }
    }

    /**
     * Stores the time left and removes the pending message 1 from the timer's handler. A timer
     * that already holds a positive pendingDelay is left untouched.
     */
    public final void pauseTimer() {
        AppLogger.debug("ObAdMobConfigManager", " pauseTimer : ");
        InterstitialAdManager obAdMobInterstitialHandler = getInterstitialHandler();
        AppLogger.debug("InterstitialAdHandler", " pauseTimer : ");
        AdTimer timer = obAdMobInterstitialHandler.timer;
        if (timer != null) {
            long pauseTimeRemaining = timer.pendingDelay;
            // Only a running timer (nothing remaining stored) gets paused
            if (pauseTimeRemaining <= 0L) {
                if (pauseTimeRemaining <= 0L) {
                    // For example, an endTime 800 ms ahead stores 800, and an endTime already in
                    // the past is clamped to 0.
                    pauseTimeRemaining = timer.endTime - SystemClock.elapsedRealtime();
                    if (pauseTimeRemaining < 0L) {
                        pauseTimeRemaining = 0L;
                    }
                }
                timer.pendingDelay = pauseTimeRemaining;
                ((StreamWrapper) timer.handler).removeMessages(1);
            }
        }
    }

    /**
     * Delegates to scheduleNext. When there is no timer, because it never existed or was
     * cancelled, nothing happens.
     */
    public final void resumeTimer() {
        AppLogger.debug("ObAdMobConfigManager", " resumeTimer : ");
        InterstitialAdManager obAdMobInterstitialHandler = getInterstitialHandler();
        AppLogger.debug("InterstitialAdHandler", " resumeTimer : ");
        AdTimer timer = obAdMobInterstitialHandler.timer;
        if (timer != null) {
            timer.scheduleNext();
        }
    }

    /**
     * Removes the pending message 1 and drops the timer. After that, pauseTimer and resumeTimer
     * find null and do nothing.
     */
    public final void cancelTimer() {
        AppLogger.debug("ObAdMobConfigManager", " cancelTimer : ");
        InterstitialAdManager obAdMobInterstitialHandler = getInterstitialHandler();
        AppLogger.debug("InterstitialAdHandler", " cancelTimer : ");
        AdTimer timer = obAdMobInterstitialHandler.timer;
        if (timer != null) {
            ((StreamWrapper) timer.handler).removeMessages(1);
            obAdMobInterstitialHandler.timer = null;
        }
    }

    /* ********** Rewarded Publisher API'S ********** */
    public final void initRewardedHandler() {
        AppLogger.debug("ObAdMobConfigManager", " initRewardedHandler : ");
        if (ConnectivityUtil.isAvailable(context)) {

            AppLogger.debug("ObAdMobConfigManager", " isTestAdEnable : ");
            if (isTestAdEnable) {
                rewardedAdUnitId = context.getString(R.string.test_rewarded_video_ad1);
            } else {
                rewardedAdUnitId = context.getString(R.string.rewarded_video_ad1);
            }

            FullScreenAdHolder rewardedHandler = getRewardedHandler();
            Context mContext = context;
            String mRewardedAdId = rewardedAdUnitId;

            AppLogger.debug("RewardedAdHandler", "initializeRewardedHandler: ");
            rewardedHandler.context = mContext;
            rewardedHandler.rewardedAdUnitId = mRewardedAdId;
            if (rewardedHandler.fullScreenContentCallback == null) {
                rewardedHandler.fullScreenContentCallback = new FullScreenCallback(rewardedHandler, 5);
            }
            if (rewardedHandler.rewardedAdLoadCallback == null) {
                rewardedHandler.rewardedAdLoadCallback = new RewardedLoadCallback(rewardedHandler);
            }
            if (rewardedHandler.userEarnedRewardListener == null) {
                rewardedHandler.userEarnedRewardListener = new RewardedAdEarnedListener(rewardedHandler, 9);
            }
        }
    }

    /**
     * Builds the holder on first use with no load or show in progress, no retry pending and an
     * empty unit ID. Later calls reuse it.
     */
    public final FullScreenAdHolder getRewardedHandler() {
        AppLogger.debug("ObAdMobConfigManager", " getObAdMobRewardedHandler : ");
        FullScreenAdHolder obAdMobRewardedHandler = this.obAdMobRewardedHandler;
        if (obAdMobRewardedHandler == null) {
            obAdMobRewardedHandler = new FullScreenAdHolder();
            obAdMobRewardedHandler.isAdLoading = false;
            obAdMobRewardedHandler.isAdShowing = false;
            obAdMobRewardedHandler.isDirectRewardedAdShowOnRetry = false;
            obAdMobRewardedHandler.rewardedAdUnitId = "";
            this.obAdMobRewardedHandler = obAdMobRewardedHandler;
        }
        return obAdMobRewardedHandler;
    }

    /**
     * A null listener makes this call do nothing. Otherwise onRetry fires first, and the retry
     * flag is set before the request. If showRewardedAd later cannot show, it clears the flag and
     * reports rewardedLoadFailMessage to its listener.
     */
    public final void showRetryRewardedAd(AdCallback obAdMobRewardedListener1) {
        AppLogger.debug("ObAdMobConfigManager", " showRetryRewardedAd : ");
        FullScreenAdHolder obAdMobRewardedHandler = getRewardedHandler();
        if (obAdMobRewardedListener1 != null) {
            AppLogger.debug("RewardedAdHandler", "setAdHandlerListener: ");
            obAdMobRewardedHandler.adHandlerListener = obAdMobRewardedListener1;
            obAdMobRewardedListener1.onRetry();
            obAdMobRewardedHandler.isDirectRewardedAdShowOnRetry = true;
            AppLogger.debug("RewardedAdHandler", "loadRewardedVideoAd: ");
            AppLogger.debug("RewardedAdHandler", "setAdHandlerListener: ");
            obAdMobRewardedHandler.adHandlerListener = obAdMobRewardedListener1;
            obAdMobRewardedHandler.requestRewardedAd();
        }
    }

    /**
     * Clearing the flag stops showRewardedAd from reporting a load failure for a pending retry.
     */
    public final void cancelRetryRewardedAdShowing() {
        AppLogger.debug("ObAdMobConfigManager", " cancelRetryRewardedAdShowing : ");
        FullScreenAdHolder obAdMobRewardedHandler = getRewardedHandler();
        obAdMobRewardedHandler.isDirectRewardedAdShowOnRetry = false;
    }

    /**
     * Replaces the holder's listener, so only the most recent caller hears about the results of
     * the request.
     */
    public final void loadRewardedVideoAd(AdCallback obAdMobRewardedListener1) {
        AppLogger.debug("ObAdMobConfigManager", " loadRewardedVideoAd : ");
        FullScreenAdHolder obAdMobRewardedHandler = getRewardedHandler();
        AppLogger.debug("RewardedAdHandler", "loadRewardedVideoAd: ");
        AppLogger.debug("RewardedAdHandler", "setAdHandlerListener: ");
        obAdMobRewardedHandler.adHandlerListener = obAdMobRewardedListener1;
        obAdMobRewardedHandler.requestRewardedAd();
    }

    /**
     * obAdMobRewardedListener1 must be non-null because its class name is logged. The ad is shown
     * only when the user is not ad-free, the activity passes, consent allows ads, and an ad is
     * held and loaded.
     */
    public final void showRewardedAd(AdCallback obAdMobRewardedListener1, Activity mActivity) {
        AppLogger.debug("ObAdMobConfigManager", " showRewardedAd : ");
        if (!ConnectivityUtil.isAvailable(mActivity)) return;
        FullScreenAdHolder rewardedHandler = getRewardedHandler();
        AppLogger.debug("RewardedAdHandler", "showRewardedAd FROM : ".concat(obAdMobRewardedListener1.getClass().getName()));
        AppLogger.debug("RewardedAdHandler", "setAdHandlerListener: ");
        rewardedHandler.adHandlerListener = obAdMobRewardedListener1;
        if (!AdManager.getInstance().isPurchaseAdFreeUser() && ConnectivityUtil.isAvailable(mActivity) && AdManager.getInstance().canRequestAds()
                && rewardedHandler.rewardedAd != null && rewardedHandler.isAdLoad()) {
            RewardedAd rewardedAd = rewardedHandler.rewardedAd;
            // Creates the earned-reward listener here when initRewardedHandler has not done so.
            if (rewardedHandler.userEarnedRewardListener == null) {
                rewardedHandler.userEarnedRewardListener = new RewardedAdEarnedListener(rewardedHandler, 9);
            }
            rewardedAd.show(mActivity, rewardedHandler.userEarnedRewardListener);
        } else {
            // Logs the first failing reason in this order. This is diagnostic only; the steps
            // below are the same whatever the reason.
            if (AdManager.getInstance().isPurchaseAdFreeUser()) {
                AppLogger.info("RewardedAdHandler", "ALREADY PRO USER.");
            } else if (!rewardedHandler.isAdLoad()) {
                AppLogger.info("RewardedAdHandler", "AD NOT LOADED YET.");
            } else if (rewardedHandler.userEarnedRewardListener == null) {
                AppLogger.info("RewardedAdHandler", "rewardedAdCallback GETTING NULL.");
            } else if (!AdManager.getInstance().canRequestAds()) {
                AppLogger.debug("RewardedAdHandler", "CAN'T REQUEST ADS");
            } else {
                AppLogger.info("RewardedAdHandler", "ACTIVITY GETTING NULL.");
            }
            AppLogger.debug("RewardedAdHandler", "showRewardedAd: isDirectRewardedAdShowOnRetry --> " + rewardedHandler.isDirectRewardedAdShowOnRetry);
            // The retry flag works once: it is cleared before the failure message goes out, so a
            // second failing call stays silent.
            if (rewardedHandler.isDirectRewardedAdShowOnRetry) {
                rewardedHandler.isDirectRewardedAdShowOnRetry = false;
                obAdMobRewardedListener1.onRewardedAdFailedToLoad(AdManager.getInstance().rewardedLoadFailMessage);
            }
        }
    }

    public final boolean isRewardedAdLoaded() {
        AppLogger.debug("ObAdMobConfigManager", " isAdLoadedRewardedAd : ");
        FullScreenAdHolder obAdMobRewardedHandler = getRewardedHandler();
        return obAdMobRewardedHandler.isAdLoad();
    }

    public final void removeCallbacks() {
        AppLogger.debug("ObAdMobConfigManager", " removeCallbacks : ");
        getRewardedHandler();
        AppLogger.debug("RewardedAdHandler", "removeCallbacks: ");
    }

    /**
     * Applies the test device IDs through MobileAds.setRequestConfiguration, which affects every
     * later request in the process. isTestDevice is computed only for the log, and the request
     * carries an empty extras bundle for AdMobAdapter.
     */
    private AdRequest initAdRequest() {
        AppLogger.debug("ObAdMobConfigManager", "initAdRequest: ");
        Bundle extras = new Bundle();
        AdRequest.Builder builder = new AdRequest.Builder();
        RequestConfiguration.Builder builder2 = new RequestConfiguration.Builder();
        if (testDeviceIds != null && testDeviceIds.size() > 0) {
            builder2.setTestDeviceIds(testDeviceIds);
        }
        // Update the MobileAds RequestConfiguration with the builder
        MobileAds.setRequestConfiguration(builder2.build());
        boolean isTestDevice = builder.build().isTestDevice(context);
        AppLogger.debug("ObAdMobConfigManager", " -*-*-*-*-*-*-*-*-*-*-*-*-*- initAdRequest isTestDevice == " + isTestDevice + " -*-*-*-*-*-*-*-*-*-*-*-*-*- ");
        return builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }

    public final AdRequest getAdRequest() {
        // Starts SDK initialization lazily for callers that skipped initConfig, as long as context
        // passes the check.
        boolean getAdRequestInstance = !isMobileAdsInitializeCalled.get() && ConnectivityUtil.isAvailable(context);
        if (getAdRequestInstance) {
            AppLogger.debug("ObAdMobConfigManager", "getAdRequestInstance: Init Admob --> ");
            initMobileSDK(context);
        }

        // Built only once, so the test IDs present at that moment are the only ones ever applied.
        if (adRequest == null) {
            adRequest = initAdRequest();
        }
        return adRequest;
    }

    public final void initMobileSDK(Context mContext) {
        AppLogger.debug("ObAdMobConfigManager", "initMobileSDK:  --> ");
        // getAndSet checks and marks in one atomic step, so among concurrent callers only one
        // starts the initialization thread.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        // Initialize the Mobile Ads SDK on a background thread.
        new Thread(new MobileSdkInitRunnable(11, this, mContext)).start();
    }

    /**
     * Does nothing when mActivity fails the check. Otherwise it builds the native handler on first
     * use with empty lists and an AdLoader.Builder tied to the context and unit ID of that moment,
     * and reuses it afterwards.
     */
    public final void loadNativeAd(Activity mActivity, FrameLayout frameLayout) {
        String adUnitId = nativeAdUnitId;
        AppLogger.debug("ObAdMobConfigManager", " loadNativeAd frameLayout : ");
        if (ConnectivityUtil.isAvailable(mActivity)) {
            AppLogger.debug("ObAdMobConfigManager", " getObAdMobNativeAdHandler : ");
            NativeAdManager obAdMobNativeAdHandler = this.obAdMobNativeHandler;
            if (obAdMobNativeAdHandler == null) {
                Context mContext = context;
                obAdMobNativeAdHandler = new NativeAdManager();
                obAdMobNativeAdHandler.nativeAds = new ArrayList<>();
                obAdMobNativeAdHandler.recentlyUpdated = new ArrayList<>();
                obAdMobNativeAdHandler.adLoaderBuilder = new AdLoader.Builder(mContext, adUnitId);
                this.obAdMobNativeHandler = obAdMobNativeAdHandler;
            }
            AppLogger.debug("NativeAdHandler", "loadNativeAd: " + adUnitId);
            // Loads only with consent and no ad-free purchase. In every other case
            // NativeAdManager.hideNativeParentView hides the ad's space around frameLayout.
            if (ConnectivityUtil.isAvailable(mActivity) && AdManager.getInstance().canRequestAds() && !AdManager.getInstance().isPurchaseAdFreeUser()) {
                AppLogger.debug("NativeAdHandler", "loadNativeAd: All Validation Approved --> ");
                obAdMobNativeAdHandler.activity = mActivity;
                obAdMobNativeAdHandler.refreshAd(frameLayout, adUnitId);
            } else {
                NativeAdManager.hideNativeParentView(frameLayout);
            }
        }
    }

    /* *********** ADVERTISE API'S *********** */
    // Gets Advertise
    public final ArrayList getAdvertise2() {
        AppLogger.debug("ObAdMobConfigManager", " getAdvertise : ");

        final ArrayList mAdvertiseList = this.advertiseList;

        if (mAdvertiseList != null && mAdvertiseList.size() < maxAdvertise) {
            final ArrayList newAdvertiseList = ObAdsManager.getInstance().getAdvertise();
            if (newAdvertiseList != null && !newAdvertiseList.isEmpty()) {
                mAdvertiseList.addAll(newAdvertiseList);
            }
        }
        return mAdvertiseList;
    }

    /**
     * Delegates to the shared interstitial handler, creating that handler first if needed.
     */
    public final void requestNewInterstitialAd(ClickSource clickSource) {
        AppLogger.debug("ObAdMobConfigManager", " requestNewInterstitialAd : ");
        InterstitialAdManager obAdMobInterstitialHandler = getInterstitialHandler();
        obAdMobInterstitialHandler.requestNewInterstitialAd(clickSource);
    }
}
