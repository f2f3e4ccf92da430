package unnamed;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.material.materialswitch.MaterialSwitch;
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
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FreeTrialOfferFragment extends BaseBottomSheetFragment2 implements View.OnClickListener, BillingCallback {

    public static int defaultPurchaseSelection;

    public RecyclerView planRecyclerView;
    public RelativeLayout whiteShimmerBg;
    public RelativeLayout twelveMonthsLayout;
    public RelativeLayout oneWeekLayout;
    public RelativeLayout purchaseButton;
    public ImageView closeButton;
    public ImageView discountBadge;
    public CardView oneWeekCard;
    public CardView twelveMonthCard;
    public NestedScrollView scrollView;

    public final String welcomeTitle = "Welcome to Your 3-Days \nFree Trial!";

    public CardView containerCard;

    public int purchaseTypeIndex = 0;
    public String currentPurchaseType = "";

    public String lastSource = null;
    public String goalType = null;
    public boolean isCreatePostFlow = false;
    public boolean wasSubscribed = false;
    public boolean showTrialReminder = false;

    public Handler delayHandler;
    public PaywallRunnable delayedRunnable;
    public int delayMillis = 0;
    public Handler handler;

    public PaywallCallback paywallListener;

    public boolean isFromOnboarding = false;

    public int selectedPlan = 0; // 5 = weekly, 3 = twelve months, 6 = twelve months with free trial

    public String weeklyProductId = "";
    public String twelveMonthProductId = "";
    public String yearlyProductId = "";
    public String defaultYearlyAmount = "";
    public View rootView;
    public Activity activity;
    public FragmentActivity hostActivity;
    public TextView actionButton;
    public TextView yearlyPriceText;
    public TextView oneWeekFullPriceText;
    public TextView twelveMonthHeader;
    public DecimalFormat priceFormat;
    public String currencySymbol;
    public String appName = "Postwizz";
    public View anchorView;
    public String offerPurchaseType = "";
    public String inAppType = "";
    public String subsType = "";
    public String bothType = "";
    public String restoreRetryMessage = "";
    public String queryFailedMessage = "";
    public String nothingToRestoreMessage = "";
    public String restoredMessage = "";
    public boolean firstClick = true;
    public String comeFrom = "";
    public String textProFeatures = "";
    public String imgProFeatures = "";
    public String bgProFeatures = "";
    public String frameProFeatures = "";
    public String commonProFeatures = "";
    public boolean purchaseInProgress = false;
    public boolean purchaseCompleted = false;
    public View shadowLayout;
    public boolean isFromPreTrial = false;
    public String extraParameter1 = "";
    public String extraParameter2 = "";
    public boolean analyticsPending = false;
    public Snackbar snackbar;

    public MaterialSwitch trialSwitch;

    public long yearlyPrice;

    public TextView freeAccessText;
    public TextView cancelAnytimeText;
    public TextView dueTodayText;
    public TextView thenText;
    public TextView privacyPolicyLink;
    public TextView termsOfUseLink;
    public RecyclerView featuresRecyclerView;
    public String privacyPolicyUrl = "";
    public String termsOfUseUrl = "";

    public PaywallRunnable pendingRunnable;

    public LinearLayout subPurchaseContainer;
    public LinearLayout freeAccessLayout;
    public String purchaseConfigFrom = "";
    public FeatureAdapter featureAdapter;
    /** Review cards under the plans (set up by DelegatingCallbacks kind 24). */
    public MultiViewTypeAdapter featuresAdapter;
    public int unusedDelay;
    public String screenName = "";
    public String paywallSwitchVersion = "free_trial_paywall_switch_version";
    public TextView restoreButton;
    public String continueButtonText = "Continue for Free";
    public boolean hideCloseButton = false;
    public boolean isGoogleVariant = false;

    public FreeTrialOfferFragment() {
    }

    // Opens Play Store links in the Play Store app when available, otherwise prefers Chrome custom tabs
    public static void openUrl(Activity activity, String url) {
        if (AppUtils2.isContextAlive(activity)) {

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.setUrlBarHidingEnabled(true);
            int toolbarColor = ResourceCompat.getColor(activity, R.color.colorStart) | 0xff000000;
            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build());

            CustomTabsIntent customTabsLauncher = builder.build();
            Intent launchIntent = (Intent) customTabsLauncher.intent;

            if ((url.startsWith("http://play.google.com/") || (url.startsWith("https://play.google.com/"))) && (AppUtils2.isPackageEnabled(activity.getPackageManager(), "com.android.vending"))) {
                launchIntent.setPackage("com.android.vending");
                customTabsLauncher.launchUrl(activity, Uri.parse(url));
            } else {
                if (AppUtils2.isPackageEnabled(activity.getPackageManager(), "com.android.chrome")) {
                    launchIntent.setPackage("com.android.chrome");
                    customTabsLauncher.launchUrl(activity, Uri.parse(url));
                } else {
                    customTabsLauncher.launchUrl(activity, Uri.parse(url));
                }
            }
        }
    }

    public static String getFirstProductId() {
        if (AppStateStore.getInstance().isPurchasedAdFree() && AppStateStore.getInstance().getPurchasedDetail() != null && !StringUtils.isPurchaseCheckBypassed()) {

            Purchase objPurchase = null;
            String prodId = "";
            try {
                objPurchase = TypedHolder.getMainInstance().getGson().fromJson(AppStateStore.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (objPurchase != null) {
                try {
                    if (objPurchase.getProducts() != null && objPurchase.getProducts().size() > 0) {
                        for (int i = 0; i < objPurchase.getProducts().size(); i++) {
                            if (!objPurchase.getProducts().isEmpty()) {

                                if (objPurchase.getProducts().get(i) != null && !objPurchase.getProducts().get(i).isEmpty()) {
                                    prodId = objPurchase.getProducts().get(i);
                                    return prodId;
                                }
                            }

                        }
                        return prodId;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        } else {
            return "";
        }
        return "";
    }

    public static void collectVisibleFragments(List<Fragment> fragments, ArrayList<Fragment> out) {
        try {
            if (fragments == null || fragments.isEmpty()) return;

            for (int i = 0; i < fragments.size(); i++) {
                Fragment child = fragments.get(i);
                if (child == null || !child.isVisible()) continue;

                out.add(child);

                FragmentManager nestedFragmentManager = child.getChildFragmentManager();
                if (nestedFragmentManager != null) {
                    collectVisibleFragments(nestedFragmentManager.getFragments(), out);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final boolean shouldShowPaywall() {
        boolean showPaywall = true;

        String productId = getSelectedProductId();

        if (AppStateStore.getInstance().isPurchasedAdFree()) {

            if (AppStateStore.getInstance().getPurchasedDetail() != null && !StringUtils.isPurchaseCheckBypassed()) {

                String purchaseProdId = "";
                Purchase objPurchase = null;
                try {
                    objPurchase = TypedHolder.getMainInstance().getGson().fromJson(AppStateStore.getInstance().getPurchasedDetail(), Purchase.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (objPurchase != null) {
                    if (StringUtils.getProductCount(objPurchase) > 0) {
                        for (String p :
                                objPurchase.getProducts()) {
                            if (p != null && p.length() > 0) {
                                purchaseProdId = p;
                                break;
                            }
                        }
                    }
                    showPaywall = purchaseProdId.isEmpty() || !productId.equals(purchaseProdId);

                } else {
                    showPaywall = false;
                }
            } else {
                showPaywall = false;
            }
        }
        return showPaywall;
    }

    public final Boolean isWithinTrialPeriod(String planName, Long purchaseTime) {
        if (purchaseTime == 0 || planName == null || planName.equals("")) {
            return Boolean.FALSE;
        }

        Date purchaseDate = new Date(purchaseTime);
        Date currentDate = new Date();
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

        Calendar cal = Calendar.getInstance();
        cal.setTime(purchaseDate);

        if (planName.equals(weeklyProductId)) {
            boolean isWithin = StringUtils.isWithinPeriod(cal, Calendar.WEEK_OF_MONTH, 1, currentDate);
            return !isWithin;
        } else if (planName.equals(twelveMonthProductId)) {
            boolean isWithin = StringUtils.isWithinPeriod(cal, Calendar.YEAR, 1, currentDate);

            return !isWithin;
        } else {
            return Boolean.FALSE;
        }
    }

    public final void openSubscriptionManagement(boolean isOfferPlan) {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            String purchaseProdId = "";
            Purchase objPurchase = null;
            try {
                objPurchase = TypedHolder.getMainInstance().getGson().fromJson(AppStateStore.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (objPurchase != null) {

                if (StringUtils.getProductCount(objPurchase) > 0) {
                    for (String p :
                            objPurchase.getProducts()) {
                        if (p != null && p.length() > 0) {
                            purchaseProdId = p;
                            break;
                        }
                    }
                }
                if (!purchaseProdId.isEmpty() && getSelectedProductId().equals(purchaseProdId)) {
                    if (objPurchase.isAutoRenewing() && AppUtils2.isContextAlive(activity) && isAdded()) {
                        purchaseInProgress = false;
                        try {
                            BillingManager.getInstance().openUrl(activity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + activity.getPackageName()));
                        } catch (ActivityNotFoundException e2) {
                            e2.printStackTrace();
                            Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (AppUtils2.isContextAlive(activity) && isAdded()) {
                            try {
                                BillingManager.getInstance().openUrl(activity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + activity.getPackageName()));
                            } catch (ActivityNotFoundException e2) {
                                e2.printStackTrace();
                                Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    if (currentPurchaseType.equals(subsType)) {
                        launchPurchaseFlow(getSelectedProductId(), isOfferPlan);
                    }
                }
            } else {
                if (currentPurchaseType.equals(subsType)) {
                    launchPurchaseFlow(getSelectedProductId(), isOfferPlan);
                }
            }
        }

    }

    public final void logPurchaseFailedEvent() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            String productId = getSelectedProductId();
            if (comeFrom != null && !comeFrom.isEmpty() && analyticsPending && (productId != null && !productId.isEmpty())) {
                Bundle bundle = new Bundle();
                analyticsPending = false;
                bundle.putString("source", FreeTrialOfferFragment.class.getName());


                if (textProFeatures != null && !textProFeatures.isEmpty())
                    bundle.putString("text_pro_features", textProFeatures);

                if (imgProFeatures != null && !imgProFeatures.isEmpty())
                    bundle.putString("img_pro_features", imgProFeatures);

                if (bgProFeatures != null && !bgProFeatures.isEmpty())
                    bundle.putString("bg_pro_features", bgProFeatures);

                if (frameProFeatures != null && !frameProFeatures.isEmpty())
                    bundle.putString("frame_pro_features", frameProFeatures);

                if (commonProFeatures != null && !commonProFeatures.isEmpty())
                    bundle.putString("common_pro_features", commonProFeatures);

                if (!productId.isEmpty()) {
                    bundle.putString("purchase_product_id", productId);
                }

                if (extraParameter1 != null && !extraParameter1.isEmpty())
                    bundle.putString("extra_parameter_1", extraParameter1);

                if (extraParameter2 != null && !extraParameter2.isEmpty())
                    bundle.putString("extra_parameter_2", extraParameter2.toLowerCase());

                if (screenName != null && !screenName.isEmpty()) {
                    bundle.putString("screen_name", screenName);
                } else {
                    if (extraParameter2 != null && !extraParameter2.isEmpty())
                        bundle.putString("screen_name", extraParameter2);
                }

                if (paywallSwitchVersion != null && !paywallSwitchVersion.isEmpty())
                    bundle.putString("name", paywallSwitchVersion);

                bundle.putString("click_from", comeFrom);
                String eventName = "p_f_f_" + comeFrom;
                TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
                bundle.putAll(AssetReader.getCommonEventParams());
                TypedHolder.getSharedInstance().sendAnalyticsEvent("p_f_f_common", bundle);
            }
        }
    }

    public final void logPaywallCloseEvent() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (comeFrom != null && !comeFrom.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("source", FreeTrialOfferFragment.class.getName());


                if (textProFeatures != null && !textProFeatures.isEmpty())
                    bundle.putString("text_pro_features", textProFeatures);

                if (imgProFeatures != null && !imgProFeatures.isEmpty())
                    bundle.putString("img_pro_features", imgProFeatures);

                if (bgProFeatures != null && !bgProFeatures.isEmpty())
                    bundle.putString("bg_pro_features", bgProFeatures);

                if (frameProFeatures != null && !frameProFeatures.isEmpty())
                    bundle.putString("frame_pro_features", frameProFeatures);

                if (commonProFeatures != null && !commonProFeatures.isEmpty())
                    bundle.putString("common_pro_features", commonProFeatures);

                if (extraParameter1 != null && !extraParameter1.isEmpty())
                    bundle.putString("extra_parameter_1", extraParameter1);

                if (extraParameter2 != null && !extraParameter2.isEmpty())
                    bundle.putString("extra_parameter_2", extraParameter2.toLowerCase());

                if (screenName != null && !screenName.isEmpty()) {
                    bundle.putString("screen_name", screenName);
                } else {
                    if (extraParameter2 != null && !extraParameter2.isEmpty())
                        bundle.putString("screen_name", extraParameter2);
                }

                if (paywallSwitchVersion != null && !paywallSwitchVersion.isEmpty())
                    bundle.putString("name", paywallSwitchVersion);

                bundle.putString("click_from", comeFrom);
                String eventName = "p_s_c_f_" + comeFrom;
                TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
                bundle.putAll(AssetReader.getCommonEventParams());
                TypedHolder.getSharedInstance().sendAnalyticsEvent("p_s_c_f_common", bundle);
            }
        }
    }

    public final void refreshFragmentsOnResume() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            if (wasSubscribed != AppStateStore.getInstance().isPurchasedAdFree()) {
                wasSubscribed = AppStateStore.getInstance().isPurchasedAdFree();
                ArrayList<Fragment> fragments = new ArrayList<>();

                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        collectVisibleFragments(fragmentManager.getFragments(), fragments);
                    }
                }

                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        fragment.onResume();
                    }
                }

                if (hostActivity instanceof SearchResultActivity) {
                    ((SearchResultActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof EditActivity) {
                    ((EditActivity) hostActivity).onResume();
                }

                if (hostActivity instanceof BusinessCardMainActivity) {
                    ((BusinessCardMainActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof ShareImgActivity) {
                    ((ShareImgActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof ToolsShareImgActivity) {
                    ((ToolsShareImgActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof BgRemoverShareImgActivity) {
                    ((BgRemoverShareImgActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof EraserActivity) {
                    ((EraserActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof ObCShapeMainActivity) {
                    ((ObCShapeMainActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof ObCShapeListActivity) {
                    ((ObCShapeListActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof ObFontMainActivity) {
                    ((ObFontMainActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof ObBgRemoverMainActivity) {
                    ((ObBgRemoverMainActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof ObIconsPickerIconsActivity) {
                    ((ObIconsPickerIconsActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof CreatePostActivity) {
                    ((CreatePostActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof ViewPostActivity) {
                    ((ViewPostActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof PreviewImageActivity) {
                    ((PreviewImageActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof BrandProfileActivity) {
                    ((BrandProfileActivity) hostActivity).onResume();
                }

                // Tablet activities
                if (hostActivity instanceof SearchResultActivityTab) {
                    ((SearchResultActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof BusinessCardMainActivityTab) {
                    ((BusinessCardMainActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof ShareImgActivityTab) {
                    ((ShareImgActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof ToolsShareImgActivityTab) {
                    ((ToolsShareImgActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof BgRemoverShareImgActivityTab) {
                    ((BgRemoverShareImgActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof EraserActivityTab) {
                    ((EraserActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof ObCShapeMainActivityTab) {
                    ((ObCShapeMainActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof ObCShapeListActivityTab) {
                    ((ObCShapeListActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof ObBgRemoverMainActivityTab) {
                    ((ObBgRemoverMainActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof EditActivityTab) {
                    ((EditActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof ObIconsPickerIconsActivityTab) {
                    ((ObIconsPickerIconsActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof CreatePostActivityTab) {
                    ((CreatePostActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof ViewPostActivityTab) {
                    ((ViewPostActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof PreviewImageActivityTab) {
                    ((PreviewImageActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof BrandProfileActivityTab) {
                    ((BrandProfileActivityTab) hostActivity).onResume();
                }
            }
        }
    }

    public final void launchPurchaseFlow(String offerPlanName, boolean isForOfferPlan) {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            String productId = getSelectedProductId();
            if (comeFrom != null && !comeFrom.isEmpty() && (productId != null && !productId.isEmpty())) {
                Bundle bundle = new Bundle();
                analyticsPending = true;
                bundle.putString("source", FreeTrialOfferFragment.class.getName());


                if (textProFeatures != null && !textProFeatures.isEmpty())
                    bundle.putString("text_pro_features", textProFeatures);

                if (imgProFeatures != null && !imgProFeatures.isEmpty())
                    bundle.putString("img_pro_features", imgProFeatures);

                if (bgProFeatures != null && !bgProFeatures.isEmpty())
                    bundle.putString("bg_pro_features", bgProFeatures);

                if (frameProFeatures != null && !frameProFeatures.isEmpty())
                    bundle.putString("frame_pro_features", frameProFeatures);

                if (commonProFeatures != null && !commonProFeatures.isEmpty())
                    bundle.putString("common_pro_features", commonProFeatures);

                if (!productId.isEmpty()) {
                    bundle.putString("purchase_product_id", productId);
                }

                if (extraParameter1 != null && !extraParameter1.isEmpty())
                    bundle.putString("extra_parameter_1", extraParameter1);

                if (extraParameter2 != null && !extraParameter2.isEmpty())
                    bundle.putString("extra_parameter_2", extraParameter2);

                if (screenName != null && !screenName.isEmpty()) {
                    bundle.putString("screen_name", screenName);
                } else {
                    if (extraParameter2 != null && !extraParameter2.isEmpty())
                        bundle.putString("screen_name", extraParameter2);
                }

                if (paywallSwitchVersion != null && !paywallSwitchVersion.isEmpty())
                    bundle.putString("name", paywallSwitchVersion);

                bundle.putString("click_from", comeFrom);
                String eventName = "p_b_c_f_" + comeFrom;
                TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
                bundle.putAll(AssetReader.getCommonEventParams());
                TypedHolder.getSharedInstance().sendAnalyticsEvent("p_b_c_f_common", bundle);
            }
        }
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }

        if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.isEmpty()) {
            BillingManager.getInstance().resetRetryDelay();
        }

        String offeredProductPlanName = getFirstProductId();

        String oldSubsPlan = "";

        if (AppStateStore.getInstance().isPurchasedAdFree() && AppStateStore.getInstance().getPurchasedDetail() != null && !StringUtils.isPurchaseCheckBypassed()) {
            Purchase objPurchase = null;
            try {
                objPurchase = TypedHolder.getMainInstance().getGson().fromJson(AppStateStore.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (objPurchase != null) {
                if (objPurchase.getPurchaseToken() != null && !objPurchase.getPurchaseToken().isEmpty()) {
                    oldSubsPlan = objPurchase.getPurchaseToken();
                }
            }
        }
        getFirstProductId();

        if ((!offeredProductPlanName.isEmpty())) {
            purchaseInProgress = true;
            BillingManager.getInstance().initiatePurchaseFlow2(activity, "subs", offerPlanName, offeredProductPlanName, oldSubsPlan, ActionType.PURCHASE_SUBS, isForOfferPlan ? PurchaseType3.OFFER_PLAN : PurchaseType3.BASE_PLAN, "PURCHASE_FREE_TRIAL_SCREEN");
        } else {
            purchaseInProgress = true;
            BillingManager.getInstance().launchPurchaseFlow(activity, "subs", offerPlanName, oldSubsPlan, ActionType.PURCHASE_SUBS, isForOfferPlan ? PurchaseType3.OFFER_PLAN : PurchaseType3.BASE_PLAN, "PURCHASE_FREE_TRIAL_SCREEN");
        }
    }

    public final void setDefaultPlanSelection(boolean fromBilling) {
        if (fromBilling) {
            selectedPlan = defaultPurchaseSelection;
            if (offerPurchaseType.equals(inAppType)) {
                currentPurchaseType = inAppType;
            } else if (offerPurchaseType.equals(subsType)) {
                currentPurchaseType = subsType;
            } else if (offerPurchaseType.equals(bothType)) {
                int selection = defaultPurchaseSelection;
                if (selection == 1 || selection == 2 || selection == 3 || selection == 6) {
                    currentPurchaseType = subsType;
                } else if (selection == 4) {
                    currentPurchaseType = inAppType;
                }
            }
        }
    }

    public final void updatePriceDisplay() {
        if (weeklyProductId != null && !weeklyProductId.isEmpty()) {
            PurchaseConfig objPriceDTO = PriceFormatter.getPriceDetails(this.activity, weeklyProductId, "PURCHASE_FREE_TRIAL_SCREEN", "setPurchaseDetails() \n setWeeklyPriceDetails() ");
            if (objPriceDTO != null) {
                // yearly cost of the weekly plan
                yearlyPrice = Math.round(objPriceDTO.priceAmountMicros / 1000000f * 52f);

                if (AppUtils2.isContextAlive(activity) && oneWeekFullPriceText != null && isAdded()) {
                    oneWeekFullPriceText.setText(PriceFormatter.getPriceWithCurrencyCheck(getString(R.string.ACTIVE_SUBS_WEEKLY_PURCHASE_ID), objPriceDTO.formattedPrice));
                }
            }
        }

        if (trialSwitch != null) {
            if (trialSwitch.isChecked()) {
                String fullPrice = twelveMonthProductId;

                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    if (fullPrice != null && !fullPrice.isEmpty()) {


                        try {
                            if (PriceFormatter.hasFreeTrialOffer(fullPrice)) {
                                int appConfigDays = OfferUtils.getFreeTrialDays(activity, fullPrice, "onViewCreated() \n" + "> setTwelveMonthPriceByCurrency() \n");
                                if (twelveMonthHeader != null)
                                    twelveMonthHeader.setText(appConfigDays + " days for free");

                                PurchaseConfig objPriceDTO = PriceFormatter.getPriceDetails(activity, twelveMonthProductId, "Tn0", "onViewCreated() \n" + " setTwelveMonthPriceByCurrency() ");

                                String thirdWeeklyPrice = PriceFormatter.getOfferPrice(activity, fullPrice, "onViewCreated() \n" + "> setTwelveMonthPriceByCurrency() \n");

                                if (objPriceDTO != null) {
                                    long discountedPrice = Math.round(objPriceDTO.priceAmountMicros / 1000000f);

                                    long discountPercentage = Math.round(100L - discountedPrice * 100L / yearlyPrice);
                                }

                                long priceMicros = objPriceDTO.priceAmountMicros;
                                PriceFormatter.convertPrice(objPriceDTO, currencySymbol);

                                if (thirdWeeklyPrice != null && !thirdWeeklyPrice.isEmpty()) {
                                    String finalPrice = objPriceDTO.formattedPrice;

                                    if (finalPrice != null) {
                                        String priceForDisplay = PriceFormatter.getPriceWithCurrencyCheck(defaultYearlyAmount, finalPrice);
                                        String twoWeekPrice = PriceFormatter.getDueTodayPrefix(finalPrice);
                                        if (yearlyPriceText != null)
                                            yearlyPriceText.setText(priceForDisplay.concat("/year"));
                                        if (dueTodayText != null && twoWeekPrice != null)
                                            dueTodayText.setText(twoWeekPrice.concat(getString(R.string.due_today)));
                                    }


                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (purchaseButton != null) {
                        purchaseButton.setOnClickListener(this);
                        if (actionButton != null && actionButton.getText() != null && actionButton.getText().toString() != null && !LayoutUtils.isTextEmpty(actionButton))
                            purchaseButton.setTooltipText(actionButton.getText().toString());
                    }
                }
            } else {
                String fullPrice = yearlyProductId;

                if (fullPrice != null && !fullPrice.isEmpty()) {

                    PurchaseConfig objPriceDTO = PriceFormatter.getPriceDetails(this.activity, yearlyProductId, "PURCHASE_FREE_TRIAL_SCREEN", "setPurchaseDetails() \n setYearlyPriceDetails() ");

                    if (objPriceDTO != null) {
                        if (AppUtils2.isContextAlive(activity) && yearlyPriceText != null && isAdded()) {
                            yearlyPriceText.setText(PriceFormatter.getPriceWithCurrencyCheck(getString(R.string.ACTIVE_SUBS_TWELVE_MONTHLY_PURCHASE_ID), objPriceDTO.formattedPrice).concat("/year"));

                        }
                    }
                }
            }
        }
    }

    public final void showErrorMessage(String message) {
        try {
            if (message != null && !message.isEmpty() && AppUtils2.isContextAlive(activity) && isAdded()) {
                Dialog currentDialog = getDialog();
                if (currentDialog != null) {
                    Window window = currentDialog.getWindow();
                    if (window != null) {
                        View rootView = window.getDecorView();
                        AppUtils2.showToastDelayed(MessageType.DEFAULT, activity, rootView, anchorView, message);
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public final void showRetrySnackbar(String message, BillingErrorSource errorSource, ActionType actionType) {
        try {
            Dialog currentDialog = getDialog();
            if (currentDialog != null) {
                Window window = currentDialog.getWindow();
                if (window != null) {
                    View rootView = window.getDecorView();
                    if (AppUtils2.isContextAlive(activity) && isAdded() && rootView != null && anchorView != null && (message != null && !message.isEmpty())) {
                        snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE);
                        if (snackbar != null) {
                            snackbar.setAnchorView(anchorView);
                            snackbar.setActionTextColor(ResourceCompat.getColor(activity, R.color.white));
                            snackbar.setAction("Retry", new ActionClickListener(FreeTrialOfferFragment.this, 25, errorSource, actionType));
                            snackbar.show();
                        }
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public final void handlePurchaseResult(Purchase purchase, ActionType actionType) {
        if (purchaseInProgress) {
            purchaseCompleted = true;
        }

        AppStateStore.getInstance().setPurchasedDetail(TypedHolder.getMainInstance().getGson().toJson(purchase, Purchase.class));
        AppStateStore.getInstance().setPurchasedAdFree(true);
        AppStateStore.getInstance().setPurchaseAdFree(true);

        if (actionType == ActionType.RESTORE) {

            AnalyticsReporter.getInstance().sendQuestionnaireSafely(0, requireContext());

            showErrorMessage(restoredMessage);
            Handler handler = new Handler();
            handler.postDelayed(new PaywallRunnable(FreeTrialOfferFragment.this, 0), 500L);
        } else if (purchase != null) {
            boolean isSubsPurchased = purchase.isAutoRenewing();
            if (purchaseInProgress) {

                AnalyticsReporter.getInstance().sendQuestionnaireSafely(0, requireContext());

                if (isSubsPurchased) {
                    purchaseInProgress = false;
                    boolean reminderEnabled = showTrialReminder;
                    ReminderScheduler reminderScheduler = new ReminderScheduler(this.activity, 2);
                    int appConfigDays = OfferUtils.getFreeTrialDays(this.activity, twelveMonthProductId, "> showPurchaseSuccessFullDialog() \n");
                    AppConstants3.isGoogleTrialVariant = isGoogleVariant;
                    if (reminderEnabled && !isGoogleVariant && isFromPreTrial) {
                        Calendar c = Calendar.getInstance();
                        c.add(Calendar.HOUR_OF_DAY, appConfigDays == 7 ? 120 : 48);
                        c.set(Calendar.SECOND, 0);
                        c.set(Calendar.MILLISECOND, 0);
                        AppStateStore store = AppStateStore.getInstance();
                        long timeInMillis = c.getTimeInMillis();
                        ((SharedPreferences.Editor) store.editor).putLong("free_trial_notification_time", timeInMillis);
                        ((SharedPreferences.Editor) store.editor).apply();
                        reminderScheduler.scheduleReminder();
                    }
                    purchaseInProgress = false;
                    BillingManager.getInstance().isFreeTrialChecked = false;

                    if (AppUtils2.isContextAlive(activity) && isAdded()) {
                        boolean isTrialOn = (reminderEnabled && selectedPlan == 6 && isFromPreTrial);
                        String welcomeTitleText = isTrialOn ? welcomeTitle : null;
                        String actionText = null;

                        if (isTrialOn) {
                            if (isCreatePostFlow) {
                                actionText = getString(isGoogleVariant ? R.string.trial_action_create_post_google : R.string.trial_action_create_post);
                            } else {
                                if (goalType == null) {
                                    actionText = getString(isGoogleVariant ? R.string.trial_action_increase_followers_google : R.string.trial_action_increase_followers);
                                } else {
                                    switch (goalType) {
                                        case "Increase Followers":
                                            actionText = getString(isGoogleVariant ? R.string.trial_action_increase_followers_google : R.string.trial_action_increase_followers);
                                            break;
                                        case "Generate New Leads":
                                            actionText = getString(isGoogleVariant ? R.string.trial_action_generate_leads_google : R.string.trial_action_generate_leads);
                                            break;
                                        case "Increase Engagement":
                                            actionText = getString(isGoogleVariant ? R.string.trial_action_increase_engagement_google : R.string.trial_action_increase_engagement);
                                            break;
                                        case "Boost Traffic":
                                            actionText = getString(isGoogleVariant ? R.string.trial_action_boost_traffic_google : R.string.trial_action_boost_traffic);
                                            break;
                                        case "Reduce Workload":
                                            actionText = getString(isGoogleVariant ? R.string.trial_action_reduce_workload_google : R.string.trial_action_reduce_workload);
                                            break;
                                        default:
                                            actionText = getString(isGoogleVariant ? R.string.trial_action_increase_followers_google : R.string.trial_action_increase_followers);
                                            break;
                                    }
                                }
                            }
                        }

                        DialogHelper.getInstance().showTrialWelcomeDialog(getParentFragmentManager(), activity, welcomeTitleText, actionText, new CallbackAdapter(FreeTrialOfferFragment.this, 29));
                    }
                }
            } else if (!purchaseCompleted) {
                dismissAndRecordSkip();
            }
        }

        String productId = getSelectedProductId();
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (comeFrom != null && !comeFrom.isEmpty() && (productId != null && !productId.isEmpty()) && analyticsPending) {
                Bundle bundle = new Bundle();
                analyticsPending = false;
                bundle.putString("source", FreeTrialOfferFragment.class.getName());
                bundle.putString("purchase_product_id", productId);
                bundle.putString("click_from", comeFrom);

                if (textProFeatures != null && !textProFeatures.isEmpty())
                    bundle.putString("text_pro_features", textProFeatures);

                if (imgProFeatures != null && !imgProFeatures.isEmpty())
                    bundle.putString("img_pro_features", imgProFeatures);

                if (bgProFeatures != null && !bgProFeatures.isEmpty())
                    bundle.putString("bg_pro_features", bgProFeatures);

                if (frameProFeatures != null && !frameProFeatures.isEmpty())
                    bundle.putString("frame_pro_features", frameProFeatures);

                if (commonProFeatures != null && !commonProFeatures.isEmpty())
                    bundle.putString("common_pro_features", commonProFeatures);

                if (extraParameter1 != null && !extraParameter1.isEmpty())
                    bundle.putString("extra_parameter_1", extraParameter1);

                if (extraParameter2 != null && !extraParameter2.isEmpty())
                    bundle.putString("extra_parameter_2", extraParameter2);

                if (screenName != null && !screenName.isEmpty()) {
                    bundle.putString("screen_name", screenName);
                } else {
                    if (extraParameter2 != null && !extraParameter2.isEmpty())
                        bundle.putString("screen_name", extraParameter2);
                }

                if (paywallSwitchVersion != null && !paywallSwitchVersion.isEmpty())
                    bundle.putString("name", paywallSwitchVersion);

                String eventName = "p_s_f_" + comeFrom;
                TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);

                bundle.putAll(AssetReader.getCommonEventParams());
                TypedHolder.getSharedInstance().sendAnalyticsEvent("p_s_f_common", bundle);
            }
        }
    }

    public final void updatePlanSelectionUi() {
        // Deselect both plans visually first
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (oneWeekLayout != null) {
                oneWeekLayout.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_white_free_trial_purchase_plan));
            }
        }
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (twelveMonthsLayout != null) {
                twelveMonthsLayout.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_free_trial_purchase_plan));
            }
        }
        if (oneWeekCard != null) oneWeekCard.setCardElevation(0f);
        if (twelveMonthCard != null) twelveMonthCard.setCardElevation(0f);

        // Select the chosen one
        switch (selectedPlan) {
            case 3: // twelve months
                if (actionButton != null) {
                    actionButton.setText(getString(R.string.Continue));
                }
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    if (twelveMonthsLayout != null && twelveMonthCard != null) {
                        twelveMonthsLayout.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_free_trial_purchase_plan));
                        oneWeekLayout.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_white_free_trial_purchase_plan));
                        twelveMonthCard.setCardElevation(0f);
                    }
                }
                break;
            case 5: // weekly
                if (actionButton != null) {
                    actionButton.setText(getString(R.string.Continue));
                }
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    if (oneWeekLayout != null && oneWeekCard != null) {
                        oneWeekLayout.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_free_trial_purchase_plan));
                        twelveMonthsLayout.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_white_free_trial_purchase_plan));
                        oneWeekCard.setCardElevation(0f);
                    }
                }
                break;
            case 6: // twelve months with free trial
                actionButton.setText(continueButtonText);
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    if (twelveMonthsLayout != null && twelveMonthCard != null) {
                        twelveMonthsLayout.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_free_trial_purchase_plan));
                        oneWeekLayout.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_white_free_trial_purchase_plan));
                        twelveMonthCard.setCardElevation(0f);
                    }
                }
                break;
            default:
                break;
        }
    }

    public final void handleNoPurchase(boolean isFromOtherSource, ActionType actionType) {
        AppStateStore.getInstance().setPurchasedDetail("");
        AppStateStore.getInstance().setPurchasedAdFree(false);
        AppStateStore.getInstance().setPurchaseAdFree(false);
        setDefaultPlanSelection(isFromOtherSource);
        if (actionType == ActionType.RESTORE)
            showErrorMessage(nothingToRestoreMessage);
    }

    public final void dismissPaywall() {
        try {
            if (!AppStateStore.getInstance().isPurchasedAdFree() && hideCloseButton) {
                return;
            }
            if (isAdded()) {
                PurchaseScreenManager.isSwitchPaywallShowing = false;

                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    if (paywallListener != null) paywallListener.onDismiss();
                }

                dismissAllowingStateLoss();
                logPaywallCloseEvent();

                refreshFragmentsOnResume();

                if (paywallListener != null) paywallListener.onFlowComplete(hostActivity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final int getStyleRes() {
        return fullWidth ? R.style.BSDTransparentStyle : R.style.BSDStyle;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    // BILLING CALLBACKS
    @Override
    public final void onBillingClientRetryFailed(String errorReport, BillingErrorSource errorSource, ActionType actionType) {

        if (errorReport != null && !errorReport.isEmpty()) {
            String s = errorReport + "> onBillingClientRetryFailed() \n";
            ActivityUtils.logBillingInfo(activity, "PURCHASE_FREE_TRIAL_SCREEN", s);
        }

        purchaseInProgress = false;

        if (AppUtils2.isContextAlive(activity)) {
            showRetrySnackbar(queryFailedMessage, errorSource, actionType);
        }

        switch (errorSource) {
            case QUERY_PURCHASE: {
                if (actionType == ActionType.RESTORE) {
                    showErrorMessage(restoreRetryMessage);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                logPaywallCloseEvent();
                dismissPaywall();
                break;
            case R.id.btnSubsPurchase: {
                Purchase objPurchase = null;
                try {
                    objPurchase = TypedHolder.getMainInstance().getGson().fromJson(AppStateStore.getInstance().getPurchasedDetail(), Purchase.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (objPurchase != null) {
                    try {
                        if (objPurchase.getProducts() != null && objPurchase.getProducts().size() > 0) {
                            for (int i = 0; i < objPurchase.getProducts().size(); i++) {
                                if (!objPurchase.getProducts().isEmpty() && objPurchase.getProducts().get(i) != null && !objPurchase.getProducts().get(i).isEmpty()) {
                                    String purchasedProductId = objPurchase.getProducts().get(i);
                                    break;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (firstClick) {
                    firstClick = false;
                    currentPurchaseType = subsType;
                    if (selectedPlan == 6) {
                        openSubscriptionManagement(true);
                    } else {
                        openSubscriptionManagement(false);
                    }
                }
                if (delayHandler != null && delayedRunnable != null) {
                    delayHandler.postDelayed(delayedRunnable, 800L);
                }
                break;
            }
            case R.id.layOneWeek: {
                if (firstClick) {
                    firstClick = false;
                    currentPurchaseType = subsType;
                    if (selectedPlan != 5) {
                        selectedPlan = 5;
                        updatePlanSelectionUi();
                        if (shouldShowPaywall()) {
                            delayMillis = 1000;
                            openSubscriptionManagement(false);
                        } else {
                            delayMillis = 0;
                        }
                    }
                }
                if (delayHandler != null && delayedRunnable != null) {
                    delayHandler.postDelayed(delayedRunnable, delayMillis);
                }
                break;
            }
            case R.id.layTwelveMonths: {
                if (firstClick) {
                    firstClick = false;
                    currentPurchaseType = subsType;
                    if (trialSwitch != null && trialSwitch.isChecked()) {
                        selectedPlan = 6;
                    } else {
                        selectedPlan = 3;
                    }
                    updatePlanSelectionUi();
                    if (shouldShowPaywall()) {
                        delayMillis = 1000;
                        if (selectedPlan == 6) {
                            openSubscriptionManagement(true);
                        } else {
                            openSubscriptionManagement(false);
                        }
                    } else {
                        delayMillis = 0;
                    }
                }
                if (delayHandler != null && delayedRunnable != null) {
                    delayHandler.postDelayed(delayedRunnable, delayMillis);
                }
                break;
            }
            case R.id.txtRestore:
                BillingManager.getInstance().queryPurchasesAsync(true, ActionType.RESTORE);
                break;
            case R.id.txtViewPrivacyPolicyLink:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrl(activity, privacyPolicyUrl);
                    } catch (Exception ex) {
                        if (AppUtils2.isContextAlive(activity) && isAdded()) {
                            Toast.makeText(activity, activity.getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        }
                        ex.printStackTrace();
                    }
                }
                break;
            case R.id.txtViewTermsOfUseLink:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrl(activity, termsOfUseUrl);
                    } catch (Exception ex) {
                        if (AppUtils2.isContextAlive(activity) && isAdded()) {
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

    @Override
    public final void onProductDetailsResponse(List productDetailsList, ActionType actionType, boolean isResumed) {

        BillingManager.getInstance().queryPurchasesAsync(isResumed, actionType);
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new PaywallRunnable(this, 3));
        }
    }

    @Override
    public final void onProductDetailsFailed(BillingResult result, String productId, ActionType actionType) {

        if (productId != null && !productId.isEmpty()) {
            ActivityUtils.logBillingInfo(activity, "PURCHASE_FREE_TRIAL_SCREEN", productId);
        }

        if (result != null && result.getResponseCode() == 2 && AppUtils2.isContextAlive(activity)) {
            showRetrySnackbar(queryFailedMessage, BillingErrorSource.QUERY_INVENTORY, actionType);
        }

    }

    @Override
    public final void onQueryPurchasesResponse(List purchases, ActionType actionType) {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new PurchaseTask(FreeTrialOfferFragment.this, 9, purchases, actionType));
        }
    }

    @Override
    public final void onQueryPurchasesFailed(int errorSource, String errorMessage, int responseFrom, ActionType actionType) {

        purchaseInProgress = false;

        if (actionType == ActionType.RESTORE) {
            showErrorMessage(restoreRetryMessage);
            return;
        }

        String functionNames;
        String method;
        String commonMessage;
        switch (responseFrom) {
            case 0:
                functionNames = "establishConnection ";
                method = "onPurchasesUpdated()";
                commonMessage = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
                break;
            case 1:
                functionNames = "queryPurchasesAsync ";
                method = "onQueryPurchasesResponse()";
                commonMessage = "Error occurred while QueryPurchase failed.";
                break;
            default:
                functionNames = "";
                method = "";
                commonMessage = "";
                break;
        }

        String errorReport = AppUtils2.buildErrorReport("InAppBilling", functionNames, method, commonMessage, errorSource, appName, errorMessage);

        logPurchaseFailedEvent();

        switch (errorSource) {
            case 3: {
                if (FirebaseCrashlytics.getInstance() != null) {
                    StringUtils.logToCrashlytics(errorReport, FirebaseCrashlytics.getInstance());
                }

                if (AppStateStore.getInstance().isPurchasedAdFree()) {

                    Purchase objPurchase = null;
                    String purchaseProdId = "";
                    if (AppStateStore.getInstance().getPurchasedDetail() == null || StringUtils.isPurchaseCheckBypassed()) {
                        handleNoPurchase(false, actionType);
                    } else {
                        try {
                            objPurchase = TypedHolder.getMainInstance().getGson().fromJson(AppStateStore.getInstance().getPurchasedDetail(), Purchase.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (objPurchase != null) {
                            try {
                                if (objPurchase.getProducts() != null && objPurchase.getProducts().size() > 0) {
                                    for (int i = 0; i < objPurchase.getProducts().size(); i++) {
                                        if (!objPurchase.getProducts().isEmpty()) {

                                            if (objPurchase.getProducts().get(i) != null && !objPurchase.getProducts().get(i).isEmpty()) {
                                                purchaseProdId = objPurchase.getProducts().get(i);
                                                break;
                                            }
                                        }

                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                        long time = 0;

                        if (objPurchase != null && objPurchase.getPurchaseTime() != 0) {
                            time = objPurchase.getPurchaseTime();
                        }

                        if (purchaseProdId == null || purchaseProdId.isEmpty() || time == 0) {
                            handleNoPurchase(false, actionType);
                            return;
                        } else {
                            if (weeklyProductId.equals(purchaseProdId)) {
                                Long purchasedTime = objPurchase.getPurchaseTime();
                                if (!isWithinTrialPeriod(weeklyProductId, purchasedTime))
                                    handleNoPurchase(false, actionType);
                                return;
                            }
                            if (twelveMonthProductId.equals(purchaseProdId)) {
                                Long purchasedTime = objPurchase.getPurchaseTime();
                                if (!isWithinTrialPeriod(twelveMonthProductId, purchasedTime))
                                    handleNoPurchase(false, actionType);
                                return;
                            }
                            if (yearlyProductId.equals(purchaseProdId)) {
                                Long purchasedTime = objPurchase.getPurchaseTime();
                                if (!isWithinTrialPeriod(yearlyProductId, purchasedTime))
                                    handleNoPurchase(false, actionType);
                                return;
                            }

                        }
                    }
                }
                return;
            }
            case 1:
                return;
            case -2:
            case -1:
            case 2:
            case 4:
            case 8:
            case 12:
                showErrorMessage(errorMessage);
                return;
            case 7: { // Item already owned
                if (currentPurchaseType.equals(inAppType)) {
                    handlePurchaseResult(null, actionType);
                } else {
                    handlePurchaseResult(null, actionType);
                }
                return;
            }
            default: {
                if (FirebaseCrashlytics.getInstance() != null)
                    StringUtils.logToCrashlytics(errorReport, FirebaseCrashlytics.getInstance());
            }
        }
    }

    @Override
    public final void onPurchaseFlowLaunchingFailed(String errorMessage, ActionType actionType) {

        purchaseInProgress = false;
        showErrorMessage(errorMessage);
        logPurchaseFailedEvent();
    }

    // BILLING CALLBACKS END

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wasSubscribed = AppStateStore.getInstance().isPurchasedAdFree();

        if (savedInstanceState != null) dismissPaywall();

        Bundle argumentsBundle = this.getArguments();

        if (argumentsBundle != null) {
            purchaseConfigFrom = argumentsBundle.getString("purchase_config_from");
            comeFrom = argumentsBundle.getString("come_from");
            textProFeatures = argumentsBundle.getString("text_pro_features");
            bgProFeatures = argumentsBundle.getString("bg_pro_features");
            imgProFeatures = argumentsBundle.getString("img_pro_features");
            frameProFeatures = argumentsBundle.getString("frame_pro_features");
            commonProFeatures = argumentsBundle.getString("common_pro_features");
            isFromPreTrial = argumentsBundle.getBoolean("is_from_pre_trial");
            isFromOnboarding = argumentsBundle.getBoolean("is_from_onboarding");

            extraParameter1 = argumentsBundle.getString("extra_parameter_1");
            extraParameter2 = argumentsBundle.getString("extra_parameter_2");

            screenName = argumentsBundle.getString("screen_name");

            lastSource = AppStateStore.getInstance().getUserOnboardingIntention();
            goalType = AppStateStore.getInstance().getUserOnboardingGoal();

            isCreatePostFlow = lastSource != null && lastSource.equalsIgnoreCase("Create a Post");
        }

        if (AppUtils2.isActivityAlive(activity) && isAdded()) {

            PaywallConfig config = FreeTrialConfigManager.getInstance().getConfig();
            if (config != null) {
                String launchDestination = null;
                if (getArguments() != null) {
                    launchDestination = getArguments().getString("purchase_default_source");
                }
                if (launchDestination != null && !launchDestination.isEmpty()) {
                    PaywallConfig.DefaultPaywall defaultPaywall = null;
                    if (launchDestination.equalsIgnoreCase("inner_default")) {
                        if (purchaseConfigFrom != null && !purchaseConfigFrom.isEmpty()) {
                            if (purchaseConfigFrom.equalsIgnoreCase("onboarding_flow") && config.getOnboardingPaywall() != null) {
                                defaultPaywall = config.getOnboardingPaywall().getDefaultPaywall();
                            } else if (purchaseConfigFrom.equalsIgnoreCase("app_startup_flow") && config.getAppStartupPaywall() != null) {
                                defaultPaywall = config.getAppStartupPaywall().getDefaultPaywall();
                            } else if (purchaseConfigFrom.equalsIgnoreCase("template_save_flow") && config.getMenuSavePaywall() != null) {
                                defaultPaywall = config.getMenuSavePaywall().getDefaultPaywall();
                            } else if (purchaseConfigFrom.equalsIgnoreCase("other_placement_flow") && config.getOtherPlacementPaywall() != null) {
                                defaultPaywall = config.getOtherPlacementPaywall().getDefaultPaywall();
                            }
                        }
                    } else if (launchDestination.equalsIgnoreCase("outer_default")) {
                        defaultPaywall = config.getDefaultPaywall();
                    }

                    if (defaultPaywall != null) {
                        String cta = defaultPaywall.getTrialPlanCtaText();
                        if (cta != null && !cta.isEmpty()) {
                            continueButtonText = cta;
                        }
                        String isFreeAccess = defaultPaywall.getShowCloseIcon();
                        if (isFreeAccess != null && !isFreeAccess.isEmpty() && isFreeAccess.equalsIgnoreCase("0")) {
                            hideCloseButton = true;
                        }
                    }
                } else {
                    if (purchaseConfigFrom != null && !purchaseConfigFrom.isEmpty() && purchaseConfigFrom.equalsIgnoreCase("onboarding_flow")) {
                        if (config.getOnboardingPaywall() != null && config.getOnboardingPaywall().getFreeTrialSwitchVersion() != null) {
                            String cta = config.getOnboardingPaywall().getFreeTrialSwitchVersion().getTrialPlanCtaText();
                            if (cta != null && !cta.isEmpty()) {
                                continueButtonText = cta;
                            }
                            String test = config.getOnboardingPaywall().getFreeTrialSwitchVersion().getTrialPaywallName();
                            if (test != null && !test.isEmpty()) {
                                paywallSwitchVersion = test;
                            }
                            String isFreeAccess = config.getOnboardingPaywall().getFreeTrialSwitchVersion().getShowCloseIcon();
                            if (isFreeAccess != null && !isFreeAccess.isEmpty() && isFreeAccess.equalsIgnoreCase("0")) {
                                hideCloseButton = true;
                            }
                            String isGoogle = config.getOnboardingPaywall().getFreeTrialSwitchVersion().getShowGoogleReminder();
                            if (isGoogle != null && !isGoogle.isEmpty() && isGoogle.equalsIgnoreCase("1")) {
                                isGoogleVariant = true;
                            }
                        }
                    }
                    if (purchaseConfigFrom != null && !purchaseConfigFrom.isEmpty() && purchaseConfigFrom.equalsIgnoreCase("app_startup_flow")) {
                        if (config.getAppStartupPaywall() != null && config.getAppStartupPaywall().getFreeTrialSwitchVersion() != null) {
                            String cta = config.getAppStartupPaywall().getFreeTrialSwitchVersion().getTrialPlanCtaText();
                            if (cta != null && !cta.isEmpty()) {
                                continueButtonText = cta;
                            }
                            String test = config.getAppStartupPaywall().getFreeTrialSwitchVersion().getTrialPaywallName();
                            if (test != null && !test.isEmpty()) {
                                paywallSwitchVersion = test;
                            }
                            String isFreeAccess = config.getAppStartupPaywall().getFreeTrialSwitchVersion().getShowCloseIcon();
                            if (isFreeAccess != null && !isFreeAccess.isEmpty() && isFreeAccess.equalsIgnoreCase("0")) {
                                hideCloseButton = true;
                            }
                            String isGoogle = config.getAppStartupPaywall().getFreeTrialSwitchVersion().getShowGoogleReminder();
                            if (isGoogle != null && !isGoogle.isEmpty() && isGoogle.equalsIgnoreCase("1")) {
                                isGoogleVariant = true;
                            }
                        }
                    }
                    if (purchaseConfigFrom != null && !purchaseConfigFrom.isEmpty() && purchaseConfigFrom.equalsIgnoreCase("template_save_flow")) {
                        if (config.getMenuSavePaywall() != null && config.getMenuSavePaywall().getFreeTrialSwitchVersion() != null) {
                            String cta = config.getMenuSavePaywall().getFreeTrialSwitchVersion().getTrialPlanCtaText();
                            if (cta != null && !cta.isEmpty()) {
                                continueButtonText = cta;
                            }
                            String test = config.getMenuSavePaywall().getFreeTrialSwitchVersion().getTrialPaywallName();
                            if (test != null && !test.isEmpty()) {
                                paywallSwitchVersion = test;
                            }
                            String isFreeAccess = config.getMenuSavePaywall().getFreeTrialSwitchVersion().getShowCloseIcon();
                            if (isFreeAccess != null && !isFreeAccess.isEmpty() && isFreeAccess.equalsIgnoreCase("0")) {
                                hideCloseButton = true;
                            }
                            String isGoogle = config.getMenuSavePaywall().getFreeTrialSwitchVersion().getShowGoogleReminder();
                            if (isGoogle != null && !isGoogle.isEmpty() && isGoogle.equalsIgnoreCase("1")) {
                                isGoogleVariant = true;
                            }
                        }
                    }
                    if (purchaseConfigFrom != null && !purchaseConfigFrom.isEmpty() && purchaseConfigFrom.equalsIgnoreCase("other_placement_flow")) {
                        if (config.getOtherPlacementPaywall() != null && config.getOtherPlacementPaywall().getFreeTrialSwitchVersion() != null) {
                            String cta = config.getOtherPlacementPaywall().getFreeTrialSwitchVersion().getTrialPlanCtaText();
                            if (cta != null && !cta.isEmpty()) {
                                continueButtonText = cta;
                            }
                            String test = config.getOtherPlacementPaywall().getFreeTrialSwitchVersion().getTrialPaywallName();
                            if (test != null && !test.isEmpty()) {
                                paywallSwitchVersion = test;
                            }
                            String isFreeAccess = config.getOtherPlacementPaywall().getFreeTrialSwitchVersion().getShowCloseIcon();
                            if (isFreeAccess != null && !isFreeAccess.isEmpty() && isFreeAccess.equalsIgnoreCase("0")) {
                                hideCloseButton = true;
                            }
                            String isGoogle = config.getOtherPlacementPaywall().getFreeTrialSwitchVersion().getShowGoogleReminder();
                            if (isGoogle != null && !isGoogle.isEmpty() && isGoogle.equalsIgnoreCase("1")) {
                                isGoogleVariant = true;
                            }
                        }
                    }
                }
            }
        }

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (comeFrom != null && !comeFrom.isEmpty()) {
                AppLogger.isFromContentIntro = (comeFrom != null && !comeFrom.isEmpty() && comeFrom.equalsIgnoreCase("content_intro"));
                AppLogger.isFromScheduleIntro = (comeFrom != null && !comeFrom.isEmpty() && comeFrom.equalsIgnoreCase("schedule_intro"));
                Bundle bundle = new Bundle();
                bundle.putString("source", FreeTrialOfferFragment.class.getName());

                if (textProFeatures != null && !textProFeatures.isEmpty())
                    bundle.putString("text_pro_features", textProFeatures);

                if (imgProFeatures != null && !imgProFeatures.isEmpty())
                    bundle.putString("img_pro_features", imgProFeatures);

                if (bgProFeatures != null && !bgProFeatures.isEmpty())
                    bundle.putString("bg_pro_features", bgProFeatures);

                if (frameProFeatures != null && !frameProFeatures.isEmpty())
                    bundle.putString("frame_pro_features", frameProFeatures);

                if (commonProFeatures != null && !commonProFeatures.isEmpty())
                    bundle.putString("common_pro_features", commonProFeatures);

                if (extraParameter1 != null && !extraParameter1.isEmpty())
                    bundle.putString("extra_parameter_1", extraParameter1);

                if (extraParameter2 != null && !extraParameter2.isEmpty())
                    bundle.putString("extra_parameter_2", extraParameter2);

                if (screenName != null && !screenName.isEmpty()) {
                    bundle.putString("screen_name", screenName);
                } else {
                    if (extraParameter2 != null && !extraParameter2.isEmpty())
                        bundle.putString("screen_name", extraParameter2);
                }

                if (paywallSwitchVersion != null && !paywallSwitchVersion.isEmpty())
                    bundle.putString("name", paywallSwitchVersion);

                bundle.putString("click_from", comeFrom);
                String eventName = "y_t_o_f_" + comeFrom;
                TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
                bundle.putAll(AssetReader.getCommonEventParams());
                TypedHolder.getSharedInstance().sendAnalyticsEvent("y_t_o_f_common", bundle);
            }
        }

        priceFormat = new DecimalFormat();
        priceFormat.setMaximumFractionDigits(2);

        appName = getString(com.karumi.dexter.R.string.app_name);

        currencySymbol = getString(R.string.PRICE_CURRENCY);
        weeklyProductId = getString(R.string.ACTIVE_SUBS_WEEKLY_PURCHASE_ID);
        twelveMonthProductId = getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        yearlyProductId = getString(R.string.ACTIVE_SUBS_TWELVE_MONTHLY_PURCHASE_ID);
        defaultYearlyAmount = getString(R.string.DEFAULT_TWELVE_MONTHLY_PURCHASE_AMOUNT_WITH_CURRENCY);

        inAppType = getString(R.string.INAPP);
        subsType = getString(R.string.SUBS);
        bothType = getString(R.string.BOTH);
        offerPurchaseType = getString(R.string.OFFER_APPLICATION_PURCHASE_TYPE);
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.OFFER_DEFAULT_FREE_TRIAL_PURCHASE_SELECTION));
        queryFailedMessage = activity.getString(R.string.msg_query_inventory_failed);
        restoreRetryMessage = getString(R.string.txt_purchase_restore_try_again);
        selectedPlan = 6;
        restoredMessage = getString(R.string.txt_purchase_restored_successfully);

        nothingToRestoreMessage = getString(R.string.txt_setting_purchase_nothing_to_restore);
        termsOfUseUrl = activity.getString(R.string.txt_purchase_terms_of_use_link);
        privacyPolicyUrl = activity.getString(R.string.txt_purchase_privacy_policy_link);

        setDefaultPlanSelection(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (AppUtils2.isTablet(activity)) {
            this.rootView = inflater.inflate(R.layout.fragment_free_trial_offer_v2_tab, container, false);
            containerCard = this.rootView.findViewById(R.id.layContainer);
        } else {
            this.rootView = inflater.inflate(R.layout.fragment_free_trial_offer_v2, container, false);
            if (Build.VERSION.SDK_INT > 30) {
                View mainView = rootView.findViewById(R.id.linearMainContainer);
                View closeBtnView = rootView.findViewById(R.id.btnClose);
                View oneWeekLayoutView = rootView.findViewById(R.id.mainParentLayout);
                if (mainView != null) {
                    AppStateStore insetsListener = new AppStateStore(mainView, 11, closeBtnView, oneWeekLayoutView);
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
                }
            }
        }

        yearlyPriceText = rootView.findViewById(R.id.txtPerYearPrice);
        oneWeekFullPriceText = rootView.findViewById(R.id.txtOneWeekFullPrice);
        actionButton = rootView.findViewById(R.id.txtSubsPurchase);
        planRecyclerView = rootView.findViewById(R.id.recyclerView);
        anchorView = rootView.findViewById(R.id.anchorView);
        RelativeLayout mainLayout = rootView.findViewById(R.id.mainParentLayout);
        purchaseButton = rootView.findViewById(R.id.btnSubsPurchase);
        shadowLayout = rootView.findViewById(R.id.shdowLay);
        closeButton = rootView.findViewById(R.id.btnClose);
        whiteShimmerBg = rootView.findViewById(R.id.relativeWhiteSimmerBg);
        twelveMonthHeader = rootView.findViewById(R.id.txtTwelveMonthHeader);
        twelveMonthsLayout = rootView.findViewById(R.id.layTwelveMonths);
        oneWeekLayout = rootView.findViewById(R.id.layOneWeek);
        ImageView imageBgSelectPlanImageTwelve = rootView.findViewById(R.id.imageBgSelectPlan);
        ImageView imageBgSelectPlanImageOneWeek = rootView.findViewById(R.id.imageBgSelectPlan1);

        restoreButton = rootView.findViewById(R.id.txtRestore);
        twelveMonthCard = rootView.findViewById(R.id.cardTwelveMonth);
        oneWeekCard = rootView.findViewById(R.id.cardOneWeek);
        subPurchaseContainer = rootView.findViewById(R.id.containerSubPurchase);
        scrollView = rootView.findViewById(com.facebook.R.id.scrollView);

        trialSwitch = rootView.findViewById(R.id.switchTrial);
        freeAccessText = rootView.findViewById(R.id.txtFreeAccess);
        cancelAnytimeText = rootView.findViewById(R.id.txtCancelAnytime);
        dueTodayText = rootView.findViewById(R.id.txtduetoday);
        thenText = rootView.findViewById(R.id.txtThen);
        discountBadge = rootView.findViewById(R.id.txtDiscount);
        privacyPolicyLink = rootView.findViewById(R.id.txtViewPrivacyPolicyLink);
        termsOfUseLink = rootView.findViewById(R.id.txtViewTermsOfUseLink);
        featuresRecyclerView = rootView.findViewById(R.id.recyclerViewFeatures);
        freeAccessLayout = rootView.findViewById(R.id.linearFreeAccess);
        if (isFromOnboarding && closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }

        if (scrollView != null && subPurchaseContainer != null) {
            scrollView.post(new DispatchTask(FreeTrialOfferFragment.this, 19));
        }

        handler = new Handler();
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                DelegatingCallbacks s2 = new DelegatingCallbacks(FreeTrialOfferFragment.this, 24);
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new TaskRunnable2(16, FreeTrialOfferFragment.this.activity, s2));
                executor.shutdown();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        setupContainerView(containerCard);

        if (featuresRecyclerView != null && AppUtils2.isContextAlive(activity) && isAdded()) {
            ArrayList<FeatureItem> items;
            if (isCreatePostFlow) {
                items = new ArrayList<>();
                items.add(new FeatureItem(R.drawable.ic_premium_design, "10,000+ premium designs"));
                items.add(new FeatureItem(R.drawable.ic_no_ads_feature, "No ads"));
                items.add(new FeatureItem(R.drawable.ic_remove_watermark_feature, "No watermark"));
                items.add(new FeatureItem(R.drawable.ic_export_in_hd_quality, "Export in HD quality"));
                items.add(new FeatureItem(R.drawable.ic_branding_photo_frame, "Branding photo frame"));
                items.add(new FeatureItem(R.drawable.ic_post_scheduler, "Post scheduler"));
                items.add(new FeatureItem(R.drawable.ic_ai_caption_gen, "AI caption generator"));
                items.add(new FeatureItem(R.drawable.ic_ai_hashtag_gen, "AI hashtag generator"));
                items.add(new FeatureItem(R.drawable.ic_ai_bg_removal, "AI background removal"));
                items.add(new FeatureItem(R.drawable.ic_day_post_calender, "365 day post calendar"));
            } else {
                items = new ArrayList<>();
                items.add(new FeatureItem(R.drawable.ic_post_scheduler, "Post scheduler"));
                items.add(new FeatureItem(R.drawable.ic_day_post_calender, "365 day post calendar"));
                items.add(new FeatureItem(R.drawable.ic_no_ads_feature, "No ads"));
                items.add(new FeatureItem(R.drawable.ic_remove_watermark_feature, "No watermark"));
                items.add(new FeatureItem(R.drawable.ic_premium_design, "10,000+ premium designs"));
                items.add(new FeatureItem(R.drawable.ic_export_in_hd_quality, "Export in HD quality"));
                items.add(new FeatureItem(R.drawable.ic_branding_photo_frame, "Branding photo frame"));
                items.add(new FeatureItem(R.drawable.ic_ai_caption_gen, "AI caption generator"));
                items.add(new FeatureItem(R.drawable.ic_ai_hashtag_gen, "AI hashtag generator"));
                items.add(new FeatureItem(R.drawable.ic_ai_bg_removal, "AI background removal"));
            }
            if (!items.isEmpty()) {
                if (featuresRecyclerView.getLayoutManager() == null) {
                    featuresRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                }
                FeatureAdapter adapter = new FeatureAdapter(activity, items);
                featuresRecyclerView.setAdapter(adapter);
            }
        }

        return rootView;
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
        if (handler != null) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
            handler = null;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (purchaseButton != null) purchaseButton = null;
        if (whiteShimmerBg != null) {
            whiteShimmerBg.setOnClickListener(null);
            whiteShimmerBg = null;
        }
        if (privacyPolicyLink != null) {
            privacyPolicyLink.setOnClickListener(null);
            privacyPolicyLink = null;
        }
        if (priceFormat != null) {
            priceFormat = null;
        }
        if (appName != null) appName = null;
        if (delayHandler != null && delayedRunnable != null) {
            delayHandler.removeCallbacks(delayedRunnable);
            delayHandler = null;
            delayedRunnable = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (AppUtils2.isContextAlive(activity)) {
            BillingManager.getInstance().setListener(this, activity);
        }

        if (!BillingManager.getInstance().flowInProgress) {
            if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty()) {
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

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        if (shadowLayout != null && AppUtils2.isContextAlive(activity) && isAdded()) {
            AppUtils2.animatePulse(shadowLayout);
        }

        BillingManager.getInstance().init(this, activity);

        delayHandler = new Handler();
        delayedRunnable = new PaywallRunnable(FreeTrialOfferFragment.this, 2);

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (purchaseButton != null) {
            purchaseButton.setOnClickListener(this);
        }
        if (twelveMonthsLayout != null) {
            twelveMonthsLayout.setOnClickListener(this);
        }
        if (oneWeekLayout != null) {
            oneWeekLayout.setOnClickListener(this);
        }


        if (restoreButton != null) {
            restoreButton.setOnClickListener(this);
        }

        if (privacyPolicyLink != null) privacyPolicyLink.setOnClickListener(this);
        if (termsOfUseLink != null) termsOfUseLink.setOnClickListener(this);
        if (actionButton != null) {
            actionButton.setText(continueButtonText);
        }

        if (closeButton != null) {
            closeButton.setVisibility(hideCloseButton ? View.GONE : View.VISIBLE);
        }

        String appOfferId = getFirstProductId();
        if (appOfferId == null || appOfferId.isEmpty()) {

            updatePriceDisplay();

            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                    BillingManager.getInstance().queryProductDetails(false, ActionType.AUTO_SYNC);
                } else {
                    Handler handler = new Handler();
                    handler.post(new InitRunnable(5));
                }
            }

            if (planRecyclerView != null) {
                planRecyclerView.scrollToPosition(0);
            }

            if (trialSwitch != null) {
                trialSwitch.setChecked(true);
                trialSwitch.setOnCheckedChangeListener(new TrialSwitchListener(this, 2));
            }
            updatePlanSelectionUi();
        } else {
            dismissPaywall();
        }
    }

    public final void dismissAndRecordSkip() {
        try {
            if (isAdded()) {
                PurchaseScreenManager.isSwitchPaywallShowing = false;
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    if (paywallListener != null) paywallListener.onDialogShown();
                }
                dismissAllowingStateLoss();
                logPaywallCloseEvent();

                refreshFragmentsOnResume();

                if (paywallListener != null) paywallListener.onFlowComplete(hostActivity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final String getSelectedProductId() {
        String productId = "";
        switch (selectedPlan) {
            case 3: // twelve months
                productId = yearlyProductId;
                break;
            case 5: // weekly
                productId = weeklyProductId;
                break;
            case 6: // twelve months with free trial
                productId = twelveMonthProductId;
                break;
            default:
                break;
        }
        return productId;
    }
}
