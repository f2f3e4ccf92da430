package unnamed;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivity;
import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTab;
import com.bg.socialcardmaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivityTab;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;
import com.ui.activity.BgRemoverShareImgActivity;
import com.ui.activity.BgRemoverShareImgActivityTab;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;
import com.ui.activity.PreviewImageActivity;
import com.ui.activity.PreviewImageActivityTab;
import com.ui.activity.SearchResultActivity;
import com.ui.activity.SearchResultActivityTab;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;
import com.ui.activity.ToolsShareImgActivity;
import com.ui.activity.ToolsShareImgActivityTab;
import com.ui.eraser.EraserActivity;
import com.ui.eraser.EraserActivityTab;
import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;
import com.ui.social_share.activity.ViewPostActivity;
import com.ui.social_share.activity.ViewPostActivityTab;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class FreeTrialSinglePlanFragment extends BaseBottomSheetFragment2 implements View.OnClickListener, BillingCallback {
    public PaywallCallback freeTrialListener;
    public Activity activity;
    public FragmentActivity fragmentActivity;
    public RecyclerView planRecyclerView, featuresRecyclerView;
    public DecimalFormat priceFormat;
    public ImageView closeButton;
    public TextView subsPurchaseText;
    public RelativeLayout twelveMonthsLayout;
    public CardView twelveMonthCard;
    public View mainParentLayout;
    public RelativeLayout shimmerBgLayout;
    public NestedScrollView scrollView;
    public String appName = "Cardify";
    public int delayMillis = 0;
    public Handler handler;
    public boolean purchaseClickable = true;
    public DeferredCall delayedRunnable;
    public static int defaultPurchaseSelection;

    public String queryInventoryFailedMessage = "";

    public int planType = 6;

    public Snackbar snackbar;
    public boolean purchaseTrackingPending = false;
    public String comeFrom = "";
    public String campaignName = null;
    public String textProFeatures = "";
    public String imgProFeatures = "";
    public String bgProFeatures = "";
    public String frameProFeatures = "";
    public String commonProFeatures = "";

    public TextView perYearPriceText;

    public TextView reminderText;

    public boolean purchaseInProgress = false;
    public boolean purchaseCompletedFlag = false;
    public ImageLoader2 imageLoader;
    public boolean fromOnboarding = false;

    public boolean trialNotificationEnabled = false;
    public boolean globalLayoutListenerAdded = false;

    public String privacyPolicyUrl = "", termsOfUseUrl = "", purchaseConfigFrom = "", extraParameter1 = "", extraParameter2 = "", screenName = "";

    public boolean isCreatePostCampaign = false;

    public String paywallVersion = "free_trial_paywall_single_plan_version";
    public String startTrialText = "Start Trial";
    public String campaignGoal = null;
    public final String welcomeMessage = "Welcome to Your 3-Days \nFree Trial!";
    public final String reminderMessage = "We’ll remind you before your trial ends";
    public final String reminderMessageGoogle = "Google will remind you before your trial ends";

    public boolean useGoogleCopy = false;
    public View rootView;
    public boolean closeButtonHidden = false;
    public boolean userReviewEnabled = false;
    public String headerImageUrl = "";
    public boolean closeButtonAtLeft = true;
    public ImageView headerImage;
    public View loadingView;
    public ImageView backgroundImage;
    public View userReviewLayout;

    public CardView containerCard;

    public ImageView trustVideoImage1;
    public ImageView trustVideoImage2;
    public ImageView trustVideoImage3;

    public TextView restoreText;
    public boolean lastSubscriptionState = false;
    public TextView dueTodayText;
    public View anchorView, shadowLayout;
    public RelativeLayout subsPurchaseButton;
    public String freeTrialPurchaseId = "";
    public String activeSubsPurchaseId = "";
    public String defaultAmountWithCurrency = "";
    public String selectedPurchaseType = "";
    public String offerPurchaseType = "";
    public String inAppPurchaseType = "";
    public String subsPurchaseType = "";
    public String bothPurchaseType = "";
    public String restoreTryAgainMessage = "";
    public String nothingToRestoreMessage = "";
    public String restoredSuccessMessage = "";
    public TextView privacyPolicyLink;
    public TextView termsOfUseLink;
    public View separatorView;

    @Override
    public final int getTheme() {
        if (fullWidth) {
            return R.style.BSDTransparentStyle;
        }
        return R.style.BSDStyle;
    }

    public FreeTrialSinglePlanFragment() {
    }

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        this.activity = context;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        lastSubscriptionState = UserSession.getInstance().isPurchasedAdFree();
        imageLoader = new ImageLoader2(activity, DrawableUtils.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));

        if (savedInstanceState != null) {
            dismissFreeTrial();
        }
        if (getArguments() != null) {
            purchaseConfigFrom = getArguments().getString("purchase_config_from");
            comeFrom = getArguments().getString("come_from");
            textProFeatures = getArguments().getString("text_pro_features");
            bgProFeatures = getArguments().getString("bg_pro_features");
            imgProFeatures = getArguments().getString("img_pro_features");
            frameProFeatures = getArguments().getString("frame_pro_features");
            commonProFeatures = getArguments().getString("common_pro_features");
            getArguments().getBoolean("is_from_pre_trial");
            fromOnboarding = getArguments().getBoolean("is_from_onboarding");
            extraParameter1 = getArguments().getString("extra_parameter_1");
            extraParameter2 = getArguments().getString("extra_parameter_2");
            campaignName = UserSession.getInstance().getUserOnboardingIntention();
            campaignGoal = UserSession.getInstance().getUserOnboardingGoal();
            isCreatePostCampaign = (campaignName != null) && campaignName.equalsIgnoreCase("Create a Post");

            screenName = getArguments().getString("screen_name");

        }

        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
            PaywallConfig paywallConfig = FreeTrialConfigManager.getInstance().getConfig();
            if (paywallConfig != null) {
                if (purchaseConfigFrom != null && !purchaseConfigFrom.isEmpty()
                        && purchaseConfigFrom.equalsIgnoreCase("onboarding_flow")
                        && paywallConfig.getOnboardingPaywall() != null
                        && paywallConfig.getOnboardingPaywall().getFreeTrialSinglePlanVersion() != null) {
                    String startTrialTextFromConfig = paywallConfig.getOnboardingPaywall().getFreeTrialSinglePlanVersion().getTrialPlanCtaText();
                    if (startTrialTextFromConfig != null && !startTrialTextFromConfig.isEmpty()) {
                        startTrialText = startTrialTextFromConfig;
                    }

                    String paywallVersionFromConfig = paywallConfig.getOnboardingPaywall().getFreeTrialSinglePlanVersion().getTrialPaywallName();
                    if (paywallVersionFromConfig != null && !paywallVersionFromConfig.isEmpty()) {
                        paywallVersion = paywallVersionFromConfig;
                    }

                    String closeButtonHiddenFromConfig = paywallConfig.getOnboardingPaywall().getFreeTrialSinglePlanVersion().getShowCloseIcon();
                    if (closeButtonHiddenFromConfig != null && !closeButtonHiddenFromConfig.isEmpty()) {
                        if (closeButtonHiddenFromConfig.equalsIgnoreCase("0")) {
                            closeButtonHidden = true;
                        }
                    }

                    String userReviewFromConfig = paywallConfig.getOnboardingPaywall().getFreeTrialSinglePlanVersion().getShowTrustSection();
                    if (userReviewFromConfig != null && !userReviewFromConfig.isEmpty()) {
                        if (userReviewFromConfig.equalsIgnoreCase("1")) {
                            userReviewEnabled = true;
                        }
                    }

                    String headerImgFromConfig = paywallConfig.getOnboardingPaywall().getFreeTrialSinglePlanVersion().getTopImageUrl();
                    if (headerImgFromConfig != null && !headerImgFromConfig.isEmpty()) {
                        headerImageUrl = headerImgFromConfig;
                    }

                    String closeTxtFromConfig = paywallConfig.getOnboardingPaywall().getFreeTrialSinglePlanVersion().getShowCloseIconLeftSide();
                    if (closeTxtFromConfig != null && !closeTxtFromConfig.isEmpty()) {
                        if (closeTxtFromConfig.equalsIgnoreCase("0")) {
                            closeButtonAtLeft = false;
                        }
                    }

                    String googleCopyFromConfig = paywallConfig.getOnboardingPaywall().getFreeTrialSinglePlanVersion().getShowGoogleReminder();
                    if (googleCopyFromConfig != null && !googleCopyFromConfig.isEmpty()) {
                        if (googleCopyFromConfig.equalsIgnoreCase("1")) {
                            useGoogleCopy = true;
                        }
                    }
                } else if (purchaseConfigFrom != null && !purchaseConfigFrom.isEmpty()
                        && purchaseConfigFrom.equalsIgnoreCase("app_startup_flow")
                        && paywallConfig.getAppStartupPaywall() != null
                        && paywallConfig.getAppStartupPaywall().getFreeTrialSinglePlanVersion() != null) {
                    String startTrialTextFromConfig = paywallConfig.getAppStartupPaywall().getFreeTrialSinglePlanVersion().getTrialPlanCtaText();
                    if (startTrialTextFromConfig != null && !startTrialTextFromConfig.isEmpty()) {
                        startTrialText = startTrialTextFromConfig;
                    }

                    String paywallVersionFromConfig = paywallConfig.getAppStartupPaywall().getFreeTrialSinglePlanVersion().getTrialPaywallName();
                    if (paywallVersionFromConfig != null && !paywallVersionFromConfig.isEmpty()) {
                        paywallVersion = paywallVersionFromConfig;
                    }

                    String closeButtonHiddenFromConfig = paywallConfig.getAppStartupPaywall().getFreeTrialSinglePlanVersion().getShowCloseIcon();
                    if (closeButtonHiddenFromConfig != null && !closeButtonHiddenFromConfig.isEmpty()) {
                        if (closeButtonHiddenFromConfig.equalsIgnoreCase("0")) {
                            closeButtonHidden = true;
                        }
                    }

                    String userReviewFromConfig = paywallConfig.getAppStartupPaywall().getFreeTrialSinglePlanVersion().getShowTrustSection();
                    if (userReviewFromConfig != null && !userReviewFromConfig.isEmpty()) {
                        if (userReviewFromConfig.equalsIgnoreCase("1")) {
                            userReviewEnabled = true;
                        }
                    }

                    String headerImgFromConfig = paywallConfig.getAppStartupPaywall().getFreeTrialSinglePlanVersion().getTopImageUrl();
                    if (headerImgFromConfig != null && !headerImgFromConfig.isEmpty()) {
                        headerImageUrl = headerImgFromConfig;
                    }

                    String closeTxtFromConfig = paywallConfig.getAppStartupPaywall().getFreeTrialSinglePlanVersion().getShowCloseIconLeftSide();
                    if (closeTxtFromConfig != null && !closeTxtFromConfig.isEmpty()) {
                        if (closeTxtFromConfig.equalsIgnoreCase("0")) {
                            closeButtonAtLeft = false;
                        }
                    }

                    String googleCopyFromConfig = paywallConfig.getAppStartupPaywall().getFreeTrialSinglePlanVersion().getShowGoogleReminder();
                    if (googleCopyFromConfig != null && !googleCopyFromConfig.isEmpty()) {
                        if (googleCopyFromConfig.equalsIgnoreCase("1")) {
                            useGoogleCopy = true;
                        }
                    }
                } else if (purchaseConfigFrom != null && !purchaseConfigFrom.isEmpty()
                        && purchaseConfigFrom.equalsIgnoreCase("template_save_flow")
                        && paywallConfig.getMenuSavePaywall() != null
                        && paywallConfig.getMenuSavePaywall().getFreeTrialSinglePlanVersion() != null) {
                    String startTrialTextFromConfig = paywallConfig.getMenuSavePaywall().getFreeTrialSinglePlanVersion().getTrialPlanCtaText();
                    if (startTrialTextFromConfig != null && !startTrialTextFromConfig.isEmpty()) {
                        startTrialText = startTrialTextFromConfig;
                    }

                    String paywallVersionFromConfig = paywallConfig.getMenuSavePaywall().getFreeTrialSinglePlanVersion().getTrialPaywallName();
                    if (paywallVersionFromConfig != null && !paywallVersionFromConfig.isEmpty()) {
                        paywallVersion = paywallVersionFromConfig;
                    }

                    String closeButtonHiddenFromConfig = paywallConfig.getMenuSavePaywall().getFreeTrialSinglePlanVersion().getShowCloseIcon();
                    if (closeButtonHiddenFromConfig != null && !closeButtonHiddenFromConfig.isEmpty()) {
                        if (closeButtonHiddenFromConfig.equalsIgnoreCase("0")) {
                            closeButtonHidden = true;
                        }
                    }

                    String userReviewFromConfig = paywallConfig.getMenuSavePaywall().getFreeTrialSinglePlanVersion().getShowTrustSection();
                    if (userReviewFromConfig != null && !userReviewFromConfig.isEmpty()) {
                        if (userReviewFromConfig.equalsIgnoreCase("1")) {
                            userReviewEnabled = true;
                        }
                    }

                    String headerImgFromConfig = paywallConfig.getMenuSavePaywall().getFreeTrialSinglePlanVersion().getTopImageUrl();
                    if (headerImgFromConfig != null && !headerImgFromConfig.isEmpty()) {
                        headerImageUrl = headerImgFromConfig;
                    }

                    String closeTxtFromConfig = paywallConfig.getMenuSavePaywall().getFreeTrialSinglePlanVersion().getShowCloseIconLeftSide();
                    if (closeTxtFromConfig != null && !closeTxtFromConfig.isEmpty()) {
                        if (closeTxtFromConfig.equalsIgnoreCase("0")) {
                            closeButtonAtLeft = false;
                        }
                    }

                    String googleCopyFromConfig = paywallConfig.getMenuSavePaywall().getFreeTrialSinglePlanVersion().getShowGoogleReminder();
                    if (googleCopyFromConfig != null && !googleCopyFromConfig.isEmpty()) {
                        if (googleCopyFromConfig.equalsIgnoreCase("1")) {
                            useGoogleCopy = true;
                        }
                    }
                } else if (purchaseConfigFrom != null && !purchaseConfigFrom.isEmpty()
                        && purchaseConfigFrom.equalsIgnoreCase("other_placement_flow")
                        && paywallConfig.getOtherPlacementPaywall() != null
                        && paywallConfig.getOtherPlacementPaywall().getFreeTrialSinglePlanVersion() != null) {
                    String startTrialTextFromConfig = paywallConfig.getOtherPlacementPaywall().getFreeTrialSinglePlanVersion().getTrialPlanCtaText();
                    if (startTrialTextFromConfig != null && !startTrialTextFromConfig.isEmpty()) {
                        startTrialText = startTrialTextFromConfig;
                    }

                    String paywallVersionFromConfig = paywallConfig.getOtherPlacementPaywall().getFreeTrialSinglePlanVersion().getTrialPaywallName();
                    if (paywallVersionFromConfig != null && !paywallVersionFromConfig.isEmpty()) {
                        paywallVersion = paywallVersionFromConfig;
                    }

                    String closeButtonHiddenFromConfig = paywallConfig.getOtherPlacementPaywall().getFreeTrialSinglePlanVersion().getShowCloseIcon();
                    if (closeButtonHiddenFromConfig != null && !closeButtonHiddenFromConfig.isEmpty()) {
                        if (closeButtonHiddenFromConfig.equalsIgnoreCase("0")) {
                            closeButtonHidden = true;
                        }
                    }

                    String userReviewFromConfig = paywallConfig.getOtherPlacementPaywall().getFreeTrialSinglePlanVersion().getShowTrustSection();
                    if (userReviewFromConfig != null && !userReviewFromConfig.isEmpty()) {
                        if (userReviewFromConfig.equalsIgnoreCase("1")) {
                            userReviewEnabled = true;
                        }
                    }

                    String headerImgFromConfig = paywallConfig.getOtherPlacementPaywall().getFreeTrialSinglePlanVersion().getTopImageUrl();
                    if (headerImgFromConfig != null && !headerImgFromConfig.isEmpty()) {
                        headerImageUrl = headerImgFromConfig;
                    }

                    String closeTxtFromConfig = paywallConfig.getOtherPlacementPaywall().getFreeTrialSinglePlanVersion().getShowCloseIconLeftSide();
                    if (closeTxtFromConfig != null && !closeTxtFromConfig.isEmpty()) {
                        if (closeTxtFromConfig.equalsIgnoreCase("0")) {
                            closeButtonAtLeft = false;
                        }
                    }

                    String googleCopyFromConfig = paywallConfig.getOtherPlacementPaywall().getFreeTrialSinglePlanVersion().getShowGoogleReminder();
                    if (googleCopyFromConfig != null && !googleCopyFromConfig.isEmpty()) {
                        if (googleCopyFromConfig.equalsIgnoreCase("1")) {
                            useGoogleCopy = true;
                        }
                    }
                }
            }

        }

        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            if (comeFrom != null && !comeFrom.isEmpty()) {
                AppLogger.isFromContentIntro = (comeFrom != null && !comeFrom.isEmpty()
                        && comeFrom.equalsIgnoreCase("content_intro"));
                AppLogger.isFromScheduleIntro = (comeFrom != null && !comeFrom.isEmpty()
                        && comeFrom.equalsIgnoreCase("schedule_intro"));


                Bundle bundle = new Bundle();
                bundle.putString("source", FreeTrialSinglePlanFragment.class.getName());
                if (textProFeatures != null && !textProFeatures.isEmpty()) {
                    bundle.putString("text_pro_features", textProFeatures);
                }
                if (imgProFeatures != null && !imgProFeatures.isEmpty()) {
                    bundle.putString("img_pro_features", imgProFeatures);
                }
                if (bgProFeatures != null && !bgProFeatures.isEmpty()) {
                    bundle.putString("bg_pro_features", bgProFeatures);
                }
                if (frameProFeatures != null && !frameProFeatures.isEmpty()) {
                    bundle.putString("frame_pro_features", frameProFeatures);
                }
                if (commonProFeatures != null && !commonProFeatures.isEmpty()) {
                    bundle.putString("common_pro_features", commonProFeatures);
                }
                if (extraParameter1 != null && !extraParameter1.isEmpty()) {
                    bundle.putString("extra_parameter_1", extraParameter1);
                }
                if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                    bundle.putString("extra_parameter_2", extraParameter2);
                }
                if (screenName != null && !screenName.isEmpty()) {
                    bundle.putString("screen_name", screenName);
                } else if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                    bundle.putString("screen_name", extraParameter2);
                }

                if (paywallVersion != null && !paywallVersion.isEmpty()) {
                    bundle.putString("name", paywallVersion);
                }
                String eventName = Analytics.putClickFrom("click_from", comeFrom, bundle, "y_t_o_f_").append(comeFrom).toString();
                Analytics3.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
                bundle.putAll(AnalyticsParams.getCommonParams());
                Analytics3.getSharedInstance().sendAnalyticsEvent("y_t_o_f_common", bundle);

            }
        }

        priceFormat = new DecimalFormat();
        priceFormat.setMaximumFractionDigits(2);

        appName = getString(com.karumi.dexter.R.string.app_name);
        getString(R.string.PRICE_CURRENCY);
        freeTrialPurchaseId = getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        activeSubsPurchaseId = getString(R.string.ACTIVE_SUBS_TWELVE_MONTHLY_PURCHASE_ID);
        defaultAmountWithCurrency = getString(R.string.DEFAULT_TWELVE_MONTHLY_PURCHASE_AMOUNT_WITH_CURRENCY);
        inAppPurchaseType = getString(R.string.INAPP);
        subsPurchaseType = getString(R.string.SUBS);
        bothPurchaseType = getString(R.string.BOTH);
        offerPurchaseType = getString(R.string.OFFER_APPLICATION_PURCHASE_TYPE);
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.OFFER_DEFAULT_FREE_TRIAL_PURCHASE_SELECTION));
        queryInventoryFailedMessage = activity.getString(R.string.msg_query_inventory_failed);
        restoreTryAgainMessage = getString(R.string.txt_purchase_restore_try_again);
        planType = 6;
        restoredSuccessMessage = getString(R.string.txt_purchase_restored_successfully);
        nothingToRestoreMessage = getString(R.string.txt_setting_purchase_nothing_to_restore);
        termsOfUseUrl = activity.getString(R.string.txt_purchase_terms_of_use_link);
        privacyPolicyUrl = activity.getString(R.string.txt_purchase_privacy_policy_link);
        applyDefaultPurchaseType(true);
    }



    @Override
    public final void onResume() {
        super.onResume();
        if (ActivityUtils.isContextAlive(activity)) {
            BillingManager.getInstance().setListener(this, activity);
        }


        if (!BillingManager.getInstance().flowInProgress) {

            if (BillingManager.getInstance().productDetailsMap != null
                    && !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                BillingManager.getInstance().queryPurchasesAsync(false, ActionType.AUTO_SYNC);
            } else {
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                }
                BillingManager.getInstance().resetRetryDelay();
                BillingManager.getInstance().queryProductDetails(true, ActionType.AUTO_SYNC);
            }
        }
    }




    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (ActivityUtils.isTablet(activity)) {
            rootView = layoutInflater.inflate(R.layout.fragment_free_trial_single_plan_tab, container, false);
            containerCard = rootView.findViewById(R.id.layContainer);
        } else {
            rootView = layoutInflater.inflate(R.layout.fragment_free_trial_single_plan, container, false);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {

                View closeButton = rootView.findViewById(R.id.btnClose);
                View mainParentLayout = rootView.findViewById(R.id.mainParentLayout);

                if (closeButton != null) {
                    AppStateStore listener = new AppStateStore(closeButton, AppStateStore.KIND_OFFER_INSETS, closeButton, mainParentLayout);
                    ViewCompat.setOnApplyWindowInsetsListener(closeButton, listener);
                }
            }
        }

        userReviewLayout = rootView.findViewById(R.id.layUserReview);
        loadingView = rootView.findViewById(R.id.layLoadingView);
        perYearPriceText = rootView.findViewById(R.id.txtPerYearPrice);
        subsPurchaseText = rootView.findViewById(R.id.txtSubsPurchase);
        planRecyclerView = rootView.findViewById(R.id.recyclerView);

        anchorView = rootView.findViewById(R.id.anchorView);
        subsPurchaseButton = rootView.findViewById(R.id.btnSubsPurchase);

        shadowLayout = rootView.findViewById(R.id.shdowLay);
        closeButton = rootView.findViewById(R.id.btnClose);
        headerImage = rootView.findViewById(R.id.imgView);
        backgroundImage = rootView.findViewById(R.id.imgBgView);
        shimmerBgLayout = rootView.findViewById(R.id.relativeWhiteSimmerBg);

        TextView oneTimeFeature = rootView.findViewById(R.id.txtTwelveMonthHeader);
        TextView proFeatures = rootView.findViewById(R.id.includedFeaturesTitle);
        twelveMonthsLayout = rootView.findViewById(R.id.layTwelveMonths);

        RelativeLayout trailTopBgLayout = rootView.findViewById(R.id.layTrailTopBgImg);
        restoreText = rootView.findViewById(R.id.txtRestore);

        twelveMonthCard = rootView.findViewById(R.id.cardTwelveMonth);

        separatorView = rootView.findViewById(R.id.trialAndFeatureSeparator);
        mainParentLayout = rootView.findViewById(R.id.mainParentLayout);
        scrollView = rootView.findViewById(com.facebook.R.id.scrollView);
        dueTodayText = rootView.findViewById(R.id.txtduetoday);
        privacyPolicyLink = rootView.findViewById(R.id.txtViewPrivacyPolicyLink);
        termsOfUseLink = rootView.findViewById(R.id.txtViewTermsOfUseLink);
        reminderText = rootView.findViewById(R.id.txtReminder);
        trustVideoImage1 = rootView.findViewById(R.id.img_trust_user_video_v1);
        trustVideoImage2 = rootView.findViewById(R.id.img_trust_user_video_v2);
        trustVideoImage3 = rootView.findViewById(R.id.img_trust_user_video_v3);
        featuresRecyclerView = rootView.findViewById(R.id.recyclerViewFeatures);
        if (fromOnboarding) {
            if (closeButton != null) {
                closeButton.setVisibility(View.GONE);
            }
        }


        setupContainer(containerCard);

        if (featuresRecyclerView != null && ActivityUtils.isContextAlive(activity) && isAdded()) {
            ArrayList<FeatureItem> featureItemArrayList = new ArrayList<>();
            if (isCreatePostCampaign) {

                featureItemArrayList.add(new FeatureItem(R.drawable.ic_premium_design, "10,000+ premium designs"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_no_ads_feature, "No ads"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_remove_watermark_feature, "No watermark"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_export_in_hd_quality, "Export in HD quality"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_branding_photo_frame, "Branding photo frame"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_post_scheduler, "Post scheduler"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_ai_caption_gen, "AI caption generator"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_ai_hashtag_gen, "AI hashtag generator"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_ai_bg_removal, "AI background removal"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_day_post_calender, "365 day post calendar"));
            } else {
                featureItemArrayList = new ArrayList<>();
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_post_scheduler, "Post scheduler"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_day_post_calender, "365 day post calendar"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_no_ads_feature, "No ads"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_remove_watermark_feature, "No watermark"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_premium_design, "10,000+ premium designs"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_export_in_hd_quality, "Export in HD quality"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_branding_photo_frame, "Branding photo frame"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_ai_caption_gen, "AI caption generator"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_ai_hashtag_gen, "AI hashtag generator"));
                featureItemArrayList.add(new FeatureItem(R.drawable.ic_ai_bg_removal, "AI background removal"));
            }

            if (!featureItemArrayList.isEmpty()) {
                if (featuresRecyclerView.getLayoutManager() == null) {
                    featuresRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                }

                // Create and set the adapter
                ColorListAdapter featureAdapter = new ColorListAdapter(activity, featureItemArrayList);


                featuresRecyclerView.setAdapter(featureAdapter);
            }
        }


        return rootView;

    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        if (shadowLayout != null && ActivityUtils.isContextAlive(activity) && isAdded()) {
            ActivityUtils.animatePulse(shadowLayout);
        }


        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            if (headerImageUrl != null && !headerImageUrl.isEmpty()) {
                if (headerImage != null) {
                    headerImage.setPadding(0, 0, 0, 0);
                    headerImage.invalidate();
                }

                if (backgroundImage != null) {
                    backgroundImage.setVisibility(View.GONE);
                }

                imageLoader.loadUrl(headerImage, headerImageUrl, new ClickCallback(this, 14));
            } else {

                if (headerImage != null) {

                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }

                    if (!isCreatePostCampaign) {

                        if (backgroundImage != null) {
                            backgroundImage.setVisibility(View.VISIBLE);
                        }

                        if (headerImage != null) {
                            headerImage.setPadding(0, 80, 0, 10);
                            headerImage.invalidate();
                        }
                    } else {

                        if (backgroundImage != null) {
                            backgroundImage.setVisibility(View.GONE);
                        }

                        if (headerImage != null) {
                            headerImage.setPadding(0, 0, 0, 0);
                            headerImage.invalidate();
                        }

                    }


                    int headerImgId = isCreatePostCampaign
                            ? R.drawable.img_trial_trust_create_post
                            : (((campaignGoal != null) && !campaignGoal.equalsIgnoreCase("Increase Followers")))
                            ? (campaignGoal.equalsIgnoreCase("Increase Engagement")
                            ? R.drawable.img_purchase_more_engagement
                            : (campaignGoal.equalsIgnoreCase("Reduce Workload")
                            ? R.drawable.img_purchase_work_load
                            : (campaignGoal.equalsIgnoreCase("Boost Traffic")
                            ? R.drawable.img_purchase_boost_traffic
                            : (campaignGoal.equalsIgnoreCase("Generate New Leads")
                            ? R.drawable.img_purchase_more_leads
                            : R.drawable.img_purchase_increase_followers))))
                            : R.drawable.img_purchase_increase_followers;


                    imageLoader.loadResource(headerImage, headerImgId);
                }

            }
        }


        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            if (!userReviewEnabled) {
                if (userReviewLayout != null) {
                    userReviewLayout.setVisibility(View.GONE);
                }
            }
        }


        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            if (closeButton != null && closeButton.getLayoutParams() != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
                if (layoutParams != null) {
                    if (closeButtonAtLeft) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                    } else {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                    }
                    closeButton.setLayoutParams(layoutParams);
                }
            }
        }


        BillingManager.getInstance().init(this, activity);

        handler = new Handler();
        delayedRunnable = new DeferredCall(this, 1);

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (subsPurchaseButton != null) {
            subsPurchaseButton.setOnClickListener(this);
        }

        if (twelveMonthsLayout != null) {
            twelveMonthsLayout.setOnClickListener(this);
        }
        if (restoreText != null) {
            restoreText.setOnClickListener(this);
        }
        if (privacyPolicyLink != null) {
            privacyPolicyLink.setOnClickListener(this);
        }
        if (termsOfUseLink != null) {
            termsOfUseLink.setOnClickListener(this);
        }



        if (trustVideoImage1 != null) {
            trustVideoImage1.setOnClickListener(this);
        }

        if (trustVideoImage2 != null) {
            trustVideoImage2.setOnClickListener(this);
        }

        if (trustVideoImage3 != null) {
            trustVideoImage3.setOnClickListener(this);
        }

        if (subsPurchaseText != null) {
            subsPurchaseText.setText(startTrialText);
        }

        if (reminderText != null) {
            reminderText.setText(useGoogleCopy ? reminderMessageGoogle : reminderMessage);
        }


        if (closeButton != null) {
            closeButton.setVisibility(closeButtonHidden ? View.GONE : View.VISIBLE);
        }


        String purchasedProductId = getPurchasedProductId();
        if ((purchasedProductId == null || purchasedProductId.isEmpty())) {
            updatePriceDisplay("onViewCreated \n");


            if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                if (BillingManager.getInstance().productDetailsMap != null &&
                        !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                    BillingManager.getInstance().queryProductDetails(false, ActionType.AUTO_SYNC);
                } else {
                    new Handler().post(new PendingTask(4));
                }
            }


            updateCtaText();

            if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
                if (planType == 6) {
                    subsPurchaseText.setText(startTrialText);
                } else {
                    if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
                        subsPurchaseText.setText(getString(R.string.txt_trust_screen_cta));
                    }
                }
            }


            if (!globalLayoutListenerAdded && ActivityUtils.isActivityAlive(activity) && isAdded()) {
                if (separatorView != null && separatorView.getViewTreeObserver() != null) {
                    globalLayoutListenerAdded = true;
                    separatorView.getViewTreeObserver().addOnGlobalLayoutListener(new SeparatorLayoutListener(this, 9));
                }
            }
        } else {

            dismissFreeTrial();

        }
    }


    public final void onPurchaseHandled(Purchase purchase, ActionType source) {


        if (purchaseInProgress) {
            purchaseCompletedFlag = true;
        }


        UserSession.getInstance().setPurchasedDetail(Analytics3.getMainInstance().getGson().toJson(purchase, Purchase.class));
        UserSession.getInstance().setPurchasedAdFree(true);
        UserSession.getInstance().setPurchaseAdFree(true);


        if (source == ActionType.RESTORE) {
            AnalyticsReporter.getInstance().sendQuestionnaireSafely(0, requireContext());
            showMessage(restoredSuccessMessage);

            new Handler().postDelayed(new DeferredCall(this, 0), 500);
        } else if (purchase != null) {

            boolean autoRenewing = purchase.isAutoRenewing();
            if (purchaseInProgress) {

                AnalyticsReporter.getInstance().sendQuestionnaireSafely(0, requireContext());
                if (autoRenewing) {
                    purchaseInProgress = false;
                    PermissionRequest hashtagGen = new PermissionRequest(activity, 2);
                    int no = OfferUtils.getFreeTrialDays(activity, freeTrialPurchaseId, ">" + " showPurchaseSuccessFullDialog() \n");
                    ApiConstants.isGoogleTrialCopy = useGoogleCopy;

                    if (trialNotificationEnabled && !useGoogleCopy) {
                        Calendar cal = Calendar.getInstance();
                        cal.add(Calendar.HOUR_OF_DAY, no == 7 ? 120 : 48);
                        cal.set(Calendar.SECOND, 0);
                        cal.set(Calendar.MILLISECOND, 0);
                        UserSession userSession = UserSession.getInstance();
                        ((SharedPreferences.Editor) userSession.editor).putLong("free_trial_notification_time", cal.getTimeInMillis());
                        ((SharedPreferences.Editor) userSession.editor).apply();

                        hashtagGen.scheduleFreeTrialNotification();

                    }


                    BillingManager.getInstance().isFreeTrialChecked = false;

                    purchaseInProgress = false;
                    if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                        String title = (null), action = (null);
                        if (planType == 6) {
                            title = welcomeMessage;
                        }

                        if (planType == 6) {

                            if (isCreatePostCampaign) {
                                action = useGoogleCopy
                                        ? getString(R.string.trial_action_create_post_google)
                                        : getString(R.string.trial_action_create_post);
                            } else if ((campaignGoal == null)) {
                                action = useGoogleCopy
                                        ? getString(R.string.trial_action_increase_followers_google)
                                        : getString(R.string.trial_action_increase_followers);
                            } else {
                                switch (campaignGoal) {
                                    case "Increase Followers":
                                        action = useGoogleCopy
                                                ? getString(R.string.trial_action_increase_followers_google)
                                                : getString(R.string.trial_action_increase_followers);
                                        break;

                                    case "Generate New Leads":
                                        action = useGoogleCopy
                                                ? getString(R.string.trial_action_generate_leads_google)
                                                : getString(R.string.trial_action_generate_leads);
                                        break;

                                    case "Increase Engagement":
                                        action = useGoogleCopy
                                                ? getString(R.string.trial_action_increase_engagement_google)
                                                : getString(R.string.trial_action_increase_engagement);
                                        break;

                                    case "Reduce Workload":
                                        action = useGoogleCopy
                                                ? getString(R.string.trial_action_reduce_workload_google)
                                                : getString(R.string.trial_action_reduce_workload);
                                        break;

                                    case "Boost Traffic":
                                        action = useGoogleCopy
                                                ? getString(R.string.trial_action_boost_traffic_google)
                                                : getString(R.string.trial_action_boost_traffic);
                                        break;

                                    default:
                                        action = useGoogleCopy
                                                ? getString(R.string.trial_action_increase_followers_google)
                                                : getString(R.string.trial_action_increase_followers);
                                        break;
                                }
                            }

                        }
                        DialogHelper.getInstance().showTrialSuccessDialog(getParentFragmentManager(), activity, title, action, new ClickCallback2(this, 21));

                    }
                }

            } else {

                if (!purchaseCompletedFlag) {
                    closeScreen();

                }

            }
        }


        String productId1 = getCurrentProductId();
        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            if (comeFrom != null && !comeFrom.isEmpty()
                    && productId1 != null && !productId1.isEmpty()) {
                if (purchaseTrackingPending) {
                    purchaseTrackingPending = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("source", FreeTrialSinglePlanFragment.class.getName());
                    bundle.putString("purchase_product_id", productId1);
                    bundle.putString("click_from", comeFrom);
                    if (textProFeatures != null && !textProFeatures.isEmpty()) {
                        bundle.putString("text_pro_features", textProFeatures);
                    }
                    if (imgProFeatures != null && !imgProFeatures.isEmpty()) {
                        bundle.putString("img_pro_features", imgProFeatures);
                    }
                    if (bgProFeatures != null && !bgProFeatures.isEmpty()) {
                        bundle.putString("bg_pro_features", bgProFeatures);
                    }
                    if (frameProFeatures != null && !frameProFeatures.isEmpty()) {
                        bundle.putString("frame_pro_features", frameProFeatures);
                    }
                    if (commonProFeatures != null && !commonProFeatures.isEmpty()) {
                        bundle.putString("common_pro_features", commonProFeatures);
                    }
                    if (extraParameter1 != null && !extraParameter1.isEmpty()) {
                        bundle.putString("extra_parameter_1", extraParameter1);
                    }
                    if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                        bundle.putString("extra_parameter_2", extraParameter2);
                    }
                    if (screenName != null && !screenName.isEmpty()) {
                        bundle.putString("screen_name", screenName);
                    } else if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                        bundle.putString("screen_name", extraParameter2);
                    }

                    if (paywallVersion != null && !paywallVersion.isEmpty()) {
                        bundle.putString("name", paywallVersion);
                    }
                    String analyticsEventKey = "p_s_f_" + comeFrom;
                    Analytics3.getSharedInstance().sendAnalyticsEvent(analyticsEventKey, bundle);
                    bundle.putAll(AnalyticsParams.getCommonParams());
                    Analytics3.getSharedInstance().sendAnalyticsEvent("p_s_f_common", bundle);
                }

            }
        }


    }

    public final void updateCtaText() {

            if (planType == 3) {
                if (subsPurchaseText != null) {
                    subsPurchaseText.setText(getString(R.string.txt_trust_screen_cta));
                }


                if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                    if (twelveMonthsLayout != null) {
                        if (twelveMonthCard != null) {
                            twelveMonthCard.setCardElevation(0);
                        }
                    }
                }
            }
            else if (planType == 6) {

                        subsPurchaseText.setText(startTrialText);
                    }
    }

    public final void showMessage(String str) {
        try {
            if (str != null && !str.isEmpty() && ActivityUtils.isContextAlive(activity) && isAdded()) {
                Dialog dialog = getDialog();
                if (dialog != null) {

                    Window window = dialog.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        ActivityUtils.showToastDelayed(null, activity, decorView, anchorView, str);
                    }

                }

            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void showRetrySnackbar(String message, BillingErrorSource operation, ActionType source) {
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {

                Window window = dialog.getWindow();
                if (window == null) {
                    return;
                }

                View decorView = window.getDecorView();

                if (ActivityUtils.isContextAlive(activity) && isAdded() && decorView != null && anchorView != null) {

                    if (message != null && !message.isEmpty()) {
                        snackbar = Snackbar.make(decorView, message, Snackbar.LENGTH_INDEFINITE);
                        if (snackbar != null) {
                            snackbar.setAnchorView(anchorView);
                            snackbar.setActionTextColor(DrawableUtils.getColor(activity, R.color.white));
                            snackbar.setAction("Retry", new ColorClickListener(this, 24, operation, source));
                            snackbar.show();
                        }

                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onProductDetailsResponse(List productDetailsList, ActionType source, boolean z) {
        BillingManager.getInstance().queryPurchasesAsync(z, source);
        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new DeferredCall(this, 2));
        }
    }

    @Override
    public final void onProductDetailsFailed(BillingResult billingError, String str, ActionType source) {
        if (str != null && !str.isEmpty()) {
            ActivityUtils.logBillingInfo(activity, "PURCHASE_FREE_TRIAL_SCREEN", str);
        }

        if (billingError != null) {
            switch (billingError.getResponseCode()) {

                case 2:
                    if (ActivityUtils.isContextAlive(activity)) {
                        showRetrySnackbar(queryInventoryFailedMessage, BillingErrorSource.QUERY_INVENTORY, source);
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onPurchaseFlowLaunchingFailed(String str, ActionType source) {
        purchaseInProgress = false;
        showMessage(str);
        logPurchaseFlowAnalytics();
    }

    @Override
    public final void onQueryPurchasesResponse(List list, ActionType purchaseSource) {
        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new PurchaseTask(this, 8, list, purchaseSource));
        }
    }

    @Override
    public final void onQueryPurchasesFailed(int i, String str, int i2, ActionType purchaseSource) {
        purchaseInProgress = false;
        String billingMethodViewTagData = "";
        String str1 = "";
        String buildErrorReport = "";


        if (purchaseSource == ActionType.RESTORE) {
            showMessage(restoreTryAgainMessage);
            return;
        }
        switch (i2) {
            case 1:
                billingMethodViewTagData = "queryPurchasesAsync ";
                str1 = "onQueryPurchasesResponse()";
                buildErrorReport = "Error occurred while QueryPurchase failed.";
                break;

            case 0:
                billingMethodViewTagData = "establishConnection ";
                str1 = "onPurchasesUpdated()";
                buildErrorReport = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
                break;
        }
        String productId = ActivityUtils.buildErrorReport("InAppBilling", billingMethodViewTagData, str1, buildErrorReport, i, appName, str);
        logPurchaseFlowAnalytics();

        if (i == 1) {
            return;
        }

        if (i == 3) {
            if (FirebaseCrashlytics.getInstance() != null) {
                BillingUtils.logToCrashlytics(productId, FirebaseCrashlytics.getInstance());
            }

            if (UserSession.getInstance().isPurchasedAdFree()) {

                String selectedProductId = "";
                Purchase purchase = null;
                if (UserSession.getInstance().getPurchasedDetail() != null && !BillingUtils.shouldSkipPurchaseCheck()) {
                    try {
                        purchase = Analytics3.getMainInstance().getGson().fromJson(UserSession.getInstance().getPurchasedDetail(), Purchase.class);
                    } catch (JsonSyntaxException e3) {
                        e3.printStackTrace();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }


                    if (purchase != null) {
                        try {
                            purchase.getProducts();
                            if (purchase.getProducts().size() > 0) {
                                for (int i3 = 0; i3 < purchase.getProducts().size(); i3++) {
                                    if (!purchase.getProducts().isEmpty() && purchase.getProducts().get(i3) != null && !purchase.getProducts().get(i3).isEmpty()) {
                                        selectedProductId = purchase.getProducts().get(i3);
                                        break;
                                    }
                                }
                            }
                        } catch (Throwable th2) {
                            th2.printStackTrace();
                        }
                    }


                    long k = 0;
                    if (purchase != null && purchase.getPurchaseTime() != 0) {
                        k = purchase.getPurchaseTime();
                    }


                    if (selectedProductId == null || selectedProductId.isEmpty() || k == 0) {
                        resetPurchaseState(false, purchaseSource);


                    } else if (freeTrialPurchaseId.equals(selectedProductId)) {
                        Long valueOf = purchase.getPurchaseTime();
                        if (!isFreeTrialActive(freeTrialPurchaseId, valueOf).booleanValue()) {
                            resetPurchaseState(false, purchaseSource);
                        }
                    } else if (activeSubsPurchaseId.equals(selectedProductId)) {
                        Long valueOf2 = purchase.getPurchaseTime();
                        if (!isFreeTrialActive(activeSubsPurchaseId, valueOf2).booleanValue()) {
                            resetPurchaseState(false, purchaseSource);
                        }
                    }
                } else {
                    resetPurchaseState(false, purchaseSource);
                }
            }
            return;
        }

        if (i == 7) {
            if (selectedPurchaseType.equals(inAppPurchaseType)) {
                onPurchaseHandled(null, purchaseSource);
            } else {
                onPurchaseHandled(null, purchaseSource);
            }
            return;
        }

        if (i != -2 && i != -1 && i != 2 && i != 4 && i != 8 && i != 12) {
            if (FirebaseCrashlytics.getInstance() != null) {
                BillingUtils.logToCrashlytics(productId, FirebaseCrashlytics.getInstance());
            }
            return;
        }
        showMessage(str);
    }

    @Override
    public final void onBillingClientRetryFailed(String str, BillingErrorSource billingOperation, ActionType source) {
        if (str != null && !str.isEmpty()) {
            String concat = str.concat(">" + " onBillingClientRetryFailed() \n");
            ActivityUtils.logBillingInfo(activity, "PURCHASE_FREE_TRIAL_SCREEN", concat);
        }

        purchaseInProgress = false;
        if (ActivityUtils.isContextAlive(activity)) {
            showRetrySnackbar(queryInventoryFailedMessage, billingOperation, source);
        }


        switch (billingOperation) {
            case QUERY_PURCHASE:
                if ((source != ActionType.RESTORE)) {
                    break;

                }
                showMessage(restoreTryAgainMessage);
                break;
            default:
                break;
        }
    }

    public final void logPurchaseFlowAnalytics() {
        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            String productId = getCurrentProductId();
            if (comeFrom != null && !comeFrom.isEmpty() && purchaseTrackingPending) {
                if (productId != null && !productId.isEmpty()) {
                    purchaseTrackingPending = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("source", FreeTrialSinglePlanFragment.class.getName());
                    if (textProFeatures != null && !textProFeatures.isEmpty()) {
                        bundle.putString("text_pro_features", textProFeatures);
                    }
                    if (imgProFeatures != null && !imgProFeatures.isEmpty()) {
                        bundle.putString("img_pro_features", imgProFeatures);
                    }
                    if (bgProFeatures != null && !bgProFeatures.isEmpty()) {
                        bundle.putString("bg_pro_features", bgProFeatures);
                    }
                    if (frameProFeatures != null && !frameProFeatures.isEmpty()) {
                        bundle.putString("frame_pro_features", frameProFeatures);
                    }

                    if (commonProFeatures != null && !commonProFeatures.isEmpty()) {
                        bundle.putString("common_pro_features", commonProFeatures);
                    }

                    if (productId != null && !productId.isEmpty()) {
                        bundle.putString("purchase_product_id", productId);
                    }

                    if (extraParameter1 != null && !extraParameter1.isEmpty()) {
                        bundle.putString("extra_parameter_1", extraParameter1);
                    }
                    if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                        bundle.putString("extra_parameter_2", extraParameter2.toLowerCase());
                    }
                    if (screenName != null && !screenName.isEmpty()) {
                        bundle.putString("screen_name", screenName);
                    } else if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                        bundle.putString("screen_name", extraParameter2);
                    }

                    if (paywallVersion != null && !paywallVersion.isEmpty()) {
                        bundle.putString("name", paywallVersion);
                    }
                    String eventName = Analytics.putClickFrom("click_from", comeFrom, bundle, "p_f_f_").append(comeFrom).toString();
                    Analytics3.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
                    bundle.putAll(AnalyticsParams.getCommonParams());
                    Analytics3.getSharedInstance().sendAnalyticsEvent("p_f_f_common", bundle);

                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubsPurchase: {
                String stringPurchaseId = (null);
                Purchase purchase = null;
                try {
                    purchase = Analytics3.getMainInstance().getGson().fromJson(UserSession.getInstance().getPurchasedDetail(), Purchase.class);
                } catch (JsonSyntaxException e2) {
                    e2.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }

                if (purchase != null) {
                    try {
                        purchase.getProducts();
                        if (purchase.getProducts().size() > 0) {
                            for (int i3 = 0; i3 < purchase.getProducts().size(); i3++) {
                                if (!purchase.getProducts().isEmpty() && purchase.getProducts().get(i3) != null && !purchase.getProducts().get(i3).isEmpty()) {
                                    stringPurchaseId = purchase.getProducts().get(i3);
                                    break;
                                }
                            }
                        }
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                }

                if (purchaseClickable) {
                    purchaseClickable = false;
                    selectedPurchaseType = subsPurchaseType;

                    if (planType == 6) {
                        handlePurchaseButtonClick(true);
                    }
                    else {
                        handlePurchaseButtonClick(false);
                    }
                }
                if (handler != null && delayedRunnable != null) {
                    handler.postDelayed(delayedRunnable, 800);
                }
                break;
            }

            case R.id.btnClose:
                dismissFreeTrial();
                break;
            case R.id.layTwelveMonths: {
                if (purchaseClickable) {
                    purchaseClickable = false;
                    selectedPurchaseType = subsPurchaseType;
                    planType = 6;
                    updateCtaText();
                    String currentProductId = getCurrentProductId();
                    // The purchase is launched only when the stored purchase does not already own this product
                    boolean launchPurchaseFlow = true;
                    if (UserSession.getInstance().isPurchasedAdFree()) {
                        if (UserSession.getInstance().getPurchasedDetail() == null || BillingUtils.shouldSkipPurchaseCheck()) {
                            launchPurchaseFlow = false;
                        } else {
                            Purchase purchase3 = null;
                            try {
                                purchase3 = Analytics3.getMainInstance().getGson().fromJson(UserSession.getInstance().getPurchasedDetail(), Purchase.class);
                            } catch (JsonSyntaxException e3) {
                                e3.printStackTrace();
                            } catch (Throwable th3) {
                                th3.printStackTrace();
                            }
                            if (purchase3 == null) {
                                launchPurchaseFlow = false;
                            } else {
                                String str6 = "";
                                if (BillingUtils.getProductCount(purchase3) > 0) {
                                    Iterator<String> it3 = purchase3.getProducts().iterator();
                                    while (it3.hasNext()) {
                                        String next = it3.next();
                                        if (next != null && next.length() > 0) {
                                            str6 = next;
                                            break;
                                        }
                                    }
                                }
                                if (!str6.isEmpty() && currentProductId.equals(str6)) {
                                    launchPurchaseFlow = false;
                                }
                            }
                        }
                    }

                    if (launchPurchaseFlow) {
                        delayMillis = 1000;
                        if (planType == 6) {
                            handlePurchaseButtonClick(true);
                        }
                        else {
                            handlePurchaseButtonClick(false);
                        }
                    } else {
                        delayMillis = 0;
                    }
                }
                if (handler != null && delayedRunnable != null) {
                    handler.postDelayed(delayedRunnable, delayMillis);
                }
                break;
            }
            case R.id.img_trust_user_video_v1:

                showTrustVideo(getTrustVideoUrl(0));
                break;
            case R.id.img_trust_user_video_v2:

                showTrustVideo(getTrustVideoUrl(1));
                break;
            case R.id.img_trust_user_video_v3:

                showTrustVideo(getTrustVideoUrl(2));
                break;
            case R.id.txtRestore:

                BillingManager.getInstance().queryPurchasesAsync(true, ActionType.RESTORE);

                break;

            case R.id.txtViewTermsOfUseLink:
                if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrlInCustomTab(activity, termsOfUseUrl);
                    } catch (Exception ex) {
                        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                            Toast.makeText(activity, activity.getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        }

                        ex.printStackTrace();
                    }
                }

                break;

            case R.id.txtViewPrivacyPolicyLink:

                if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrlInCustomTab(activity, privacyPolicyUrl);
                    } catch (Exception ex) {
                        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                            Toast.makeText(activity, activity.getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        }

                        ex.printStackTrace();
                    }
                }

                break;
            default:
                break;
        }
    }
    public static void openUrlInCustomTab(Activity context, String url) {
        if (ActivityUtils.isContextAlive(context)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.setUrlBarHidingEnabled(true);
            int color = (DrawableUtils.getColor(context, R.color.colorStart) | 0xff000000);
            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(color).build());
            CustomTabsIntent customTabsIntent = builder.build();
            String PLAYSTORE_URL = "http://play.google.com/";
            String PLAYSTORE_URL_HTTPS = "https://play.google.com/";
            String PLAYSTORE_PACKAGE_NAME = "com.android.vending";
            String CHROME_PACKAGE_NAME = "com.android.chrome";
            if (!(url.startsWith(PLAYSTORE_URL) || url.startsWith(PLAYSTORE_URL_HTTPS)) || !ActivityUtils.isPackageEnabled(context.getPackageManager(), PLAYSTORE_PACKAGE_NAME)) {
                if (ActivityUtils.isPackageEnabled(context.getPackageManager(), CHROME_PACKAGE_NAME)) {
                    customTabsIntent.intent.setPackage(CHROME_PACKAGE_NAME);
                    customTabsIntent.launchUrl(context, Uri.parse(url));
                    return;
                }
                customTabsIntent.launchUrl(context, Uri.parse(url));
                return;
            }
            customTabsIntent.intent.setPackage(PLAYSTORE_PACKAGE_NAME);
            customTabsIntent.launchUrl(context, Uri.parse(url));
        }
    }
    public final Boolean isFreeTrialActive(String productId, Long expiryTime) {

        if (expiryTime != 0L && productId != null && !productId.equals("") ) {
            Date date = new Date(expiryTime);
            Date nowDate = new Date();

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            if (productId.equals(freeTrialPurchaseId)) {
                if (BillingUtils.isPeriodOver(calendar, 1, 1, nowDate)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }

        } else {
            return false;
        }
    }
    public final void updatePriceDisplay(String errorMessage) {
        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            if (freeTrialPurchaseId != null && !freeTrialPurchaseId.isEmpty()) {
                try {
                    if (OfferUtils.hasOfferPlan(freeTrialPurchaseId)) {
                        ProductPriceInfo basePlan = OfferUtils.getBasePlanPricePhase(activity, freeTrialPurchaseId, "On0", errorMessage);
                        String freeTrialText = OfferUtils.getFreeTrialText(activity, freeTrialPurchaseId, errorMessage);
                        String currencySymbol = OfferUtils.extractCurrencySymbol(basePlan.formattedPrice);


                        if (freeTrialText != null && !freeTrialText.isEmpty() && basePlan.formattedPrice != null) {

                            String formattedAmount = OfferUtils.trimPriceDecimals(defaultAmountWithCurrency, basePlan.formattedPrice);

                            if (perYearPriceText != null) {
                                perYearPriceText.setText("then " + formattedAmount.concat("/year"));
                            }
                            if (dueTodayText != null) {
                                dueTodayText.setText(currencySymbol.concat(getString(R.string.due_today)));
                            }


                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            if (subsPurchaseButton != null) {
                subsPurchaseButton.setOnClickListener(this);
                if (subsPurchaseText != null) {
                    if (subsPurchaseText.getText() != null && subsPurchaseText.getText().toString() != null) {
                        if (!DateUtils2.isTextBlank(subsPurchaseText)) {
                            subsPurchaseButton.setTooltipText(subsPurchaseText.getText().toString());
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().hideLoading();
        BillingManager.getInstance().resetState();

        if (planRecyclerView != null) {
            planRecyclerView.setAdapter(null);
            planRecyclerView = null;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (subsPurchaseButton != null) {
            subsPurchaseButton = null;
        }

        if (shimmerBgLayout != null) {
            shimmerBgLayout.setOnClickListener(null);
            shimmerBgLayout = null;
        }

        if (privacyPolicyLink != null) {
            privacyPolicyLink.setOnClickListener(null);
            privacyPolicyLink = null;
        }

        if (trustVideoImage1 != null) {
            trustVideoImage1.setOnClickListener(null);
            trustVideoImage1 = null;
        }

        if (trustVideoImage2 != null) {
            trustVideoImage2.setOnClickListener(null);
            trustVideoImage2 = null;
        }

        if (trustVideoImage3 != null) {
            trustVideoImage3.setOnClickListener(null);
            trustVideoImage3 = null;
        }
        if (priceFormat != null) {
            priceFormat = null;
        }
        if (appName != null) {
            appName = null;
        }
        if (handler != null && delayedRunnable != null) {
            handler.removeCallbacks(delayedRunnable);
            handler = null;
            delayedRunnable = null;
        }
    }

    public final void resetPurchaseState(boolean force, ActionType purchaseSource) {

        UserSession.getInstance().setPurchasedDetail("");
        UserSession.getInstance().setPurchasedAdFree(false);
        UserSession.getInstance().setPurchaseAdFree(false);
        applyDefaultPurchaseType(force);


        if (purchaseSource == ActionType.RESTORE) {
            showMessage(nothingToRestoreMessage);
        }

    }

    public final void applyDefaultPurchaseType(boolean force) {
        if (force) {
            planType = defaultPurchaseSelection;
            if (offerPurchaseType.equals(inAppPurchaseType)) {
                selectedPurchaseType = inAppPurchaseType;
            } else if (offerPurchaseType.equals(subsPurchaseType)) {
                selectedPurchaseType = subsPurchaseType;
            } else if (offerPurchaseType.equals(bothPurchaseType)) {
                switch (defaultPurchaseSelection) {
                    case 1:
                    case 2:
                    case 3:
                    case 6:
                        selectedPurchaseType = subsPurchaseType;
                        break;

                    case 4:
                        selectedPurchaseType = inAppPurchaseType;
                        break;
                }
            }
        }
    }




    public final void closeScreen() {
        try {
            if (isAdded()) {

                PurchaseScreenManager.isOnboardingPaywallShowing = false;

                if (ActivityUtils.isContextAlive(fragmentActivity) && isAdded()) {
                    if (freeTrialListener != null) {
                        freeTrialListener.onDialogShown();
                    }
                }

                dismissAllowingStateLoss();
                logCloseAnalytics();
                refreshHostScreens();

                if (freeTrialListener != null) {
                    freeTrialListener.onFlowComplete(fragmentActivity);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public final void dismissFreeTrial() {
        try {

            if (UserSession.getInstance().isPurchasedAdFree() || !closeButtonHidden) {
                if (isAdded()) {
                    PurchaseScreenManager.isOnboardingPaywallShowing = false;
                    if (ActivityUtils.isContextAlive(fragmentActivity) && isAdded()) {
                        if (freeTrialListener != null) {
                            freeTrialListener.onDismiss();
                        }
                    }
                    dismissAllowingStateLoss();
                    logCloseAnalytics();
                    refreshHostScreens();

                    if (freeTrialListener != null) {
                        freeTrialListener.onFlowComplete(fragmentActivity);
                    }
                }


}

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshHostScreens() {
        if (!ActivityUtils.isContextAlive(fragmentActivity) || !isAdded()) {
            return;
        }

        if (lastSubscriptionState == UserSession.getInstance().isPurchasedAdFree())
            return;
        lastSubscriptionState = UserSession.getInstance().isPurchasedAdFree();


        ArrayList<Fragment> visibleFragments = new ArrayList<>();
        if (ActivityUtils.isContextAlive(fragmentActivity) && isAdded()) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                List<Fragment> list = fragmentManager.getFragments();
                collectVisibleFragments(list, visibleFragments);
            }
        }


        for (Fragment fragment : visibleFragments) {
            if (fragment != null) {
                fragment.onResume();
            }
        }


        if (fragmentActivity instanceof SearchResultActivity) {
            ((SearchResultActivity) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof EditActivity) {
            ((EditActivity) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof BusinessCardMainActivity) {
            ((BusinessCardMainActivity) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof ShareImgActivity) {
            ((ShareImgActivity) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof ToolsShareImgActivity) {
            ((ToolsShareImgActivity) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof BgRemoverShareImgActivity) {
            ((BgRemoverShareImgActivity) fragmentActivity).onResume();
        }

        if (fragmentActivity instanceof EraserActivity) {
            ((EraserActivity) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof ObCShapeMainActivity) {
            ((ObCShapeMainActivity) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof ObCShapeListActivity) {
            ((ObCShapeListActivity) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof ObFontMainActivity) {
            ((ObFontMainActivity) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof ObBgRemoverMainActivity) {
            ((ObBgRemoverMainActivity) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof ObIconsPickerIconsActivity) {
            ((ObIconsPickerIconsActivity) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof CreatePostActivity) {
            ((CreatePostActivity) fragmentActivity).onResume();
        }


        if (fragmentActivity instanceof ViewPostActivity) {
            ((ViewPostActivity) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof PreviewImageActivity) {
            ((PreviewImageActivity) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof BrandProfileActivity) {
            ((BrandProfileActivity) fragmentActivity).onResume();
        }


        if (fragmentActivity instanceof SearchResultActivityTab) {
            ((SearchResultActivityTab) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof BusinessCardMainActivityTab) {
            ((BusinessCardMainActivityTab) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof ShareImgActivityTab) {
            ((ShareImgActivityTab) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof ToolsShareImgActivityTab) {
            ((ToolsShareImgActivityTab) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof BgRemoverShareImgActivityTab) {
            ((BgRemoverShareImgActivityTab) fragmentActivity).onResume();
        }

        if (fragmentActivity instanceof EraserActivityTab) {
            ((EraserActivityTab) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof ObCShapeMainActivityTab) {
            ((ObCShapeMainActivityTab) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof ObCShapeListActivityTab) {
            ((ObCShapeListActivityTab) fragmentActivity).onResume();
        }

        if (fragmentActivity instanceof ObBgRemoverMainActivityTab) {
            ((ObBgRemoverMainActivityTab) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof EditActivityTab) {
            ((EditActivityTab) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof ObIconsPickerIconsActivityTab) {
            ((ObIconsPickerIconsActivityTab) fragmentActivity).onResume();
        }

        if (fragmentActivity instanceof CreatePostActivityTab) {
            ((CreatePostActivityTab) fragmentActivity).onResume();
        }


        if (fragmentActivity instanceof ViewPostActivityTab) {
            ((ViewPostActivityTab) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof PreviewImageActivityTab) {
            ((PreviewImageActivityTab) fragmentActivity).onResume();
        }
        if (fragmentActivity instanceof BrandProfileActivityTab) {
            ((BrandProfileActivityTab) fragmentActivity).onResume();
        }


    }


    public static void collectVisibleFragments(List<Fragment> fragments, ArrayList<Fragment> out) {
        try {
            if (fragments == null || fragments.isEmpty()) return;
            for (int i = 0; i < fragments.size(); i++) {
                Fragment f = fragments.get(i);
                if (f != null && f.isVisible()) {
                    out.add(f);
                    FragmentManager childManager = f.getChildFragmentManager();
                    if (childManager != null) {
                         List<Fragment> childList = childManager.getFragments();
                        collectVisibleFragments(childList, out);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void logCloseAnalytics() {

        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            if (comeFrom != null && !comeFrom.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("source", FreeTrialSinglePlanFragment.class.getName());
                if (textProFeatures != null && !textProFeatures.isEmpty()) {
                    bundle.putString("text_pro_features", textProFeatures);
                }
                if (imgProFeatures != null && !imgProFeatures.isEmpty()) {
                    bundle.putString("img_pro_features", imgProFeatures);
                }
                if (bgProFeatures != null && !bgProFeatures.isEmpty()) {
                    bundle.putString("bg_pro_features", bgProFeatures);
                }
                if (frameProFeatures != null && !frameProFeatures.isEmpty()) {
                    bundle.putString("frame_pro_features", frameProFeatures);
                }
                if (commonProFeatures != null && !commonProFeatures.isEmpty()) {
                    bundle.putString("common_pro_features", commonProFeatures);
                }
                if (extraParameter1 != null && !extraParameter1.isEmpty()) {
                    bundle.putString("extra_parameter_1", extraParameter1);
                }
                if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                    bundle.putString("extra_parameter_2", extraParameter2.toLowerCase());
                }
                if (screenName != null && !screenName.isEmpty()) {
                    bundle.putString("screen_name", screenName);
                } else if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                    bundle.putString("screen_name", extraParameter2);
                }

                if (paywallVersion != null && !paywallVersion.isEmpty()) {
                    bundle.putString("name", paywallVersion);
                }
                String eventName = Analytics.putClickFrom("click_from", comeFrom, bundle, "p_s_c_f_").append(comeFrom).toString();
                Analytics3.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
                bundle.putAll(AnalyticsParams.getCommonParams());
                Analytics3.getSharedInstance().sendAnalyticsEvent("p_s_c_f_common", bundle);

            }
        }
    }

    public final String getCurrentProductId() {
        switch (planType) {
            case 3:
                return activeSubsPurchaseId;
            case 6:
                return freeTrialPurchaseId;
        }
        return "";
    }
    public final void handlePurchaseButtonClick(boolean isOfferPlan) {


        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            Purchase purchase = null;
            try {
                purchase = Analytics3.getMainInstance().getGson().fromJson(UserSession.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e2) {
                e2.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            if (purchase != null) {
                String str3 = "";
                if (BillingUtils.getProductCount(purchase) > 0) {
                    Iterator<String> it2 = purchase.getProducts().iterator();
                    while (it2.hasNext()) {
                        String next = it2.next();
                        if (next != null && next.length() > 0) {
                            str3 = next;
                            break;
                        }
                    }
                }
                if (!str3.isEmpty() && getCurrentProductId().equals(str3)) {
                    if (purchase.isAutoRenewing() && ActivityUtils.isContextAlive(activity) && isAdded()) {
                        purchaseInProgress = false;

                        try {
                            Activity activity = this.activity;
                            BillingManager.getInstance().openUrl(activity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getCurrentProductId() + "&package=" + this.activity.getPackageName()));
                        } catch (ActivityNotFoundException e3) {
                            e3.printStackTrace();
                            Toast.makeText(this.activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        }
                    } else if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                        try {
                            Activity activity = this.activity;
                            BillingManager.getInstance().openUrl(activity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getCurrentProductId() + "&package=" + this.activity.getPackageName()));
                        } catch (ActivityNotFoundException e3) {
                            e3.printStackTrace();
                            Toast.makeText(this.activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (selectedPurchaseType.equals(subsPurchaseType)) {
                    launchPurchase(getCurrentProductId(), isOfferPlan);
                }
            } else if (selectedPurchaseType.equals(subsPurchaseType)) {
                launchPurchase(getCurrentProductId(), isOfferPlan);
            }
        }
    }


    public final void launchPurchase(String str, boolean isOfferPlan) {

        if (ActivityUtils.isContextAlive(activity) && isAdded()) {

            String productId = getCurrentProductId();
            if (comeFrom != null && !comeFrom.isEmpty()
                    && productId != null && !productId.isEmpty()) {

                purchaseTrackingPending = true;
                Bundle bundle = new Bundle();
                bundle.putString("source", FreeTrialSinglePlanFragment.class.getName());
                if (textProFeatures != null && !textProFeatures.isEmpty()) {
                    bundle.putString("text_pro_features", textProFeatures);
                }
                if (imgProFeatures != null && !imgProFeatures.isEmpty()) {
                    bundle.putString("img_pro_features", imgProFeatures);
                }
                if (bgProFeatures != null && !bgProFeatures.isEmpty()) {
                    bundle.putString("bg_pro_features", bgProFeatures);
                }
                if (frameProFeatures != null && !frameProFeatures.isEmpty()) {
                    bundle.putString("frame_pro_features", frameProFeatures);
                }

                if (commonProFeatures != null && !commonProFeatures.isEmpty()) {
                    bundle.putString("common_pro_features", commonProFeatures);
                }

                if (productId != null && !productId.isEmpty()) {
                    bundle.putString("purchase_product_id", productId);
                }

                if (extraParameter1 != null && !extraParameter1.isEmpty()) {
                    bundle.putString("extra_parameter_1", extraParameter1);
                }
                if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                    bundle.putString("extra_parameter_2", extraParameter2);
                }
                if (screenName != null && !screenName.isEmpty()) {
                    bundle.putString("screen_name", screenName);
                } else if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                    bundle.putString("screen_name", extraParameter2);
                }

                if (paywallVersion != null && !paywallVersion.isEmpty()) {
                    bundle.putString("name", paywallVersion);
                }
                String eventName = Analytics.putClickFrom("click_from", comeFrom, bundle, "p_b_c_f_").append(comeFrom).toString();
                Analytics3.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
                bundle.putAll(AnalyticsParams.getCommonParams());
                Analytics3.getSharedInstance().sendAnalyticsEvent("p_b_c_f_common", bundle);

            }
        }

        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }

        if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.isEmpty()) {
            BillingManager.getInstance().resetRetryDelay();
        }

        String oldProductId = getPurchasedProductId();
        String purchaseToken = "";
        if (UserSession.getInstance().isPurchasedAdFree() && UserSession.getInstance().getPurchasedDetail() != null && !BillingUtils.shouldSkipPurchaseCheck()) {
            Purchase purchase = null;
            try {
                purchase = Analytics3.getMainInstance().getGson().fromJson(UserSession.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e2) {
                e2.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            if (purchase != null && purchase.getPurchaseToken() != null && !purchase.getPurchaseToken().isEmpty()) {
                purchaseToken = purchase.getPurchaseToken();
            }
        }


        getPurchasedProductId();
        if (!oldProductId.isEmpty()) {
            purchaseInProgress = true;
            BillingManager.getInstance().initiatePurchaseFlow2(activity, "subs", str, oldProductId, purchaseToken, ActionType.PURCHASE_SUBS, isOfferPlan ? PurchaseType3.OFFER_PLAN : PurchaseType3.BASE_PLAN, "PURCHASE_FREE_TRIAL_SCREEN");
            return;
        }
        purchaseInProgress = true;
        BillingManager.getInstance().launchPurchaseFlow(activity, "subs", str, purchaseToken, ActionType.PURCHASE_SUBS, isOfferPlan ? PurchaseType3.OFFER_PLAN : PurchaseType3.BASE_PLAN, "PURCHASE_FREE_TRIAL_SCREEN");
    }

    public static String getPurchasedProductId() {
        String subscriptionProductId = "";
        if (!UserSession.getInstance().isPurchasedAdFree() || UserSession.getInstance().getPurchasedDetail() == null || BillingUtils.shouldSkipPurchaseCheck()) {
            return "";
        }
        Purchase purchase = null;
        try {
            purchase = Analytics3.getMainInstance().getGson().fromJson(UserSession.getInstance().getPurchasedDetail(), Purchase.class);
        } catch (JsonSyntaxException e2) {
            e2.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (purchase != null) {
            try {
                purchase.getProducts();
                if (purchase.getProducts().size() > 0) {
                    for (int i3 = 0; i3 < purchase.getProducts().size(); i3++) {
                        if (!purchase.getProducts().isEmpty() && purchase.getProducts().get(i3) != null && !purchase.getProducts().get(i3).isEmpty()) {
                            subscriptionProductId = purchase.getProducts().get(i3);
                            break;
                        }
                    }
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
        return subscriptionProductId;
    }


    public static String getTrustVideoUrl(int index) {
        try {
            JSONArray reviewArray = ImageCallback.getInstance().getTrustReviews();
            if (reviewArray != null && reviewArray.length() > index) {
                JSONObject reviewObj = reviewArray.getJSONObject(index);
                String returnUrl = reviewObj.getString("rediret_url");
                if (returnUrl != null && !returnUrl.isEmpty()) {

                    return ApiConstants.trustVideoBaseUrl + returnUrl;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }
    public final void showTrustVideo(String videoUrl) {
        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            if (videoUrl == null || videoUrl.isEmpty())
                return;

            String proName = subsPurchaseText != null && subsPurchaseText.getText() != null ? subsPurchaseText.getText().toString() : "";
            DialogHelper.getInstance().showVideoDialog(getChildFragmentManager(), activity, videoUrl, proName, new VideoDialogCallback(this, 3));
        }
    }

}
