/*
 * Runs an in-app purchase screen as a bottom sheet that also serves as BillingManager's callback.
 * Resources supply product ids, retired ids, fallback prices and feature images. onViewCreated
 * builds a testimonial carousel, a feature strip and a one-page pager that hosts the plan picker,
 * then registers with BillingManager. Product details recompute the cheapest plan price and start
 * a purchase query, and purchase results, failures and completions set the button state, the price
 * texts and the stored purchase flags. The stored purchase JSON in AppStateStore is shared state,
 * parsed for the active product id, token and auto-renew flag, and analytics events mark opening,
 * clicks, failures, successes and closing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivity;
import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTab;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator2;
import androidx.core.view.WindowInsetsControllerCompat;

import org.json.JSONArray;

/**
 * Bottom-sheet purchase screen built on BaseBottomSheetFragment2. It is its own click listener for
 * the close, link, restore and purchase views, and its own BillingCallback, so BillingManager
 * reports product details, purchase results and errors straight back into the methods below. Most
 * UI work first checks ActivityUtils.isActivityAvailable(activity) and isAdded(), so a callback
 * that arrives after the sheet is detached changes nothing on screen.
 */
public class PurchaseFragment extends BaseBottomSheetFragment2 implements View.OnClickListener, BillingCallback {
    public static final int DEFAULT_STATE = 0;

    /**
     * Banner carousel adapter built in onViewCreated. Its testimonials list starts with one to
     * three null header placeholders, and it is shown in purchaseRecycler behind a PageSnapHelper.
     */
    public PurchaseAdapter bannerAdapter;
    public String lifetimeDiscountPrice;
    /**
     * Main-thread handler created in onViewCreated. startAutoScroll posts scrollRunnable to it,
     * and onDestroyView removes that task and nulls both, so the pending scroll task goes away
     * with the view.
     */
    public Handler handler;
    public String lifetimeOriginalPrice;
    /**
     * UiTask2 (code 6) created anew by every startAutoScroll call. Only the latest instance is
     * kept here, and that is the one onDestroyView removes from handler.
     */
    public UiTask2 scrollRunnable;
    public FeatureAdapter featureAdapter;
    public String weeklyPrice;
    /**
     * Handler for the one-second delayed UiTask2 (code 3) posted in onViewCreated. onDestroyView
     * removes the task only when both this handler and delayRunnable are set.
     */
    public Handler delayHandler;
    /**
     * Cancel-offer dialog. onPurchaseFlowLaunchingFailed creates a new one each time it decides to
     * show the offer, replacing the previous reference.
     */
    public PurchaseOfferDialog cancelOfferDialog;
    public String monthlyPrice;
    public UiTask2 delayRunnable;
    /**
     * Inflated root of whichever layout onCreateView chose. Its root view hosts the message
     * snackbars, and onStart pads it by the system bar insets.
     */
    public View rootView;
    public String sixMonthlyPrice;
    public ScrollView scrollView;
    public String twelveMonthlyPrice;
    public RecyclerView allPremiumList;
    public String lifetimeOffer;
    /**
     * Snap helper for the banner carousel. setupIndicator needs it to bind a page indicator and
     * hides both indicators while it is null.
     */
    public PageSnapHelper snapHelper;
    public String oneMonthOffer;
    public RecyclerView purchaseRecycler;
    public String sixMonthOffer;
    public ShimmerFrameLayout shimmerButtons;
    public String twelveMonthOffer;
    public ViewPager2 viewPager;
    public String perWeekAmountOfMonth;
    public CircleIndicator2 onBoardingIndicator;
    public String perWeekAmountOfSixMonth;
    public CircleIndicator2 bothIndicator;
    public String perWeekAmountOfTwelveMonth;
    public ImageView closeButton;
    public String perMonthAmountOfSixMonth;
    public ImageView headerImage;
    public String perMonthAmountOfTwelveMonth;
    public RelativeLayout purchaseButtonLayout;
    public String perSixMonthAmountOfTwelveMonth;
    public LinearLayout topLayout;
    public String priceCurrency;
    public CardView purchaseCard;
    public String inAppLabel;
    /**
     * Container around the purchase button. updatePurchaseButton hides it for the NONE state and
     * shows it otherwise, and snackbars use it as their anchor view. onDestroyView removes all of
     * its children.
     */
    public LinearLayout shimmerBackground;
    public String subsLabel;
    public LinearLayout oneTimeSuccessLayout;
    public String bothLabel;
    public LinearLayout subsDetailsLayout;
    /**
     * Purchase mode read from the APPLICATION_PURCHASE_TYPE string resource. showPurchaseSelection
     * compares it with inAppLabel, subsLabel and bothLabel to decide which price sections to fill.
     */
    public String applicationPurchaseType;
    public TextView purchaseButtonText;
    public TextView restorePurchaseText;
    public TextView privacyPolicyLink;
    public TextView privacyPolicyLink2;
    public TextView termsOfUseLink2;
    public TextView termsOfUseLink;
    public TextView subsHeadingText;
    /**
     * Host activity captured in onAttach. It is the Context for billing calls, resources, toasts
     * and the activity checks throughout.
     */
    public Activity activity;
    public TextView subsProcessText;
    /**
     * Optional listener, told when the sheet is detached (onDetach) and when a close is allowed
     * (canDismiss).
     */
    public PurchaseScreenListener screenListener;
    public TextView weeklyPriceText;
    public TextView monthlyPriceText;
    /**
     * Host used for the pager adapter's fragment manager in onViewCreated, for the cancel-offer
     * dialog and for the refresh on close. onViewCreated dereferences it without a null check, so
     * it must be set before the view is created.
     */
    public FragmentActivity fragmentActivity;
    public TextView sixMonthlyPriceText;
    /**
     * Current retry snackbar. The LENGTH_INDEFINITE ones stay up until a product-details response,
     * a purchase-query response, a resume or a purchase launch dismisses them.
     */
    public Snackbar snackbar;
    public TextView twelveMonthPriceText;
    public TextView noCommitText;
    /**
     * Card that wraps the full-width layout. Only that layout sets it, and applyContainer resizes
     * it.
     */
    public CardView tabCard;
    /**
     * ViewPager2 adapter whose single page is the plan picker. onViewCreated rebuilds it and
     * onDestroyView drops it.
     */
    public PurchasePagerAdapter pagerAdapter;
    /**
     * What the main button currently offers. launchPurchase and refreshPurchaseState set it, and
     * updatePurchaseButton turns it into text, colours and visibility. It starts as SUBS_PURCHASE,
     * so the button shows the purchase call before any billing data arrives.
     */
    public PurchaseType2 purchaseButtonState = PurchaseType2.SUBS_PURCHASE;
    /**
     * Plan the user last picked or that a purchase result restored. While it is null,
     * launchPurchase hides the button through the NONE branch, unless a one-time purchase is
     * already owned.
     */
    public PurchaseType selectedPurchaseType = null;
    /**
     * Plan that onPurchaseCompleted copies into selectedPurchaseType on the first subscription
     * result after opening, while useRestoredType is still set.
     */
    public PurchaseType pendingPurchaseType = null;
    /**
     * Plan picker fragment. getPresenter creates it lazily, onViewCreated wires its listener and
     * context and adds it as the pager page, and onDestroyView nulls it.
     */
    public PurchaseSubsFragment presenter = null;
    /**
     * Asset paths of the feature images. onCreate refills it and onViewCreated copies it into
     * featureItems.
     */
    public ArrayList<String> featureImages = new ArrayList<>();
    /**
     * List shared by reference with featureAdapter.items, so clearing or adding here changes what
     * the adapter shows once notifyDataSetChanged runs.
     */
    public ArrayList<String> featureItems = new ArrayList<>();
    /**
     * Product ids loaded from string resources in onCreate. An empty id never matches a product,
     * because every comparison below first rejects empty ids or compares against a non-empty
     * active id.
     */
    public String inAppProductId = "";
    public String weeklyProductId = "";
    public String monthlyProductId = "";
    public String sixMonthlyProductId = "";
    public String twelveMonthlyProductId = "";
    /**
     * Extra id that getCurrentPurchaseType, isPurchaseStillValid and onQueryPurchasesFailed treat
     * exactly like the twelve-month product id.
     */
    public String freeTrialTwelveMonthlyProductId = "";
    /**
     * Retired product ids for each plan, loaded from string-array resources. A purchase of one of
     * them still counts as that plan for type detection, validity and section visibility.
     */
    public final ArrayList<String> inactiveWeeklyIds = new ArrayList<>();
    public final ArrayList<String> inactiveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveTwelveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveInAppIds = new ArrayList<>();
    /**
     * Plan ids passed to the billing flows and price lookups. onCreate sets each one to its
     * product id, and setPlanId can replace one of them while it resets the other three.
     */
    public String weeklyPlanId = "";
    public String monthlyPlanId = "";
    public String sixMonthPlanId = "";
    public String twelveMonthPlanId = "";
    /**
     * Base-plan price in micros of the first available plan, taken in weekly, monthly, six-month,
     * twelve-month order; 0 when no price is known. The savings percentages and the lifetime
     * comparison are measured against it.
     */
    public long smallestPlanPriceMicros = 0L;
    /**
     * Plan id behind smallestPlanPriceMicros. The price sections compare it with the plan ids to
     * choose between a per-week, per-month or per-six-month label.
     */
    public String smallestPlanId = "";
    public String proAppName = "";
    /**
     * Fallback app name, replaced from resources in onCreate. It feeds the error reports and the
     * heading and description format strings.
     */
    public String appName = "eBrochureMaker";
    public String restoreTryAgainMessage = "";
    public String nothingToRestoreMessage = "";
    public String restoredSuccessMessage = "";
    public String subsPurchasedText = "";
    public String resubscribeText = "";
    public String consumeText = "";
    public String subsCtaText = "";
    public String subsDescription = "";
    /**
     * Format strings with one placeholder that receives each plan's displayed price in the
     * subscription details text.
     */
    public String yearlyPriceFormat = "";
    public String sixMonthPriceFormat = "";
    public String monthlyPriceFormat = "";
    public String weeklyPriceFormat = "";
    /**
     * Unit labels placed after a per-period amount, as in currency + "3" + " " + perWeekSuffix.
     */
    public String perWeekSuffix = "";
    public String perMonthSuffix = "";
    public String perSixMonthSuffix = "";
    public String termsUrl = "";
    public String privacyUrl = "";
    /**
     * Values read from the fragment arguments in onViewCreated. comeFrom gates every analytics
     * event and is also the suffix of the per-source event names.
     */
    public String comeFrom = "";
    public String extraParameter1 = "";
    public String extraParameter2 = "";
    public String screenName = "";
    public String textProFeatures = "";
    public String imgProFeatures = "";
    public String bgProFeatures = "";
    public String frameProFeatures = "";
    public String commonProFeatures = "";
    /**
     * Message for the retry snackbar, shown when product details or a billing client retry fail.
     */
    public String queryInventoryFailedMessage = "";
    public final int featureLimit = 6;
    public final int pageSizeLimit = 50;
    /**
     * Elapsed-realtime stamp of the last handled click other than the purchase button, used for
     * the 300 ms debounce in onClick.
     */
    public long lastClickTime = 0L;
    public long lastAutoSyncTime = 0L;
    /**
     * When true, onViewCreated also attaches an item touch listener and a scroll listener to the
     * feature list.
     */
    public boolean enableFeatureListTouch = false;
    public boolean autoScrollEnabled = true;
    /**
     * Armed by logPurchaseButtonClick. The first failure event or success event after the click
     * disarms it, so each click yields at most one of them.
     */
    public boolean pendingPurchaseEvent = false;
    /**
     * Set from the is_come_from_onboarding argument. It picks the onboarding indicator, changes
     * the number of banner placeholders and makes canDismiss refuse until the close icon is
     * tapped.
     */
    public boolean comeFromOnboarding = false;
    /**
     * Set just before BillingManager.init in onViewCreated. The first onPurchaseCompleted or
     * showPurchasedState clears it and takes the plan from pendingPurchaseType or from the current
     * purchase instead of the user's pick.
     */
    public boolean useRestoredType = false;
    /**
     * Banner auto-scroll counter, reset to 0 by each startAutoScroll call.
     */
    public int scrollCount = 0;
    /**
     * True only for the click that hit the close icon. onClick clears it at the start of every
     * click, and canDismiss uses it to let an onboarding sheet close.
     */
    public boolean closeClicked = false;
    /**
     * While true, canDismiss returns false before doing any close work.
     */
    public boolean suppressResume = false;
    /**
     * Ad-free state captured in onViewCreated. canDismiss compares it with the current state to
     * know whether the host screens need a refresh.
     */
    public boolean wasSubscribed = false;
    public boolean loadedFlag = false;
    /**
     * Set when the main_purchase_is_show_close_icon argument equals "0", ignoring case. It hides
     * the close icon and makes canDismiss refuse while nothing is purchased.
     */
    public boolean hideCloseIcon = false;
    public final boolean[] lockFlag = new boolean[] {false};
    /** Set when a restored purchase came from an inactive plan id, so the plan prices are worked out again. */
    public boolean needsPlanRefresh = false;
    /** The duplicate-purchase report is sent once per screen. */
    public boolean showDuplicateWarning = true;
    /** Whether a restored subscription also moves the plan selection to it. */
    public boolean selectionEnabled = true;
    public final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener());

    /**
     * Walks a fragment list depth-first and appends each visible fragment to outputList, followed
     * by its own visible children. A fragment that is not visible is skipped together with all of
     * its children. The lists are raw, so a non-Fragment element throws ClassCastException. That
     * exception, like any other Throwable, is caught and printed, and outputList keeps whatever
     * was added before the failure.
     */
    public static void collectVisibleFragments(List fragments, ArrayList outputList) {
        try {

            // A null or empty list adds nothing and ends this branch of the recursion.
            if (fragments == null || fragments.isEmpty()) return;

            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = (Fragment) fragments.get(i);
                if (fragment != null && fragment.isVisible()) {
                    outputList.add(fragment);
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    if (fragmentManager != null) {
                        collectVisibleFragments(fragmentManager.getFragments(), outputList);
                    }

                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether the stored purchase auto-renews. The purchased flag must be set, the detail
     * JSON must be present and not blank, and Gson must parse it into a Purchase. A parse failure,
     * or a purchase whose auto-renew flag is off, gives false. launchPurchase and
     * refreshPurchaseState turn false into RESUBSCRIBE instead of MANAGE_SUBSCRIPTION.
     */
    public static boolean hasActivePurchase() {

        if ((AppStateStore.getInstance().isPurchasedAdFree() || AppStateStore.getInstance().isPurchasedAdFree())
                && AppStateStore.getInstance().getPurchasedDetail() != null
                && !StringUtils.isPurchaseJsonBlank()) {

            Purchase purchase = null;

            try {
                // Both JSON syntax errors and any other Throwable are caught and printed, which
                // leaves purchase null and makes the method return false.
                purchase = TypedHolder.getMainInstance().getSpecialGson().fromJson(AppStateStore.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (purchase != null) {
                return purchase.isAutoRenewing();
            }
        }
        return false;
    }

    /**
     * Refreshes the plan containers and price texts for the mode in applicationPurchaseType.
     * In-app mode shows only the one-time container, subs mode only the subscription containers,
     * and both mode shows both and fills both price sets. actionCause grows with the step names
     * and is passed on as a trace for the billing log. A mode that matches none of the three
     * labels only runs updateSubsVisibility. A null applicationPurchaseType throws
     * NullPointerException at the first equals.
     */
    public static void showPurchaseSelection(
            PurchaseFragment purchaseFragment,
            String actionCause
    ) {
        // Visibility is updated before any price text, whatever the mode.
        purchaseFragment.updateSubsVisibility();
        if (purchaseFragment.applicationPurchaseType.equals(purchaseFragment.inAppLabel)) {
            String context = StringUtils.concat(actionCause, "displayPurchaseSelectionUI() \n> ");
            context = context + "lunchInAppPurchaseUI() \n> ";
            purchaseFragment.updateInAppPrice(context);
            if (purchaseFragment.getPresenter() != null) {
                purchaseFragment.getPresenter().setOneTimeContainerVisible(true);
                purchaseFragment.getPresenter().setSubPurchaseVisible(false);
                purchaseFragment.getPresenter().updatePlanSelection();
            }
        } else if (purchaseFragment.applicationPurchaseType.equals(purchaseFragment.subsLabel)) {
            String context = StringUtils.concat(actionCause, "displayPurchaseSelectionUI() \n> ");
            context = context + "lunchSubsPurchaseUI() \n> ";
            purchaseFragment.updateSubsPrices(context);
            if (purchaseFragment.getPresenter() != null) {
                purchaseFragment.getPresenter().setOneTimeContainerVisible(false);
                purchaseFragment.getPresenter().setSubPurchaseVisible(true);
                purchaseFragment.getPresenter().updatePlanSelection();
            }
        } else if (purchaseFragment.applicationPurchaseType.equals(purchaseFragment.bothLabel)) {
            String context = StringUtils.concat(actionCause, "displayPurchaseSelectionUI() \n> ");
            context = context + "lunchBothPurchaseUI() \n> ";
            purchaseFragment.updateInAppPrice(context);
            purchaseFragment.updateSubsPrices(context);
            if (purchaseFragment.getPresenter() != null) {
                purchaseFragment.getPresenter().setOneTimeContainerVisible(true);
                purchaseFragment.getPresenter().setSubPurchaseVisible(true);
                purchaseFragment.getPresenter().updatePlanSelection();
            }
        }
    }

    /**
     * Returns the first non-null, non-empty product id in the stored purchase. It returns an empty
     * string when nothing is purchased, when the JSON is blank or cannot be parsed, or when the
     * purchase lists no products. Callers rely on the result never being null.
     */
    public static String getActiveProductId() {
        String productId = "";
        if (AppStateStore.getInstance().isPurchasedAdFree() || AppStateStore.getInstance().isPurchasedAdFree()) {
            if (AppStateStore.getInstance().getPurchasedDetail() != null && !StringUtils.isPurchaseJsonBlank()) {
                Purchase purchase = null;
                try {
                    purchase = TypedHolder.getMainInstance().getSpecialGson().fromJson(AppStateStore.getInstance().getPurchasedDetail(), Purchase.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (purchase != null && StringUtils.getProductCount(purchase) > 0) {
                    Iterator iterator = purchase.getProducts().iterator();
                    while (iterator.hasNext()) {
                        String item = (String) iterator.next();
                        if (item != null && item.length() > 0) {
                            return item;
                        }
                    }
                }
            }
        }
        return productId;
    }

    /**
     * Same approach as getActiveProductId, but it returns the stored purchase token, or an empty
     * string when there is none. The token is handed to every billing flow launch.
     */
    public static String getPurchaseToken() {
        String purchaseToken = "";
        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            if (AppStateStore.getInstance().getPurchasedDetail() != null && !StringUtils.isPurchaseJsonBlank()) {
                Purchase purchase = null;
                try {
                    purchase = TypedHolder.getMainInstance().getSpecialGson().fromJson(AppStateStore.getInstance().getPurchasedDetail(), Purchase.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (purchase != null && purchase.getPurchaseToken() != null && !purchase.getPurchaseToken().isEmpty()) {
                    return purchase.getPurchaseToken();
                }
            }
        }
        return purchaseToken;
    }

    /**
     * Maps the active product id to a plan type, testing in a fixed order: one-time (current or
     * retired in-app id), weekly, monthly, six-month, then twelve-month, where the extra
     * twelve-month id and the retired twelve-month ids also count. The first match wins, so an id
     * listed in two groups resolves to the earlier group. No purchase, or an id that is in no
     * group, gives null. Example: an active id that appears only in the retired monthly list gives
     * MONTHLY_SUBS_PURCHASE.
     */
    public final PurchaseType getCurrentPurchaseType() {
        PurchaseType type = null;
        String activeProductId = getActiveProductId();
        if (!activeProductId.isEmpty()) {
            if (isInactiveInApp(activeProductId) ||
                    (inAppProductId != null && !inAppProductId.isEmpty() && !activeProductId.isEmpty() &&
                            inAppProductId.equals(activeProductId))) {
                type = PurchaseType.IN_APP_PURCHASE;
            } else if (isWeeklyProduct(activeProductId) || isInactiveWeekly(activeProductId)) {
                type = PurchaseType.WEEKLY_SUBS_PURCHASE;
            } else if (isMonthlyProduct(activeProductId) || isInactiveMonthly(activeProductId)) {
                type = PurchaseType.MONTHLY_SUBS_PURCHASE;
            } else if (isSixMonthlyProduct(activeProductId) || isInactiveSixMonthly(activeProductId)) {
                type = PurchaseType.SIX_MONTHLY_SUBS_PURCHASE;
            } else if ((twelveMonthlyProductId != null && !twelveMonthlyProductId.isEmpty() && !activeProductId.isEmpty() &&
                    twelveMonthlyProductId.equals(activeProductId)) ||
                    (freeTrialTwelveMonthlyProductId != null && !freeTrialTwelveMonthlyProductId.isEmpty() &&
                            !activeProductId.isEmpty() && freeTrialTwelveMonthlyProductId.equals(activeProductId)) ||
                    isInactiveTwelveMonthly(activeProductId) ||
                    freeTrialTwelveMonthlyProductId.equals(activeProductId)) {
                type = PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE;
            }
        }
        return type;
    }

    /**
     * Returns the plan id for a subscription type. IN_APP_PURCHASE, null or any other type gives
     * an empty string, which callers treat as having no plan.
     */
    public final String getPlanId(PurchaseType purchaseType) {
        if (purchaseType == PurchaseType.WEEKLY_SUBS_PURCHASE) {
            return weeklyPlanId;
        } else if (purchaseType == PurchaseType.MONTHLY_SUBS_PURCHASE) {
            return monthlyPlanId;
        } else if (purchaseType == PurchaseType.SIX_MONTHLY_SUBS_PURCHASE) {
            return sixMonthPlanId;
        } else if (purchaseType == PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE) {
            return twelveMonthPlanId;
        }
        return "";
    }

    /**
     * Creates the plan picker on first use, so this never returns null. After onDestroyView clears
     * the field, the next call builds a new picker with no listener or context set.
     */
    public final PurchaseSubsFragment getPresenter() {
        if (presenter == null) presenter = new PurchaseSubsFragment();
        return presenter;
    }

    /**
     * Starts the banner auto-scroll. It resets scrollCount, creates a new scroll task, attaches
     * scroll and touch listeners to the banner list and posts the task after 8 seconds. Without a
     * handler nothing is attached or posted, which is why onViewCreated creates handler first.
     * Each call adds another pair of listeners to the banner list, and any Throwable is printed
     * and ignored.
     */
    public final void startAutoScroll() {
        try {
            scrollCount = 0;
            scrollRunnable = new UiTask2(this, 6);
            if (handler != null) {
                if (purchaseRecycler != null) {
                    purchaseRecycler.addOnScrollListener(new RecyclerScrollListener2(this, 1));
                    purchaseRecycler.setOnTouchListener(new TouchListener(this, 13));
                }
                handler.postDelayed(scrollRunnable, 8000L);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan of the retired in-app ids. A null productId matches nothing, because
     * equals(null) is false.
     */
    public final boolean isInactiveInApp(String productId) {

        if (inactiveInAppIds == null || inactiveInAppIds.isEmpty()) {
            return false;
        }

        for (String id : inactiveInAppIds) {
            if (id.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the configured monthly id and productId are both non-empty and equal, so an
     * unconfigured plan never matches.
     */
    public final boolean isMonthlyProduct(String productId) {
        return monthlyProductId != null && !monthlyProductId.isEmpty() && productId != null && !productId.isEmpty() && monthlyProductId.equals(productId);
    }

    /**
     * The list is filled from the INACTIVE_SUBS_MONTHLY_PURCHASE_IDS array in onCreate. The result
     * is false when the list is empty or does not contain productId.
     */
    public final boolean isInactiveMonthly(String productId) {

        if (inactiveMonthlyIds == null || inactiveMonthlyIds.isEmpty()) {
            return false;
        }

        for (String id : inactiveMonthlyIds) {
            if (id.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isSixMonthlyProduct(String productId) {
        return (sixMonthlyProductId != null && !sixMonthlyProductId.isEmpty()
                && productId != null && !productId.isEmpty()
                && sixMonthlyProductId.equals(productId));
    }

    public final boolean isInactiveSixMonthly(String productId) {
        if (inactiveSixMonthlyIds == null || inactiveSixMonthlyIds.isEmpty()) {
            return false;
        }

        for (String id : inactiveSixMonthlyIds) {
            if (id.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInactiveTwelveMonthly(String productId) {
        if (inactiveTwelveMonthlyIds == null || inactiveTwelveMonthlyIds.isEmpty()) {
            return false;
        }

        for (String id : inactiveTwelveMonthlyIds) {
            if (id.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isWeeklyProduct(String productId) {
        return (weeklyProductId != null && !weeklyProductId.isEmpty()
                && productId != null && !productId.isEmpty()
                && weeklyProductId.equals(productId));
    }

    public final boolean isInactiveWeekly(String productId) {
        if (inactiveWeeklyIds == null || inactiveWeeklyIds.isEmpty()) {
            return false;
        }

        for (String inactiveId : inactiveWeeklyIds) {
            if (inactiveId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    // True while the plan's billing period, counted from the purchase time, has not yet passed.
    public final Boolean isPurchaseStillValid(String productId, Long purchaseTimeMillis) {
        // A zero purchase time, or a null or empty product id, gives FALSE at once.
        // purchaseTimeMillis must not be null, because it is unboxed before any check.
        if (purchaseTimeMillis.longValue() != 0L && (productId != null && !productId.equals(""))) {
            Date purchaseDate = new Date(purchaseTimeMillis.longValue());
            Date currentDate = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            // The calendar starts at the purchase moment. StringUtils.hasPeriodPassed receives it
            // with a Calendar field and an amount (one week, one month, six months or one year)
            // together with the current time.
            Calendar purchaseCalendar = Calendar.getInstance();
            purchaseCalendar.setTime(purchaseDate);
            // Current ids are tested before retired ones, and an id found in neither gives FALSE.
            // Example: for the monthly id the result is the negation of hasPeriodPassed(calendar,
            // MONTH, 1, now), and a purchase time of 0 still gives FALSE.
            if (productId.equals(weeklyProductId)) {
                return !StringUtils.hasPeriodPassed(
                        purchaseCalendar,
                        Calendar.WEEK_OF_MONTH,
                        1,
                        currentDate
                );
            } else if (productId.equals(monthlyProductId)) {
                return !StringUtils.hasPeriodPassed(
                        purchaseCalendar,
                        Calendar.MONTH,
                        1,
                        currentDate
                );
            } else if (productId.equals(sixMonthlyProductId)) {
                return !StringUtils.hasPeriodPassed(
                        purchaseCalendar,
                        Calendar.MONTH,
                        6,
                        currentDate
                );
            } else if (productId.equals(twelveMonthlyProductId) || productId.equals(freeTrialTwelveMonthlyProductId)) {
                return !StringUtils.hasPeriodPassed(
                        purchaseCalendar,
                        Calendar.YEAR,
                        1,
                        currentDate
                );
            } else if (isInactiveWeekly(productId)) {
                // Each retired id is measured over the same period as the current id of its plan.
                return !StringUtils.hasPeriodPassed(
                        purchaseCalendar,
                        Calendar.WEEK_OF_MONTH,
                        1,
                        currentDate
                );
            } else if (isInactiveMonthly(productId)) {
                return !StringUtils.hasPeriodPassed(
                        purchaseCalendar,
                        Calendar.MONTH,
                        1,
                        currentDate
                );
            } else if (isInactiveSixMonthly(productId)) {
                return !StringUtils.hasPeriodPassed(
                        purchaseCalendar,
                        Calendar.MONTH,
                        6,
                        currentDate
                );
            } else if (isInactiveTwelveMonthly(productId)) {
                return !StringUtils.hasPeriodPassed(
                        purchaseCalendar,
                        Calendar.YEAR,
                        1,
                        currentDate
                );
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Handles a plan choice. Using the current purchase, it decides what the button offers and
     * whether a billing flow starts. An owned one-time purchase overrides everything and only
     * shows the purchased state. Choosing the plan already owned sets MANAGE_SUBSCRIPTION or
     * RESUBSCRIBE, and opens the store's subscription page only when openManageScreen is true. A
     * null or non-plan type sets NONE. Any other choice starts the one-time or subscription flow.
     */
    public final void launchPurchase(PurchaseType purchaseType, boolean openManageScreen) {
        // Stored first, because the button helpers, getPlanId and the click analytics all read
        // selectedPurchaseType.
        this.selectedPurchaseType = purchaseType;
        PurchaseType currentType = getCurrentPurchaseType();
        PurchaseType inAppType = PurchaseType.IN_APP_PURCHASE;
        if (currentType == inAppType) {
            showPurchasedState();
        } else if (purchaseType == inAppType) {
            // Picking the one-time plan while it is not owned switches the button to its purchase
            // style before the flow launches.
            purchaseButtonState = PurchaseType2.IN_APP_PURCHASE;
            updatePurchaseButton();
            logPurchaseButtonClick();
            // A leftover retry snackbar is dismissed before the flow starts.
            if (snackbar != null && snackbar.isShown()) {
                snackbar.dismiss();
            }
            // When BillingManager holds no product details yet, prepareProductQuery is called
            // before the flow is launched.
            if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.isEmpty()) {
                BillingManager.getInstance().prepareProductQuery();
            }
            // The token of the current purchase, or an empty string, goes with the in-app id,
            // tagged PURCHASE_IN_APP and ONE_TIME from the PURCHASE_SCREEN source.
            String purchaseToken = getPurchaseToken();
            BillingManager.getInstance().launchPurchaseFlow(activity, "inapp", inAppProductId, purchaseToken,
                    ActionType.PURCHASE_IN_APP, PurchaseType3.ONE_TIME, "PURCHASE_SCREEN");
        } else if (currentType != null && currentType == purchaseType) {
            // Same plan as the owned one: an auto-renewing purchase makes the button manage the
            // subscription, and a non-renewing one offers to resubscribe.
            purchaseButtonState = hasActivePurchase() ? PurchaseType2.MANAGE_SUBSCRIPTION : PurchaseType2.RESUBSCRIBE;
            updatePurchaseButton();
            if (openManageScreen) {
                try {
                    BillingManager billingManager = BillingManager.getInstance();
                    Activity currentActivity = this.activity;
                    // The subscription page address carries the selected plan id and the package
                    // name from the app_content_provider string. If no app can open it, a no-app
                    // toast is shown instead.
                    Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getPlanId(this.selectedPurchaseType)
                            + "&package=" + getString(com.bg.socialcardmaker.R.string.app_content_provider));
                    BillingManager.openUrl(currentActivity, uri);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this.activity, getString(com.bg.socialcardmaker.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (purchaseType != PurchaseType.WEEKLY_SUBS_PURCHASE && purchaseType != PurchaseType.MONTHLY_SUBS_PURCHASE
                && purchaseType != PurchaseType.SIX_MONTHLY_SUBS_PURCHASE
                && purchaseType != PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE) {
            // Reached for null and for any type that is not one of the four subscriptions. The
            // button is hidden and nothing is launched.
            purchaseButtonState = PurchaseType2.NONE;
            updatePurchaseButton();
        } else {
            // Subscription purchase: the button returns to the purchase style, and the click is
            // logged before the flow starts so pendingPurchaseEvent is armed for the result.
            purchaseButtonState = PurchaseType2.SUBS_PURCHASE;
            updatePurchaseButton();
            String planId = getPlanId(this.selectedPurchaseType);
            logPurchaseButtonClick();
            if (snackbar != null && snackbar.isShown()) {
                snackbar.dismiss();
            }
            if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.isEmpty()) {
                BillingManager.getInstance().prepareProductQuery();
            }
            // With an existing purchase, initiatePurchaseFlow2 also receives the current product
            // id. With none, a plain subscription flow starts. Both calls carry the purchase
            // token, which is empty when nothing is stored.
            String activeProductId = getActiveProductId();
            String purchaseToken = getPurchaseToken();
            if (!activeProductId.isEmpty()) {
                BillingManager.getInstance().initiatePurchaseFlow2(activity, "subs", planId, activeProductId, purchaseToken,
                        ActionType.PURCHASE_SUBS, PurchaseType3.BASE_PLAN, "PURCHASE_SCREEN");
            } else {
                BillingManager.getInstance().launchPurchaseFlow(activity, "subs", planId, purchaseToken,
                        ActionType.PURCHASE_SUBS, PurchaseType3.BASE_PLAN, "PURCHASE_SCREEN");
            }
        }
    }

    /**
     * Sends the purchase-button click events and arms pendingPurchaseEvent. Nothing is sent when
     * comeFrom or the selected product id is empty, for example when no plan is selected, because
     * getPlanId then returns an empty string.
     */
    public final void logPurchaseButtonClick() {
        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            String productId;
            if (selectedPurchaseType == PurchaseType.IN_APP_PURCHASE) {
                productId = inAppProductId;
            } else {
                productId = getPlanId(selectedPurchaseType);
            }
            if (comeFrom != null && !comeFrom.isEmpty() && productId != null && !productId.isEmpty()) {
                pendingPurchaseEvent = true;
                // Only non-empty values are copied into the bundle. extra_parameter_2 is
                // lower-cased, and screen_name falls back to extra_parameter_2 in its unchanged
                // case when no screen name was passed.
                Bundle bundle = new Bundle();
                bundle.putString("source", PurchaseFragment.class.getName());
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
                if (!productId.isEmpty()) {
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
                // The first event is named by the p_b_c_f_ prefix followed by comeFrom and is sent
                // without the common parameters. The same bundle then receives
                // AnalyticsParams.getCommonParams() and is sent again under the shared common
                // name. Swapping these two steps would add the common parameters to the per-source
                // event as well.
                String eventName = TextJoiner.putStringAndBuild("click_from", comeFrom, bundle, "p_b_c_f_").append(comeFrom).toString();
                TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
                bundle.putAll(AnalyticsParams.getCommonParams());
                TypedHolder.getSharedInstance().sendAnalyticsEvent("p_b_c_f_common", bundle);
            }
        }
    }

    /**
     * Sends the purchase-failure events with the same parameters as the click events, but only
     * while pendingPurchaseEvent is armed. It disarms the flag, so one click yields at most one
     * failure event, and a later success for that click is no longer logged.
     */
    public final void logPurchaseFlowFailed() {
        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            String productId;
            if (selectedPurchaseType == PurchaseType.IN_APP_PURCHASE) {
                productId = inAppProductId;
            } else {
                productId = getPlanId(selectedPurchaseType);
            }
            if (comeFrom != null && !comeFrom.isEmpty() && pendingPurchaseEvent && productId != null && !productId.isEmpty()) {
                pendingPurchaseEvent = false;
                Bundle bundle = new Bundle();
                bundle.putString("source", PurchaseFragment.class.getName());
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
                if (!productId.isEmpty()) {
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
                String eventName = TextJoiner.putStringAndBuild("click_from", comeFrom, bundle, "p_f_f_").append(comeFrom).toString();
                TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
                bundle.putAll(AnalyticsParams.getCommonParams());
                TypedHolder.getSharedInstance().sendAnalyticsEvent("p_f_f_common", bundle);
            }
        }
    }

    /**
     * Moves the picker's selection to the given plan, refreshes its highlighting, then runs
     * launchPurchase without opening the subscription page. Types other than the five plan types,
     * null included, do nothing. So does any call made while the activity is gone or the fragment
     * is detached.
     */
    public final void selectPurchaseType(PurchaseType purchaseType) {
        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            PurchaseType inAppType = PurchaseType.IN_APP_PURCHASE;
            if (purchaseType == inAppType && getPresenter() != null) {
                getPresenter().selectedPlan = inAppType;
                getPresenter().updatePlanSelection();
                launchPurchase(purchaseType, false);
            } else {
                PurchaseType weeklyType = PurchaseType.WEEKLY_SUBS_PURCHASE;
                if (purchaseType == weeklyType && getPresenter() != null) {
                    getPresenter().selectedPlan = weeklyType;
                    getPresenter().updatePlanSelection();
                    launchPurchase(purchaseType, false);
                } else {
                    PurchaseType monthlyType = PurchaseType.MONTHLY_SUBS_PURCHASE;
                    if (purchaseType == monthlyType && getPresenter() != null) {
                        getPresenter().selectedPlan = monthlyType;
                        getPresenter().updatePlanSelection();
                        launchPurchase(purchaseType, false);
                    } else {
                        PurchaseType sixMonthlyType = PurchaseType.SIX_MONTHLY_SUBS_PURCHASE;
                        if (purchaseType == sixMonthlyType && getPresenter() != null) {
                            getPresenter().selectedPlan = sixMonthlyType;
                            getPresenter().updatePlanSelection();
                            launchPurchase(purchaseType, false);
                        } else {
                            PurchaseType twelveMonthlyType = PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE;
                            if (purchaseType == twelveMonthlyType && getPresenter() != null) {
                                getPresenter().selectedPlan = twelveMonthlyType;
                                getPresenter().updatePlanSelection();
                                launchPurchase(purchaseType, false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Installs planId for one subscription type and resets the other three plan ids to their
     * product ids, so at most one plan uses a non-default id at a time. Example:
     * setPlanId(MONTHLY_SUBS_PURCHASE, id) sets monthlyPlanId to id, while the weekly, six-month
     * and twelve-month ids fall back to their product ids. Any other type changes nothing.
     */
    public final void setPlanId(PurchaseType purchaseType, String planId) {
        if (purchaseType == PurchaseType.WEEKLY_SUBS_PURCHASE) {
            monthlyPlanId = monthlyProductId;
            sixMonthPlanId = sixMonthlyProductId;
            twelveMonthPlanId = twelveMonthlyProductId;
            weeklyPlanId = planId;
        } else if (purchaseType == PurchaseType.MONTHLY_SUBS_PURCHASE) {
            weeklyPlanId = weeklyProductId;
            sixMonthPlanId = sixMonthlyProductId;
            twelveMonthPlanId = twelveMonthlyProductId;
            monthlyPlanId = planId;
        } else if (purchaseType == PurchaseType.SIX_MONTHLY_SUBS_PURCHASE) {
            weeklyPlanId = weeklyProductId;
            monthlyPlanId = monthlyProductId;
            twelveMonthPlanId = twelveMonthlyProductId;
            sixMonthPlanId = planId;
        } else if (purchaseType == PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE) {
            weeklyPlanId = weeklyProductId;
            monthlyPlanId = monthlyProductId;
            sixMonthPlanId = sixMonthlyProductId;
            twelveMonthPlanId = planId;
        }
    }

    /**
     * Takes the first plan with a non-empty id, in weekly, monthly, six-month, twelve-month order,
     * as the smallest plan and stores its base-plan price in micros. The price comes from
     * OfferUtils.getBasePlanPricePhase and is 0 when the lookup returns nothing or the chosen id
     * is empty. If all four ids are empty, smallestPlanId keeps its previous value.
     */
    public final void setSmallestPlanPriceMicros(String actionCause) {
        PurchaseType weeklyType = PurchaseType.WEEKLY_SUBS_PURCHASE;
        PurchaseType monthlyType = PurchaseType.MONTHLY_SUBS_PURCHASE;
        PurchaseType sixMonthlyType = PurchaseType.SIX_MONTHLY_SUBS_PURCHASE;
        PurchaseType twelveMonthlyType = PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE;
        // Weekly is skipped when the active purchase is a retired six-month id, so the monthly
        // plan becomes the smallest. updateSubsVisibility hides the weekly section in the same
        // case.
        if (!isInactiveSixMonthly(getActiveProductId()) && getPlanId(weeklyType) != null && !getPlanId(weeklyType).isEmpty()) {
            smallestPlanId = getPlanId(weeklyType);
        } else if (getPlanId(monthlyType) != null && !getPlanId(monthlyType).isEmpty()) {
            smallestPlanId = getPlanId(monthlyType);
        } else if (getPlanId(sixMonthlyType) != null && !getPlanId(sixMonthlyType).isEmpty()) {
            smallestPlanId = getPlanId(sixMonthlyType);
        } else if (getPlanId(twelveMonthlyType) != null && !getPlanId(twelveMonthlyType).isEmpty()) {
            smallestPlanId = getPlanId(twelveMonthlyType);
        }
        String planId = smallestPlanId;
        // actionCause grows into a trace of step names that the billing lookup can write to its
        // log.
        String trace = StringUtils.concat(actionCause, "> setAvailableSmallestPlanPriceAmountInMicros() \n");
        long priceMicros;
        if (planId != null && !planId.isEmpty()) {
            String priceTrace = StringUtils.concat(trace, "> getPriceAmountInMicros() \n");
            ProductPriceInfo priceInfo = OfferUtils.getBasePlanPricePhase(activity, planId, "PURCHASE_SCREEN", priceTrace);
            if (priceInfo != null) {
                priceMicros = priceInfo.priceAmountMicros;
            } else {
                priceMicros = 0L;
            }
        } else {
            priceMicros = 0L;
        }
        smallestPlanPriceMicros = priceMicros;
    }

    /**
     * Fallback for when the monthly plan has no usable store price. It shows the default monthly
     * price from resources and, only when the smallest plan is weekly, the default per-week amount
     * and offer text. Exceptions are printed and swallowed.
     */
    public final void showDefaultMonthlyPrice() {
        try {
            String price = monthlyPrice;
            if (monthlyPriceText != null) {
                monthlyPriceText.setText(String.format(monthlyPriceFormat, price));
            }
            if (smallestPlanId != null && !smallestPlanId.isEmpty() && getPresenter() != null) {
                // The weekly test accepts both the current weekly plan id and the weekly product
                // id.
                if (!smallestPlanId.equals(getPlanId(PurchaseType.WEEKLY_SUBS_PURCHASE)) && !isWeeklyProduct(smallestPlanId)) {
                    getPresenter().setOneMonthPrices(price, priceCurrency, null, null);
                } else {
                    getPresenter().setOneMonthPrices(price, priceCurrency, priceCurrency + perWeekAmountOfMonth + " " + perWeekSuffix, oneMonthOffer);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the one-time purchase success view. The success layout appears, while the pager
     * with the plan picker, the subscription details and the no-commitment line are hidden. The
     * button state is then recomputed for the picker's selected plan, and the plan sections are
     * refreshed.
     */
    public final void showOneTimeSuccess() {
        if (oneTimeSuccessLayout != null) {
            oneTimeSuccessLayout.setVisibility(View.VISIBLE);
        }
        if (viewPager != null) {
            viewPager.setVisibility(View.GONE);
        }
        if (subsDetailsLayout != null) {
            subsDetailsLayout.setVisibility(View.GONE);
        }
        if (noCommitText != null) {
            noCommitText.setVisibility(View.GONE);
        }
        if (getPresenter() != null) {
            refreshPurchaseState(getPresenter().selectedPlan);
        }
        updateSubsVisibility();
    }

    /**
     * Shows the purchase success dialog through PurchaseDialogHelper on this fragment's child
     * fragment manager. A FlagTask (code 4) carrying isSubscription is the callback. Nothing
     * happens when the activity is gone or the fragment is detached.
     */
    public final void showPurchaseSuccessDialog(boolean isSubscription) {
        if (ActivityUtils.isActivityAvailable(this.activity) && isAdded()) {
            PurchaseDialogHelper dialogHelper = PurchaseDialogHelper.getInstance();
            FragmentManager childFragmentManager = getChildFragmentManager();
            Activity currentActivity = this.activity;
            FlagTask callback = new FlagTask(4, this, isSubscription);
            dialogHelper.show(childFragmentManager, currentActivity, callback);
        }
    }

    /**
     * Ends a restore. The loader is hidden only when something was restored, and the message
     * depends on both the result and the stored state.
     */
    public final void onRestoreFinished(boolean restored) {
        if (restored) {
            LoaderController.getInstance().hide(0, activity);
        }
        // The nothing-to-restore message appears only when the restore failed and no purchase is
        // stored. A failed restore while the stored state says purchased still shows the success
        // message.
        showMessage(!restored && !AppStateStore.getInstance().isPurchasedAdFree() && !AppStateStore.getInstance().isPurchasedAdFree()
                ? nothingToRestoreMessage : restoredSuccessMessage);
        refreshUiOnMainThread();
    }

    /**
     * Shows message in a snackbar through ActivityUtils, on the root of rootView with
     * shimmerBackground passed along. Nothing happens while detached or before the view exists,
     * and any Throwable is printed.
     */
    public final void showMessage(String message) {
        try {
            if (ActivityUtils.isActivityAvailable(this.activity) && isAdded()) {
                if (rootView != null && rootView.getRootView() != null) {
                    ActivityUtils.showSnackbar(MessageType.DEFAULT, this.activity, rootView.getRootView(), shimmerBackground, message);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an indefinite snackbar with a Retry action. The RetryClickListener (code 21) receives
     * the failed action and its source. Both the button container and the close icon must exist,
     * so nothing is shown before onCreateView or after onDestroyView.
     */
    public final void showRetrySnackbar(String message, BillingErrorSource action, ActionType source) {
        try {
            if (shimmerBackground != null && closeButton != null && ActivityUtils.isActivityAvailable(activity) && isAdded()) {
                snackbar = Snackbar.make(closeButton.getRootView(), message, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAnchorView(shimmerBackground);
                if (snackbar != null) {
                    snackbar.setActionTextColor(ContextCompat.getColor(activity, com.bg.socialcardmaker.R.color.white));
                    snackbar.setAction("Retry", new RetryClickListener(this, 21, action, source));
                    snackbar.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a successful purchase reported by BillingManager. A one-time purchase switches to
     * the purchased state. A subscription refreshes the picker, applies the restored plan on the
     * first result after opening and recomputes the button state. The product id from the
     * purchase's JSON goes into the success events. If BillingManager marked a flow as active, the
     * loader is hidden and the success dialog shown.
     */
    public final void onPurchaseCompleted(Purchase purchase, boolean isInApp) {
        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            if (isInApp) {
                showPurchasedState();
            } else {
                if (getPresenter() != null) {
                    getPresenter().updatePlanSelection();
                }
                if (useRestoredType) {
                    useRestoredType = false;
                    // On the first result after opening, the restored plan replaces the user's
                    // selection before the button state is computed from it.
                    selectedPurchaseType = pendingPurchaseType;
                }
                refreshUiOnMainThread();
                refreshPurchaseState(selectedPurchaseType);
            }
            String originalJson = purchase.getOriginalJson();
            JsonObject jsonObject;
            String purchasedProductId;
            // The productId field of the purchase JSON is used, with "None" when the JSON is empty
            // or the field is missing or empty. A malformed JSON string makes Gson throw
            // JsonSyntaxException here, and nothing in this method catches it.
            if (originalJson != null && !originalJson.isEmpty()
                    && (jsonObject = TypedHolder.getMainInstance().getSpecialGson().fromJson(originalJson, JsonObject.class)) != null
                    && jsonObject.get("productId") != null && jsonObject.get("productId").getAsString() != null
                    && !jsonObject.get("productId").getAsString().isEmpty()) {
                purchasedProductId = jsonObject.get("productId").getAsString();
            } else {
                purchasedProductId = "None";
            }
            if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
                if (comeFrom != null && !comeFrom.isEmpty() && purchasedProductId != null && !purchasedProductId.isEmpty() && pendingPurchaseEvent) {
                    pendingPurchaseEvent = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("source", PurchaseFragment.class.getName());
                    bundle.putString("purchase_product_id", purchasedProductId);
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
                        bundle.putString("extra_parameter_2", extraParameter2.toLowerCase());
                    }
                    if (screenName != null && !screenName.isEmpty()) {
                        bundle.putString("screen_name", screenName);
                    } else if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                        bundle.putString("screen_name", extraParameter2);
                    }
                    // Unlike the other events, the name is plain concatenation, and click_from is
                    // put into the bundle explicitly.
                    String eventName = "p_s_f_" + comeFrom;
                    TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
                    bundle.putAll(AnalyticsParams.getCommonParams());
                    TypedHolder.getSharedInstance().sendAnalyticsEvent("p_s_f_common", bundle);
                }
            }
            // The flag is cleared before the dialog is shown, so a second completion callback for
            // the same flow neither hides the loader again nor opens a second dialog.
            if (BillingManager.getInstance().purchaseFlowActive) {
                BillingManager.getInstance().purchaseFlowActive = false;
                LoaderController.getInstance().hide(0, activity);
                // The dialog appears for auto-renewing subscriptions and for one-time purchases,
                // and it is always passed true.
                if (purchase.isAutoRenewing() || isInApp) {
                    showPurchaseSuccessDialog(true);
                }
            }
        }
    }

    /**
     * Fills the one-time (lifetime) price card. The store price of the in-app product is compared
     * with the smallest plan's price times a fixed multiple, giving a crossed-out comparison price
     * and a discount percent. If the product details are missing, the default strings from
     * resources are shown. Lookup problems are written to the billing log.
     */
    public final void updateInAppPrice(String actionCause) {
        if (ActivityUtils.isActivityAvailable(this.activity) && isAdded()) {
            String productId = this.inAppProductId;
            String trace = StringUtils.concat(actionCause, "> updateInAppPriceByCurrency() \n");
            Activity currentActivity = this.activity;
            HashMap productDetailsMap = BillingManager.getInstance().productDetailsMap;
            OneTimePriceInfo oneTimePrice = null;
            // The details must be cached in BillingManager under the in-app id. A cached entry
            // without one-time offer details is logged together with its contents.
            if (productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty()
                    && BillingManager.getInstance().productDetailsMap.get(productId) != null) {
                ProductDetails details = null;
                try {
                    details = (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productId);
                    if (details != null && details.getOneTimePurchaseOfferDetails() != null) {
                        oneTimePrice = OneTimePriceInfo.from(details.getOneTimePurchaseOfferDetails());
                    } else {
                        ActivityUtils.logBillingInfo(currentActivity, "PURCHASE_SCREEN",
                                new StringBuilder().append(trace)
                                .append("> getOneTimeOfferProductDetails() \n > Product Id:").append(productId)
                                .append("\n > Product Details:").append(details != null ? details.toString() : "").append("\n ")
                                .toString());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ActivityUtils.logBillingInfo(currentActivity, "PURCHASE_SCREEN",
                            new StringBuilder().append(trace).append("> getOneTimeOfferProductDetails() \n > Product Id:")
                            .append(productId).append("\n > Product Details:").append(details != null ? details.toString() : "")
                            .append("\n > Exception: ").append(e.getMessage()).toString());
                }
            } else if (BillingManager.getInstance().isBillingClientConnected2() && ActivityUtils.isNetworkAvailable(currentActivity)) {
                // A missing entry is logged only while the billing client reports a connection and
                // the network is available.
                ActivityUtils.logBillingInfo(currentActivity, "PURCHASE_SCREEN",
                        TextJoiner.join(trace, " getOneTimeOfferProductDetails()\n Product ID:", productId, "\n"));
            }
            if (oneTimePrice != null) {
                // smallestPlanId is compared with the current plan ids. A smallest plan that
                // matches none of them leaves the comparison price and the discount at 0.
                boolean isWeeklySmallest = smallestPlanId.equals(getPlanId(PurchaseType.WEEKLY_SUBS_PURCHASE));
                long lifetimeMicros = oneTimePrice.priceAmountMicros;
                float equivalentPrice;
                int discount;
                // Compare the lifetime price with the cost of the smallest plan over a comparable span.
                if (isWeeklySmallest) {
                    long smallestMicros = smallestPlanPriceMicros;
                    // Example: a weekly smallest price of 1,990,000 micros gives 1.99 × 130.3572 ≈
                    // 259.41 as the comparison price, and passes 259,410,828 micros to
                    // calculateDiscount against the lifetime price.
                    equivalentPrice = (float) (smallestMicros / 1E06F * 130.3572);
                    discount = OfferUtils.calculateDiscount((long) (smallestMicros * 130.3572), lifetimeMicros);
                } else if (smallestPlanId.equals(getPlanId(PurchaseType.MONTHLY_SUBS_PURCHASE))) {
                    long smallestMicros = smallestPlanPriceMicros;
                    // Monthly smallest plan: the multiple is 30, so 9,990,000 micros gives 299.7.
                    equivalentPrice = (float) (smallestMicros / 1E06F * 30.0);
                    discount = OfferUtils.calculateDiscount((long) (smallestMicros * 30.0), lifetimeMicros);
                } else if (smallestPlanId.equals(getPlanId(PurchaseType.SIX_MONTHLY_SUBS_PURCHASE))) {
                    long smallestMicros = smallestPlanPriceMicros;
                    // Six-month smallest plan: the multiple is 6, applied the same way to the
                    // display value and to the micros.
                    equivalentPrice = (float) (smallestMicros / 1E06F * 6.0);
                    discount = OfferUtils.calculateDiscount((long) (smallestMicros * 6.0), lifetimeMicros);
                } else if (smallestPlanId.equals(getPlanId(PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE))) {
                    long smallestMicros = smallestPlanPriceMicros;
                    // Twelve-month smallest plan: the multiple is 3, so 99,990,000 micros gives
                    // 299.97.
                    equivalentPrice = (float) (smallestMicros / 1E06F * 3.0);
                    discount = OfferUtils.calculateDiscount((long) (smallestMicros * 3.0), lifetimeMicros);
                } else {
                    // With no matching plan, both the comparison price and the discount stay 0.
                    equivalentPrice = 0.0F;
                    discount = 0;
                }
                String defaultDiscountPrice = lifetimeDiscountPrice;
                String formattedPrice = oneTimePrice.formattedPrice;
                // trimPriceDecimals receives the default lifetime price and the store's formatted
                // price, and returns the text shown as the discounted price.
                String discountPrice = OfferUtils.trimPriceDecimals(defaultDiscountPrice, formattedPrice);
                // The comparison price is rounded up to a whole number before roundToSignificant,
                // so 259.41 becomes 260 at this step.
                long originalPrice = OfferUtils.roundToSignificant((int) Math.ceil(equivalentPrice));
                String currency = priceCurrency;
                // Currency shown before the comparison price: the symbol found in the formatted
                // price, else the offer's currency code, else the PRICE_CURRENCY default.
                String currencySymbol = OfferUtils.extractCurrencySymbol(formattedPrice);
                if (currencySymbol == null || currencySymbol.isEmpty()) {
                    currencySymbol = oneTimePrice.currencyCode;
                    if (currencySymbol != null && !currencySymbol.isEmpty()) {
                        currency = currencySymbol;
                    }
                } else {
                    currency = currencySymbol;
                }
                if (getPresenter() != null) {
                    // The picker receives the discounted price, the currency joined to the rounded
                    // comparison price, and the discount rounded up with % appended.
                    getPresenter().setOneTimePrices(discountPrice, currency.concat("" + originalPrice),
                            StringBuilders.appendWithSuffix(new StringBuilder(), (int) Math.ceil(discount), "%"));
                }
            } else {
                // Without a store price, the three default lifetime strings from resources are
                // shown as they are.
                try {
                    if (getPresenter() != null) {
                        getPresenter().setOneTimePrices(lifetimeDiscountPrice, lifetimeOriginalPrice, lifetimeOffer);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Recomputes the button state for purchaseType without starting any flow. An owned one-time
     * purchase hides the button (NONE), the owned subscription offers manage or resubscribe, the
     * one-time plan offers IN_APP_PURCHASE, and anything else offers SUBS_PURCHASE. Unlike
     * launchPurchase, a null type gives SUBS_PURCHASE here, not NONE.
     */
    public final void refreshPurchaseState(PurchaseType purchaseType) {
        this.selectedPurchaseType = purchaseType;
        PurchaseType currentType = getCurrentPurchaseType();
        PurchaseType inAppType = PurchaseType.IN_APP_PURCHASE;
        // The owned one-time purchase is tested first, so it wins over any selection.
        if (currentType == inAppType) {
            purchaseButtonState = PurchaseType2.NONE;
            updatePurchaseButton();
        } else if (currentType != null && currentType == purchaseType) {
            purchaseButtonState = hasActivePurchase() ? PurchaseType2.MANAGE_SUBSCRIPTION : PurchaseType2.RESUBSCRIBE;
            updatePurchaseButton();
        } else if (purchaseType == inAppType) {
            purchaseButtonState = PurchaseType2.IN_APP_PURCHASE;
            updatePurchaseButton();
        } else {
            purchaseButtonState = PurchaseType2.SUBS_PURCHASE;
            updatePurchaseButton();
        }
    }

    /**
     * Applies purchaseButtonState to the button: text, text colour and end drawable first, then
     * the container's visibility, shimmer and backgrounds. MANAGE_SUBSCRIPTION uses the success
     * colour, the dark arrow, a stopped shimmer and the manage background. IN_APP_PURCHASE,
     * SUBS_PURCHASE, RESUBSCRIBE and CONSUME use white text, the light arrow, a running shimmer
     * and the default background.
     */
    public final void updatePurchaseButton() {
        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            TextView buttonText = purchaseButtonText;
            boolean isManage;
            boolean hideButton;
            if (buttonText != null) {
                PurchaseType2 state = purchaseButtonState;
                if (state == PurchaseType2.MANAGE_SUBSCRIPTION) {
                    buttonText.setText(subsPurchasedText);
                    purchaseButtonText.setTextColor(ContextCompat.getColor(activity, com.bg.socialcardmaker.R.color.color_purchase_success_cta));
                    purchaseButtonText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(activity, com.bg.socialcardmaker.R.drawable.ic_purchase_next_dark_bg), null);
                    isManage = true;
                    hideButton = false;
                } else if (state == PurchaseType2.IN_APP_PURCHASE) {
                    buttonText.setText(subsCtaText);
                    purchaseButtonText.setTextColor(ContextCompat.getColor(activity, com.bg.socialcardmaker.R.color.white));
                    purchaseButtonText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(activity, com.bg.socialcardmaker.R.drawable.ic_purchase_next_light_bg), null);
                    hideButton = false;
                    isManage = false;
                } else if (state == PurchaseType2.SUBS_PURCHASE) {
                    buttonText.setText(subsCtaText);
                    purchaseButtonText.setTextColor(ContextCompat.getColor(activity, com.bg.socialcardmaker.R.color.white));
                    purchaseButtonText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(activity, com.bg.socialcardmaker.R.drawable.ic_purchase_next_light_bg), null);
                    hideButton = false;
                    isManage = false;
                } else if (state == PurchaseType2.RESUBSCRIBE) {
                    buttonText.setText(resubscribeText);
                    purchaseButtonText.setTextColor(ContextCompat.getColor(activity, com.bg.socialcardmaker.R.color.white));
                    purchaseButtonText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(activity, com.bg.socialcardmaker.R.drawable.ic_purchase_next_light_bg), null);
                    hideButton = false;
                    isManage = false;
                } else if (state != PurchaseType2.CONSUME) {
                    // Every state other than the four above and CONSUME, NONE included, ends here
                    // and hides the button container.
                    buttonText.setText(subsCtaText);
                    purchaseButtonText.setTextColor(ContextCompat.getColor(activity, com.bg.socialcardmaker.R.color.white));
                    purchaseButtonText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(activity, com.bg.socialcardmaker.R.drawable.ic_purchase_next_light_bg), null);
                    hideButton = true;
                    isManage = false;
                } else {
                    buttonText.setText(consumeText);
                    purchaseButtonText.setTextColor(ContextCompat.getColor(activity, com.bg.socialcardmaker.R.color.white));
                    purchaseButtonText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(activity, com.bg.socialcardmaker.R.drawable.ic_purchase_next_light_bg), null);
                    hideButton = false;
                    isManage = false;
                }
            } else {
                // Without the button text view, the container is still shown in the normal
                // purchase style.
                hideButton = false;
                isManage = false;
            }
            if (hideButton) {
                if (shimmerBackground != null) {
                    shimmerBackground.setVisibility(View.GONE);
                }
            } else if (isManage) {
                if (shimmerBackground != null) {
                    shimmerBackground.setVisibility(View.VISIBLE);
                }
                if (shimmerButtons != null) {
                    shimmerButtons.hideShimmer();
                }
                if (purchaseCard != null) {
                    purchaseCard.setForeground(ContextCompat.getDrawable(activity, com.bg.socialcardmaker.R.drawable.card_ripple_round));
                }
                if (purchaseButtonLayout != null) {
                    purchaseButtonLayout.setBackground(ContextCompat.getDrawable(activity,
                            com.bg.socialcardmaker.R.drawable.bg_purchase_rounded_mange_btn));
                }
            } else {
                if (shimmerBackground != null) {
                    shimmerBackground.setVisibility(View.VISIBLE);
                }
                if (shimmerButtons != null) {
                    shimmerButtons.showShimmer(true);
                }
                if (purchaseCard != null) {
                    purchaseCard.setForeground(ContextCompat.getDrawable(activity,
                            com.bg.socialcardmaker.R.drawable.ripple_effect_white_ripple_30_per));
                }
                if (purchaseButtonLayout != null) {
                    purchaseButtonLayout.setBackground(ContextCompat.getDrawable(activity, com.bg.socialcardmaker.R.drawable.bg_purchase_rounded_btn));
                }
            }
        }
    }

    /**
     * Runs UiTask2 (code 2) through runOnUiThread, which runs it at once when already on the UI
     * thread and posts it otherwise. Nothing happens while detached.
     */
    public final void refreshUiOnMainThread() {
        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            activity.runOnUiThread(new UiTask2(this, 2));
        }
    }

    /**
     * Shows exactly one page indicator for the banner carousel and binds it to the list and snap
     * helper: the onboarding indicator when the sheet was opened from onboarding, the other one
     * otherwise. Both indicator views must exist, and without a snap helper both are hidden.
     * onViewCreated calls this after attaching snapHelper and the adapter.
     */
    public final void setupIndicator() {
        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            View onBoardingView = onBoardingIndicator;
            if (onBoardingView != null) {
                View bothView = bothIndicator;
                if (bothView != null) {
                    if (snapHelper != null) {
                        int position = -1;
                        int itemCount = 0;
                        if (comeFromOnboarding) {
                            bothView.setVisibility(View.GONE);
                            onBoardingIndicator.setVisibility(View.VISIBLE);
                            CircleIndicator2 indicator = onBoardingIndicator;
                            RecyclerView recyclerView = purchaseRecycler;
                            PageSnapHelper helper = snapHelper;
                            // CircleIndicator2 reads the page count and the snapped page and follows the scrolling.
                            indicator.attachToRecyclerView(recyclerView, helper);
                        } else {
                            onBoardingView.setVisibility(View.GONE);
                            bothIndicator.setVisibility(View.VISIBLE);
                            CircleIndicator2 indicator = bothIndicator;
                            RecyclerView recyclerView = purchaseRecycler;
                            PageSnapHelper helper = snapHelper;
                            // CircleIndicator2 reads the page count and the snapped page and follows the scrolling.
                            indicator.attachToRecyclerView(recyclerView, helper);
                        }
                    } else {
                        onBoardingView.setVisibility(View.GONE);
                        bothIndicator.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Fills the four subscription price sections in weekly, monthly, six-month, twelve-month order
     * and skips any plan whose id is empty. Each section uses the store's base-plan price when
     * OfferUtils finds one and the resource defaults otherwise. Longer plans also show an amount
     * per the smallest plan's period and a savings percent, both derived from
     * smallestPlanPriceMicros, so setSmallestPlanPriceMicros must run first for the percentages to
     * match current prices.
     */
    public final void updateSubsPrices(String actionCause) {
        String weeklyTrace = StringUtils.concat(actionCause, " updateSubsSubsPriceByCurrency() \n>");
        PurchaseType weeklyType = PurchaseType.WEEKLY_SUBS_PURCHASE;
        if (getPlanId(weeklyType) != null && !getPlanId(weeklyType).isEmpty()) {
            String planId = getPlanId(weeklyType);
            String trace = StringUtils.concat(weeklyTrace, " setSubsWeeklyPriceDetails() ");
            ProductPriceInfo priceInfo = OfferUtils.getBasePlanPricePhase(this.activity, planId, "PURCHASE_SCREEN", trace);
            if (priceInfo != null) {
                // The weekly section shows only the price; no per-period amount or savings is
                // computed for it.
                String price = OfferUtils.trimPriceDecimals(weeklyPrice, priceInfo.formattedPrice);
                if (weeklyPriceText != null) {
                    weeklyPriceText.setText(String.format(weeklyPriceFormat, price));
                }
                if (getPresenter() != null) {
                    getPresenter().setOneWeekPrices(price, priceCurrency);
                }
            } else {
                try {
                    // Without a store price the default weekly string is shown. A String.format
                    // error from the resource format is printed and ignored.
                    String price = weeklyPrice;
                    if (weeklyPriceText != null) {
                        weeklyPriceText.setText(String.format(weeklyPriceFormat, price));
                    }
                    if (getPresenter() != null) {
                        getPresenter().setOneWeekPrices(price, priceCurrency);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        String monthlyTrace = StringUtils.concat(actionCause, " updateSubsSubsPriceByCurrency() \n>");
        PurchaseType monthlyType = PurchaseType.MONTHLY_SUBS_PURCHASE;
        if (getPlanId(monthlyType) != null && !getPlanId(monthlyType).isEmpty()) {
            String planId = getPlanId(monthlyType);
            String trace = StringUtils.concat(monthlyTrace, " setSubsMonthlyPriceDetails()");
            ProductPriceInfo priceInfo = OfferUtils.getBasePlanPricePhase(this.activity, planId, "PURCHASE_SCREEN", trace);
            if (priceInfo != null) {
                // Micros become a float price, so 9,990,000 becomes 9.99.
                long priceMicros = priceInfo.priceAmountMicros;
                float price = priceMicros / 1E06F;
                String formattedPrice = priceInfo.formattedPrice;
                if (formattedPrice != null && !formattedPrice.isEmpty()) {
                    String displayPrice = OfferUtils.trimPriceDecimals(monthlyPrice, formattedPrice);
                    // resolvePrice picks the currency text from the price info, with priceCurrency
                    // as the default.
                    String currency = OfferUtils.resolvePrice(priceInfo, priceCurrency);
                    // Example: 9.99 / 4.34524 ≈ 2.299, which Math.ceil below turns into 3, so the
                    // label reads the currency, 3 and the per-week suffix.
                    float perWeekPrice = (float) (price / 4.34524);
                    // Savings percent from OfferUtils, given the smallest plan's micros and this
                    // plan's micros.
                    int savings = OfferUtils.calculateDiscountPercent(5, 1, smallestPlanPriceMicros, priceMicros);
                    if (monthlyPriceText != null) {
                        monthlyPriceText.setText(String.format(monthlyPriceFormat, displayPrice));
                    }
                    if (getPresenter() != null) {
                        // The per-week amount and the savings appear only when the smallest plan
                        // is weekly; otherwise the monthly card shows just its price.
                        if (!smallestPlanId.equals(getPlanId(PurchaseType.WEEKLY_SUBS_PURCHASE)) && !isWeeklyProduct(smallestPlanId)) {
                            getPresenter().setOneMonthPrices(displayPrice, currency, null, null);
                        } else {
                            getPresenter().setOneMonthPrices(displayPrice, currency, currency.concat((int) Math.ceil(perWeekPrice) + " " + perWeekSuffix),
                                    StringBuilders.appendWithSuffix(new StringBuilder(), (int) Math.ceil(savings), "%"));
                        }
                    }
                } else {
                    // An empty formatted price is handled like a missing price.
                    showDefaultMonthlyPrice();
                }
            } else {
                showDefaultMonthlyPrice();
            }
        }
        String sixMonthTrace = StringUtils.concat(actionCause, " updateSubsSubsPriceByCurrency() \n>");
        PurchaseType sixMonthlyType = PurchaseType.SIX_MONTHLY_SUBS_PURCHASE;
        if (getPlanId(sixMonthlyType) != null && !getPlanId(sixMonthlyType).isEmpty()) {
            String planId = getPlanId(sixMonthlyType);
            String trace = StringUtils.concat(sixMonthTrace, " setSubsSixMonthPriceByCurrency() ");
            ProductPriceInfo priceInfo = OfferUtils.getBasePlanPricePhase(this.activity, planId, "PURCHASE_SCREEN", trace);
            if (priceInfo != null) {
                long priceMicros = priceInfo.priceAmountMicros;
                float price = priceMicros / 1E06F;
                // Per-month amount: 59.99 / 6 ≈ 9.998, shown as 10 after Math.ceil.
                float perMonthPrice = price / 6.0F;
                String currency = OfferUtils.resolvePrice(priceInfo, priceCurrency);
                String displayPrice = OfferUtils.trimPriceDecimals(sixMonthlyPrice, priceInfo.formattedPrice);
                if (sixMonthlyPriceText != null) {
                    sixMonthlyPriceText.setText(String.format(sixMonthPriceFormat, displayPrice));
                }
                if (getPresenter() != null) {
                    // The label follows the smallest plan: weekly gives a per-week amount, monthly
                    // a per-month amount, and six-month or longer gives no label.
                    if (!smallestPlanId.equals(getPlanId(PurchaseType.WEEKLY_SUBS_PURCHASE)) && !isWeeklyProduct(smallestPlanId)) {
                        if (!smallestPlanId.equals(getPlanId(monthlyType)) && !isMonthlyProduct(smallestPlanId)) {
                            getPresenter().setSixMonthPrices(displayPrice, currency, null, null);
                        } else {
                            int savings = OfferUtils.calculateDiscountPercent(1, 2, smallestPlanPriceMicros, priceMicros);
                            getPresenter().setSixMonthPrices(displayPrice, currency, currency.concat("" + (int) Math.ceil(perMonthPrice)).concat(" " + perMonthSuffix),
                                    StringBuilders.appendWithSuffix(new StringBuilder(), (int) Math.ceil(savings), "%"));
                        }
                    } else {
                        // Example: 59.99 / 26.0715 ≈ 2.301, shown as 3.
                        float perWeekPrice = price / 26.0715F;
                        int savings = OfferUtils.calculateDiscountPercent(5, 2, smallestPlanPriceMicros, priceMicros);
                        getPresenter().setSixMonthPrices(displayPrice, currency, currency.concat("" + (int) Math.ceil(perWeekPrice)).concat(" " + perWeekSuffix),
                                StringBuilders.appendWithSuffix(new StringBuilder(), (int) Math.ceil(savings), "%"));
                    }
                }
            } else {
                try {
                    // The default strings are shown only once a smallest plan is known. With an
                    // empty smallestPlanId the section keeps its previous texts.
                    if (smallestPlanId != null && !smallestPlanId.isEmpty()) {
                        String displayPrice = sixMonthlyPrice;
                        if (sixMonthlyPriceText != null) {
                            sixMonthlyPriceText.setText(String.format(sixMonthPriceFormat, displayPrice));
                        }
                        if (getPresenter() != null) {
                            if (!smallestPlanId.equals(getPlanId(PurchaseType.WEEKLY_SUBS_PURCHASE)) && !isWeeklyProduct(smallestPlanId)) {
                                if (!smallestPlanId.equals(getPlanId(monthlyType)) && !isMonthlyProduct(smallestPlanId)) {
                                    getPresenter().setSixMonthPrices(displayPrice, priceCurrency, null, null);
                                } else {
                                    getPresenter().setSixMonthPrices(displayPrice, priceCurrency, priceCurrency + perMonthAmountOfSixMonth + " " + perMonthSuffix, sixMonthOffer);
                                }
                            } else {
                                getPresenter().setSixMonthPrices(displayPrice, priceCurrency, priceCurrency + perWeekAmountOfSixMonth + " " + perWeekSuffix, sixMonthOffer);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        String twelveMonthTrace = StringUtils.concat(actionCause, " updateSubsSubsPriceByCurrency() \n>");
        PurchaseType twelveMonthlyType = PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE;
        if (getPlanId(twelveMonthlyType) != null && !getPlanId(twelveMonthlyType).isEmpty()) {
            String planId = getPlanId(twelveMonthlyType);
            String trace = StringUtils.concat(twelveMonthTrace, " setSubsTwelveMonthPriceByCurrency() ");
            ProductPriceInfo priceInfo = OfferUtils.getBasePlanPricePhase(this.activity, planId, "PURCHASE_SCREEN", trace);
            if (priceInfo != null) {
                long priceMicros = priceInfo.priceAmountMicros;
                float price = priceMicros / 1E06F;
                // All three per-period amounts are computed, but only the one matching the
                // smallest plan is shown. Example: 99.99 gives about 8.33 per month (shown as 9)
                // and 49.995 per six months (shown as 50).
                float perMonthPrice = price / 12.0F;
                float perSixMonthPrice = price / 2.0F;
                String currency = OfferUtils.resolvePrice(priceInfo, priceCurrency);
                String displayPrice = OfferUtils.trimPriceDecimals(twelveMonthlyPrice, priceInfo.formattedPrice);
                if (twelveMonthPriceText != null) {
                    twelveMonthPriceText.setText(String.format(yearlyPriceFormat, displayPrice));
                }
                if (getPresenter() != null) {
                    // Twelve-month label: per-week when weekly is the smallest plan, per-month
                    // when monthly is, per-six-month when six-month is, and none otherwise.
                    if (!smallestPlanId.equals(getPlanId(PurchaseType.WEEKLY_SUBS_PURCHASE)) && !isWeeklyProduct(smallestPlanId)) {
                        if (!smallestPlanId.equals(getPlanId(PurchaseType.MONTHLY_SUBS_PURCHASE)) && !isMonthlyProduct(smallestPlanId)) {
                            if (!smallestPlanId.equals(getPlanId(PurchaseType.SIX_MONTHLY_SUBS_PURCHASE)) && !isSixMonthlyProduct(smallestPlanId)) {
                                getPresenter().setTwelveMonthPrices(displayPrice, currency, null, null);
                            } else {
                                int savings = OfferUtils.calculateDiscountPercent(2, 3, smallestPlanPriceMicros, priceMicros);
                                getPresenter().setTwelveMonthPrices(displayPrice, currency, currency.concat("" + (int) Math.ceil(perSixMonthPrice)).concat(" " + perSixMonthSuffix),
                                        StringBuilders.appendWithSuffix(new StringBuilder(), (int) Math.ceil(savings), "%"));
                            }
                        } else {
                            int savings = OfferUtils.calculateDiscountPercent(1, 3, smallestPlanPriceMicros, priceMicros);
                            getPresenter().setTwelveMonthPrices(displayPrice, currency, currency.concat("" + (int) Math.ceil(perMonthPrice)).concat(" " + perMonthSuffix),
                                    StringBuilders.appendWithSuffix(new StringBuilder(), (int) Math.ceil(savings), "%"));
                        }
                    } else {
                        // Example: 99.99 / 52.1429 ≈ 1.918, shown as 2.
                        float perWeekPrice = price / 52.1429F;
                        int savings = OfferUtils.calculateDiscountPercent(5, 3, smallestPlanPriceMicros, priceMicros);
                        getPresenter().setTwelveMonthPrices(displayPrice, currency, currency.concat("" + (int) Math.ceil(perWeekPrice)).concat(" " + perWeekSuffix),
                                StringBuilders.appendWithSuffix(new StringBuilder(), (int) Math.ceil(savings), "%"));
                    }
                }
            } else {
                try {
                    // As in the six-month section, the defaults are used only when smallestPlanId
                    // is set, and the offer text is the default twelve-month offer.
                    if (smallestPlanId != null && !smallestPlanId.isEmpty()) {
                        String displayPrice = twelveMonthlyPrice;
                        if (twelveMonthPriceText != null) {
                            twelveMonthPriceText.setText(String.format(yearlyPriceFormat, displayPrice));
                        }
                        if (getPresenter() != null) {
                            if (!smallestPlanId.equals(getPlanId(PurchaseType.WEEKLY_SUBS_PURCHASE)) && !isWeeklyProduct(smallestPlanId)) {
                                if (!smallestPlanId.equals(getPlanId(PurchaseType.MONTHLY_SUBS_PURCHASE)) && !isMonthlyProduct(smallestPlanId)) {
                                    if (!smallestPlanId.equals(getPlanId(PurchaseType.SIX_MONTHLY_SUBS_PURCHASE)) && !isSixMonthlyProduct(smallestPlanId)) {
                                        getPresenter().setTwelveMonthPrices(displayPrice, priceCurrency, null, null);
                                    } else {
                                        getPresenter().setTwelveMonthPrices(displayPrice, priceCurrency, priceCurrency + perSixMonthAmountOfTwelveMonth + " " + perSixMonthSuffix, twelveMonthOffer);
                                    }
                                } else {
                                    getPresenter().setTwelveMonthPrices(displayPrice, priceCurrency, priceCurrency + perMonthAmountOfTwelveMonth + " " + perMonthSuffix, twelveMonthOffer);
                                }
                            } else {
                                getPresenter().setTwelveMonthPrices(displayPrice, priceCurrency, priceCurrency + perWeekAmountOfTwelveMonth + " " + perWeekSuffix, twelveMonthOffer);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the one-time success view, refreshes the UI, applies the restored plan on the first
     * call after opening and recomputes the button state for the selected plan. showOneTimeSuccess
     * also runs at the end, outside the attached check.
     */
    public final void showPurchasedState() {
        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            showOneTimeSuccess();
            refreshUiOnMainThread();
            if (useRestoredType) {
                useRestoredType = false;
                selectedPurchaseType = getCurrentPurchaseType();
            }
            refreshPurchaseState(selectedPurchaseType);
        }
        showOneTimeSuccess();
    }

    /**
     * Marks the purchase as gone in AppStateStore (both flags false, detail null). If still
     * attached, it then posts a MessageTask (code 14) with reason to the main looper. The stored
     * state changes even while detached.
     */
    public final void clearPurchaseState(String reason) {
        AppStateStore.getInstance().setPurchaseFlags(false, false, null);
        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            new Handler(Looper.getMainLooper()).post(new MessageTask(this, 14, reason, false));
        }
    }

    /**
     * Full-width mode uses the transparent style and sheet mode the regular one. fullWidth comes
     * from the base class.
     */
    @Override
    public final int getStyleRes() {
        return fullWidth ? com.bg.socialcardmaker.R.style.BSDTransparentStyle : com.bg.socialcardmaker.R.style.BSDStyle;
    }

    /**
     * Registers this fragment as BillingManager's listener again when an activity result comes
     * back, while still attached.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            BillingManager.getInstance().setListener(this, activity);
        }
    }

    /**
     * Prefers getActivity(). Otherwise the context itself is used and must be an Activity, or the
     * cast throws ClassCastException.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }
    }

    /**
     * Called when BillingManager's client retry fails. The trace is extended and written to the
     * billing log, and a retry snackbar for the failed action is shown. A failed purchase query
     * that came from a restore also shows the restore try-again message and refreshes the UI.
     */
    @Override
    public final void onBillingClientRetryFailed(String trace, BillingErrorSource action, ActionType source) {
        if (trace != null && !trace.isEmpty()) {
            String message = trace.concat("> onBillingClientRetryFailed() \n");
            ActivityUtils.logBillingInfo(activity, "PURCHASE_SCREEN", message);
        }
        if (ActivityUtils.isActivityAvailable(activity)) {
            showRetrySnackbar(queryInventoryFailedMessage, action, source);
        }
        switch (action) {
            case QUERY_PURCHASE:
                if (source == ActionType.RESTORE) {
                    showMessage(restoreTryAgainMessage);
                    refreshUiOnMainThread();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes clicks by view id. The purchase button has no time debounce; it acts only while
     * BillingManager reports the purchase flow idle and runs launchPurchase with openManageScreen
     * true. All other views pass a 300 ms debounce: close dismisses the sheet, the two terms links
     * and the two privacy links open their URLs, and restore starts a purchase query with RESTORE
     * as the source.
     */
    @Override
    public final void onClick(View view) {
        // Cleared on every click, so only the close icon's own click leaves it true.
        closeClicked = false;
        if (view != null && ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            if (view.getId() == com.bg.socialcardmaker.R.id.cardPurchaseButton) {
                if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                    launchPurchase(selectedPurchaseType, true);
                }
            } else if (SystemClock.elapsedRealtime() - lastClickTime > 300L) {
                lastClickTime = SystemClock.elapsedRealtime();
                if (view.getId() == com.bg.socialcardmaker.R.id.imgClosePurchase) {
                    // Set before dismissSafely so canDismiss sees that the close icon was used.
                    closeClicked = true;
                    dismissSafely();
                } else if (view.getId() != com.bg.socialcardmaker.R.id.txtViewTermsOfUseLink
                        && view.getId() != com.bg.socialcardmaker.R.id.txtViewTermsOfUseLink2) {
                    if (view.getId() != com.bg.socialcardmaker.R.id.txtViewPrivacyPolicyLink
                            && view.getId() != com.bg.socialcardmaker.R.id.txtViewPrivacyPolicyLink2) {
                        if (view.getId() == com.bg.socialcardmaker.R.id.txtViewRestorePurchase) {
                            // true marks the query as a restore. The result comes back through
                            // onQueryPurchasesResponse or onQueryPurchasesFailed with RESTORE as
                            // the source.
                            BillingManager.getInstance().queryPurchases(true, ActionType.RESTORE);
                        }
                    } else {
                        try {
                            ActivityUtils.openUrl(activity, privacyUrl);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, com.bg.socialcardmaker.R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    try {
                        ActivityUtils.openUrl(activity, termsUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, com.bg.socialcardmaker.R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Prepares the data before the view exists. A saved-state bundle with the query flag, combined
     * with an empty product cache, sets BillingManager's productType to QUERY_INVENTORY before
     * super.onCreate, and the recreated sheet then dismisses itself. Otherwise it loads the
     * feature image paths, product ids, retired id lists, default prices and offer texts, labels,
     * messages, formats and link URLs from resources. Any failure is printed, and the fields not
     * reached keep their empty defaults.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        if (bundle != null && bundle.getBoolean("need_to_call_query_inventory")
                && (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.isEmpty())) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.productType = BillingErrorSource.QUERY_INVENTORY;
        }
        super.onCreate(bundle);
        // Any non-null bundle means the sheet was recreated from saved state, so it is dismissed
        // at once.
        if (bundle != null && ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            dismissSafely();
        }
        try {
            // While detached nothing is loaded, so the ids stay empty and no product matches them.
            if (!ActivityUtils.isActivityAvailable(activity) || !isAdded()) {
                return;
            }
            // The list is emptied before it is refilled, so a second onCreate does not duplicate
            // entries.
            if (featureImages != null) {
                if (!featureImages.isEmpty()) {
                    featureImages.clear();
                }
            } else {
                featureImages = new ArrayList<>();
            }
            // Asset paths in display order; onViewCreated copies them into featureItems in this
            // order.
            featureImages.add("billing/purchase_feature_post_scheduler.webp");
            featureImages.add("billing/purchase_feature_ai_caption_generator.webp");
            featureImages.add("billing/purchase_feature_post_calender.webp");
            featureImages.add("billing/purchase_feature_pro_template.webp");
            featureImages.add("billing/purchase_feature_remove_watermark.webp");
            featureImages.add("billing/purchase_feature_remove_ads.webp");
            featureImages.add("billing/purchase_feature_post_reminder.webp");
            featureImages.add("billing/purchase_feature_brand_frame.webp");
            featureImages.add("billing/purchase_feature_ai_hashtag_generator.webp");
            featureImages.add("billing/purchase_feature_custom_size.webp");
            featureImages.add("billing/purchase_feature_priority_customer_support.webp");
            featureImages.add("billing/purchase_feature_auto_remove_background.webp");
            featureImages.add("billing/purchase_feature_full_hd_export.webp");
            featureImages.add("billing/purchase_feature_unlimited_graphics.webp");
            featureImages.add("billing/purchase_feature_unlimited_backgrounds.webp");
            featureImages.add("billing/purchase_feature_unlimited_shapes.webp");
            featureImages.add("billing/purchase_feature_unlimited_text_arts.webp");
            featureImages.add("billing/purchase_feature_unlimited_fonts.webp");
            featureImages.add("billing/purchase_feature_pdf_export.webp");
            featureImages.add("billing/purchase_feature_pdf_link.webp");
            featureImages.add("billing/purchase_feature_unique_shape_crop.webp");
            featureImages.add("billing/purchase_feature_color_picker.webp");
            featureImages.add("billing/purchase_feature_custom_gradient.webp");
            featureImages.add("billing/purchase_feature_canvas_color_picker.webp");
            featureImages.add("billing/purchase_feature_auto_resize.webp");
            featureImages.add("billing/purchase_feature_multiple_resize.webp");
            featureImages.add("billing/purchase_feature_multi_page.webp");
            featureImages.add("billing/purchase_feature_brand_kit.webp");
            featureImages.add("billing/purchase_feature_background_border.webp");
            featureImages.add("billing/purchase_feature_shadow_themes.webp");
            featureImages.add("billing/purchase_feature_text_theme.webp");
            featureImages.add("billing/purchase_feature_text_effects.webp");
            featureImages.add("billing/purchase_feature_curved_text.webp");
            featureImages.add("billing/purchase_feature_text_bullets.webp");
            featureImages.add("billing/purchase_feature_text_stroke.webp");
            featureImages.add("billing/purchase_feature_image_border.webp");
            featureImages.add("billing/purchase_feature_filter_image.webp");
            featureImages.add("billing/purchase_feature_blend_mode.webp");
            featureImages.add("billing/purchase_feature_blur.webp");
            featureImages.add("billing/purchase_feature_mask.webp");
            featureImages.add("billing/purchase_feature_pictogram.webp");
            featureImages.add("billing/purchase_feature_canvas_drawing.webp");
            featureImages.add("billing/purchase_feature_location_picker.webp");
            inAppProductId = activity.getResources().getString(com.bg.socialcardmaker.R.string.ACTIVE_PURCHASE_ID_AD_FREE);
            weeklyProductId = activity.getResources().getString(com.bg.socialcardmaker.R.string.ACTIVE_SUBS_WEEKLY_PURCHASE_ID);
            monthlyProductId = activity.getResources().getString(com.bg.socialcardmaker.R.string.ACTIVE_SUBS_MONTHLY_PURCHASE_ID);
            sixMonthlyProductId = activity.getResources().getString(com.bg.socialcardmaker.R.string.ACTIVE_SUBS_SIX_MONTHLY_PURCHASE_ID);
            twelveMonthlyProductId = activity.getResources().getString(com.bg.socialcardmaker.R.string.ACTIVE_SUBS_TWELVE_MONTHLY_PURCHASE_ID);
            freeTrialTwelveMonthlyProductId = activity.getResources()
                    .getString(com.bg.socialcardmaker.R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
            // Each retired-id list is emptied before addAll for the same reason. The lists are
            // final, so they are cleared rather than replaced.
            if (!inactiveWeeklyIds.isEmpty()) {
                inactiveWeeklyIds.clear();
            }
            inactiveWeeklyIds.addAll(Arrays.asList(activity.getResources()
                    .getStringArray(com.bg.socialcardmaker.R.array.INACTIVE_SUBS_WEEKLY_PURCHASE_IDS)));
            if (!inactiveMonthlyIds.isEmpty()) {
                inactiveMonthlyIds.clear();
            }
            inactiveMonthlyIds.addAll(Arrays.asList(activity.getResources()
                    .getStringArray(com.bg.socialcardmaker.R.array.INACTIVE_SUBS_MONTHLY_PURCHASE_IDS)));
            if (!inactiveSixMonthlyIds.isEmpty()) {
                inactiveSixMonthlyIds.clear();
            }
            inactiveSixMonthlyIds.addAll(Arrays.asList(activity.getResources()
                    .getStringArray(com.bg.socialcardmaker.R.array.INACTIVE_SUBS_SIX_MONTHLY_PURCHASE_IDS)));
            if (!inactiveTwelveMonthlyIds.isEmpty()) {
                inactiveTwelveMonthlyIds.clear();
            }
            inactiveTwelveMonthlyIds.addAll(Arrays.asList(activity.getResources()
                    .getStringArray(com.bg.socialcardmaker.R.array.INACTIVE_SUBS_TWELVE_MONTHLY_PURCHASE_IDS)));
            if (!inactiveInAppIds.isEmpty()) {
                inactiveInAppIds.clear();
            }
            inactiveInAppIds.addAll(Arrays.asList(activity.getResources()
                    .getStringArray(com.bg.socialcardmaker.R.array.INACTIVE_IN_APP_PURCHASE_IDS)));
            // Each plan id starts equal to its product id; setPlanId is what can change one later.
            weeklyPlanId = weeklyProductId;
            monthlyPlanId = monthlyProductId;
            sixMonthPlanId = sixMonthlyProductId;
            twelveMonthPlanId = twelveMonthlyProductId;
            // Default price and offer strings, used whenever the store has no price for a plan.
            lifetimeDiscountPrice = activity.getResources()
                    .getString(com.bg.socialcardmaker.R.string.DEFAULT_LIFE_TIME_DISCOUNT_PURCHASE_AMOUNT_WITH_CURRENCY);
            lifetimeOriginalPrice = activity.getResources()
                    .getString(com.bg.socialcardmaker.R.string.DEFAULT_LIFE_TIME_ORIGINAL_PURCHASE_AMOUNT_WITH_CURRENCY);
            weeklyPrice = activity.getResources()
                    .getString(com.bg.socialcardmaker.R.string.DEFAULT_WEEKLY_PURCHASE_AMOUNT_WITH_CURRENCY);
            monthlyPrice = activity.getResources()
                    .getString(com.bg.socialcardmaker.R.string.DEFAULT_MONTHLY_PURCHASE_AMOUNT_WITH_CURRENCY);
            sixMonthlyPrice = activity.getResources()
                    .getString(com.bg.socialcardmaker.R.string.DEFAULT_SIX_MONTHLY_PURCHASE_AMOUNT_WITH_CURRENCY);
            twelveMonthlyPrice = activity.getResources()
                    .getString(com.bg.socialcardmaker.R.string.DEFAULT_TWELVE_MONTHLY_PURCHASE_AMOUNT_WITH_CURRENCY);
            lifetimeOffer = activity.getResources().getString(com.bg.socialcardmaker.R.string.DEFAULT_LIFE_TIME_OFFER);
            oneMonthOffer = activity.getResources().getString(com.bg.socialcardmaker.R.string.DEFAULT_ONE_MONTH_OFFER);
            sixMonthOffer = activity.getResources().getString(com.bg.socialcardmaker.R.string.DEFAULT_SIX_MONTH_OFFER);
            twelveMonthOffer = activity.getResources().getString(com.bg.socialcardmaker.R.string.DEFAULT_TWELVE_MONTH_OFFER);
            perWeekAmountOfMonth = activity.getResources().getString(com.bg.socialcardmaker.R.string.DEFAULT_PER_WEEK_AMOUNT_OF_MONTH);
            perWeekAmountOfSixMonth = activity.getResources().getString(com.bg.socialcardmaker.R.string.DEFAULT_PER_WEEK_AMOUNT_OF_SIX_MONTH);
            perWeekAmountOfTwelveMonth = activity.getResources().getString(com.bg.socialcardmaker.R.string.DEFAULT_PER_WEEK_AMOUNT_OF_TWELVE_MONTH);
            perMonthAmountOfSixMonth = activity.getResources().getString(com.bg.socialcardmaker.R.string.DEFAULT_PER_MONTH_AMOUNT_OF_SIX_MONTH);
            perMonthAmountOfTwelveMonth = activity.getResources()
                    .getString(com.bg.socialcardmaker.R.string.DEFAULT_PER_MONTH_AMOUNT_OF_TWELVE_MONTH);
            perSixMonthAmountOfTwelveMonth = activity.getResources()
                    .getString(com.bg.socialcardmaker.R.string.DEFAULT_PER_SIX_MONTH_AMOUNT_OF_TWELVE_MONTH);
            priceCurrency = activity.getResources().getString(com.bg.socialcardmaker.R.string.PRICE_CURRENCY);
            // Mode labels and the configured mode that showPurchaseSelection compares.
            inAppLabel = getString(com.bg.socialcardmaker.R.string.INAPP);
            subsLabel = getString(com.bg.socialcardmaker.R.string.SUBS);
            bothLabel = getString(com.bg.socialcardmaker.R.string.BOTH);
            applicationPurchaseType = getString(com.bg.socialcardmaker.R.string.APPLICATION_PURCHASE_TYPE);
            appName = activity.getResources().getString(com.karumi.dexter.R.string.app_name);
            restoredSuccessMessage = activity.getResources().getString(com.bg.socialcardmaker.R.string.txt_purchase_restored_successfully);
            nothingToRestoreMessage = activity.getResources().getString(com.bg.socialcardmaker.R.string.txt_setting_purchase_nothing_to_restore);
            restoreTryAgainMessage = activity.getResources().getString(com.bg.socialcardmaker.R.string.txt_purchase_restore_try_again);
            queryInventoryFailedMessage = activity.getResources().getString(com.bg.socialcardmaker.R.string.msg_query_inventory_failed);
            yearlyPriceFormat = activity.getResources().getString(com.bg.socialcardmaker.R.string.txt_purchase_subs_desc_yearly_price);
            sixMonthPriceFormat = activity.getResources()
                    .getString(com.bg.socialcardmaker.R.string.txt_purchase_subs_desc_six_monthly_price);
            monthlyPriceFormat = activity.getResources().getString(com.bg.socialcardmaker.R.string.txt_purchase_subs_desc_monthly_price);
            weeklyPriceFormat = activity.getResources().getString(com.bg.socialcardmaker.R.string.txt_purchase_subs_desc_weekly_price);
            subsPurchasedText = activity.getResources().getString(com.bg.socialcardmaker.R.string.txt_purchase_subs_purchased);
            resubscribeText = activity.getResources().getString(com.bg.socialcardmaker.R.string.txt_purchase_subs_resubscribe);
            consumeText = activity.getResources().getString(com.bg.socialcardmaker.R.string.txt_purchase_inapp_consume);
            subsCtaText = activity.getResources().getString(com.bg.socialcardmaker.R.string.txt_purchase_subs_cta);
            subsDescription = activity.getResources().getString(com.bg.socialcardmaker.R.string.txt_purchase_subs_description);
            proAppName = activity.getResources().getString(com.bg.socialcardmaker.R.string.app_name_pro);
            perWeekSuffix = activity.getResources().getString(com.bg.socialcardmaker.R.string.txt_purchase_price_tag_per_week);
            perMonthSuffix = activity.getResources().getString(com.bg.socialcardmaker.R.string.txt_purchase_price_tag_per_month);
            perSixMonthSuffix = activity.getResources().getString(com.bg.socialcardmaker.R.string.txt_purchase_price_tag_per_six_month);
            // URLs opened by the terms links and the privacy links in onClick.
            termsUrl = getString(com.bg.socialcardmaker.R.string.txt_purchase_terms_of_use_link);
            privacyUrl = getString(com.bg.socialcardmaker.R.string.txt_purchase_privacy_policy_link);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates either the full-width layout, keeping its card container in tabCard, or the sheet
     * layout, then looks up every view used later. A view missing from the chosen layout stays
     * null, and most uses check for null first. applyContainer runs last and does nothing when
     * tabCard is null.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (fullWidth) {
            rootView = inflater.inflate(com.bg.socialcardmaker.R.layout.fragment_purchase_app_tab, container, false);
            tabCard = (CardView) rootView.findViewById(com.bg.socialcardmaker.R.id.layContainer);
        } else {
            rootView = inflater.inflate(com.bg.socialcardmaker.R.layout.fragment_purchase_app, container, false);
            RelativeLayout rootParentView = (RelativeLayout) rootView.findViewById(com.bg.socialcardmaker.R.id.rootParentView);
        }
        closeButton = (ImageView) rootView.findViewById(com.bg.socialcardmaker.R.id.imgClosePurchase);
        topLayout = (LinearLayout) rootView.findViewById(com.bg.socialcardmaker.R.id.linearPurchaseTop);
        viewPager = (ViewPager2) rootView.findViewById(com.bg.socialcardmaker.R.id.viewPagerPurchase);
        termsOfUseLink = (TextView) rootView.findViewById(com.bg.socialcardmaker.R.id.txtViewTermsOfUseLink);
        termsOfUseLink2 = (TextView) rootView.findViewById(com.bg.socialcardmaker.R.id.txtViewTermsOfUseLink2);
        privacyPolicyLink = (TextView) rootView.findViewById(com.bg.socialcardmaker.R.id.txtViewPrivacyPolicyLink);
        privacyPolicyLink2 = (TextView) rootView.findViewById(com.bg.socialcardmaker.R.id.txtViewPrivacyPolicyLink2);
        restorePurchaseText = (TextView) rootView.findViewById(com.bg.socialcardmaker.R.id.txtViewRestorePurchase);
        purchaseButtonText = (TextView) rootView.findViewById(com.bg.socialcardmaker.R.id.txtPurchaseButton);
        headerImage = (ImageView) rootView.findViewById(com.bg.socialcardmaker.R.id.imgPurchaseHeader);
        purchaseCard = (CardView) rootView.findViewById(com.bg.socialcardmaker.R.id.cardPurchaseButton);
        shimmerButtons = (ShimmerFrameLayout) rootView.findViewById(com.bg.socialcardmaker.R.id.shimmerPurchaseButtons);
        shimmerBackground = (LinearLayout) rootView.findViewById(com.bg.socialcardmaker.R.id.relativeWhiteSimmerBg);
        onBoardingIndicator = (CircleIndicator2) rootView.findViewById(com.bg.socialcardmaker.R.id.circleIndicatorOnBoardingPurchase);
        bothIndicator = (CircleIndicator2) rootView.findViewById(com.bg.socialcardmaker.R.id.circleIndicatorBothPurchase);
        oneTimeSuccessLayout = (LinearLayout) rootView.findViewById(com.bg.socialcardmaker.R.id.linearOneTimeSuccess);
        subsDetailsLayout = (LinearLayout) rootView.findViewById(com.bg.socialcardmaker.R.id.containerSubsDetails);
        subsHeadingText = (TextView) rootView.findViewById(com.bg.socialcardmaker.R.id.txtSubsDetailsHeadingPro);
        subsProcessText = (TextView) rootView.findViewById(com.bg.socialcardmaker.R.id.txtSubsDetailsProcess);
        weeklyPriceText = (TextView) rootView.findViewById(com.bg.socialcardmaker.R.id.txtSubsWeeklyPriceDetails);
        monthlyPriceText = (TextView) rootView.findViewById(com.bg.socialcardmaker.R.id.txtSubsMonthlyPriceDetails);
        sixMonthlyPriceText = (TextView) rootView.findViewById(com.bg.socialcardmaker.R.id.txtSubsSixMonthlyPriceDetails);
        twelveMonthPriceText = (TextView) rootView.findViewById(com.bg.socialcardmaker.R.id.txtSubsTwelveMonthPriceDetails);
        noCommitText = (TextView) rootView.findViewById(com.bg.socialcardmaker.R.id.txtViewNoCommitTagLine);
        purchaseRecycler = (RecyclerView) rootView.findViewById(com.bg.socialcardmaker.R.id.recyclerViewPurchase);
        allPremiumList = (RecyclerView) rootView.findViewById(com.bg.socialcardmaker.R.id.listAllPremium);
        purchaseButtonLayout = (RelativeLayout) rootView.findViewById(com.bg.socialcardmaker.R.id.relativePurchaseButton);
        scrollView = (ScrollView) rootView.findViewById(com.bg.socialcardmaker.R.id.scrollViewPurchase);
        applyContainer(tabCard);
        return rootView;
    }

    /**
     * The tablet layout shows the screen as a card in a dialog: the card takes 80% of the
     * screen's shorter side, so it fits in both orientations.
     */
    public final void applyContainer(CardView card) {
        if (card == null || activity == null) {
            return;
        }
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = card.getLayoutParams();
        if (params != null) {
            // Example: a 1600 × 2560 px screen has 1600 as its shorter side, so the card becomes
            // 1280 px wide in either orientation.
            params.width = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * 0.8f);
            card.setLayoutParams(params);
        }
    }

    /**
     * Tears down in a fixed order. BillingManager's listener and state are cleared first, before
     * super.onDestroyView. Then the auto-scroll task and the delayed task are removed, click
     * listeners are cleared and view fields nulled. The presenter and pager adapter are dropped,
     * and PurchaseScreenManager's shown flag is reset.
     */
    @Override
    public final void onDestroyView() {
        BillingManager.getInstance().clearListener();
        BillingManager.getInstance().resetState();
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacks(scrollRunnable);
            scrollRunnable = null;
            handler = null;
        }
        if (termsOfUseLink != null) {
            termsOfUseLink.setOnClickListener(null);
            termsOfUseLink = null;
        }
        if (privacyPolicyLink != null) {
            privacyPolicyLink.setOnClickListener(null);
            privacyPolicyLink = null;
        }
        if (termsOfUseLink2 != null) {
            termsOfUseLink2.setOnClickListener(null);
            termsOfUseLink2 = null;
        }
        if (privacyPolicyLink2 != null) {
            privacyPolicyLink2.setOnClickListener(null);
            privacyPolicyLink2 = null;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (shimmerBackground != null) {
            shimmerBackground.removeAllViews();
            shimmerBackground = null;
        }
        if (viewPager != null) {
            viewPager = null;
        }
        if (shimmerButtons != null) {
            shimmerButtons.onDetachedFromWindow();
            shimmerButtons = null;
        }
        if (presenter != null) {
            presenter = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (delayHandler != null) {
            if (delayRunnable != null) {
                delayHandler.removeCallbacks(delayRunnable);
                delayHandler = null;
                delayRunnable = null;
            }
        }
        PurchaseScreenManager.isBottomSheetShown = false;
    }

    /**
     * The listener is told after the base detach has run.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        if (screenListener != null) {
            screenListener.onScreenDetached();
        }
    }

    /**
     * Product details could not be loaded. The trace is logged, and a retry snackbar is shown
     * whose action retries QUERY_INVENTORY with the same source.
     */
    @Override
    public final void onProductDetailsFailed(BillingResult errorInfo, String trace, ActionType source) {
        if (trace != null && !trace.isEmpty()) {
            String message = trace.concat("> onProductDetailsFailed() \n");
            ActivityUtils.logBillingInfo(activity, "PURCHASE_SCREEN", message);
        }
        if (ActivityUtils.isActivityAvailable(activity)) {
            showRetrySnackbar(queryInventoryFailedMessage, BillingErrorSource.QUERY_INVENTORY, source);
        }
    }

    /**
     * Product details arrived. Any retry snackbar is dismissed, the smallest plan price is
     * recomputed from the fresh details, and a purchase query starts with the same restore flag
     * and source. While attached, UiTask2 (code 1) is then posted to the main looper.
     */
    @Override
    public final void onProductDetailsResponse(List productDetails, ActionType source, boolean isRestore) {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        // Runs before the purchase query and the posted task, so any price text that
        // updateSubsPrices or updateInAppPrice builds afterwards uses the new smallest price.
        setSmallestPlanPriceMicros(" onProductDetailsResponse() \n");
        BillingManager.getInstance().queryPurchases(isRestore, source);
        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            new Handler(Looper.getMainLooper()).post(new UiTask2(this, 1));
        }
    }

    /**
     * The billing flow failed to launch, so the message is shown and the failure event logged.
     * From the fourth opening of the screen on, while nothing is purchased and the
     * is_offer_enable_for_purchase_flow_cancel_v1 remote config value is "1", a non-cancelable
     * cancel-offer dialog is added to the host activity with arguments naming this screen as its
     * source.
     */
    @Override
    public final void onPurchaseFlowLaunchingFailed(String message, ActionType source) {
        showMessage(message);
        logPurchaseFlowFailed();
        // The counter rises by one in each onViewCreated, so it reaches 4 on the fourth opening; a
        // missing value counts as 0.
        if (((SharedPreferences) AppStateStore.getInstance().preferences).getInt("purchase_screen_open_count_to_show_offer", 0) >= 4
                && !AppStateStore.getInstance().isPurchasedAdFree()) {
            FirebaseRemoteConfig remoteConfig = RemoteConfigManager.getInstance().remoteConfig;
            // A missing remote config instance, or any value other than "1", keeps the offer
            // hidden.
            if (remoteConfig != null && remoteConfig.getString("is_offer_enable_for_purchase_flow_cancel_v1").equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("come_from", "purchase_screen");
                bundle.putString("extra_parameter_2", "purchase_screen");
                if (screenName != null && !screenName.isEmpty()) {
                    bundle.putString("screen_name", screenName);
                } else if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                    bundle.putString("screen_name", extraParameter2);
                } else {
                    bundle.putString("screen_name", "purchase_screen");
                }
                bundle.putBoolean("need_to_show_cancel_offer", true);
                if (ActivityUtils.isActivityAvailable(fragmentActivity) && isAdded()) {
                    FragmentActivity hostActivity = fragmentActivity;
                    OfferDialogCallback offerCallback = new OfferDialogCallback(this, 25);
                    // The dialog setup is synchronized on this fragment, and any Throwable inside
                    // it is printed instead of propagated.
                    synchronized (this) {
                        try {
                            if (ActivityUtils.isActivityAvailable(hostActivity)) {
                                FragmentActivity currentActivity = getActivity();
                                // A new dialog is created here each time, and isAdded is false for
                                // a fresh instance, so this check passes whenever the activity is
                                // available and the fragment is attached.
                                if (ActivityUtils.isActivityAvailable(currentActivity) && isAdded() && !(cancelOfferDialog = new PurchaseOfferDialog()).isAdded()) {
                                    PurchaseOfferDialog offerDialog = cancelOfferDialog;
                                    offerDialog.offerCallback = offerCallback;
                                    offerDialog.setCancelable(false);
                                    cancelOfferDialog.setArguments(bundle);
                                    FragmentManager supportFragmentManager = currentActivity.getSupportFragmentManager();
                                    if (supportFragmentManager != null) {
                                        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                        transaction.add(cancelOfferDialog, "Jn0");
                                        // commitAllowingStateLoss lets the dialog be added even
                                        // after the activity has saved its state, but then this
                                        // transaction is not restored with that state.
                                        transaction.commitAllowingStateLoss();
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a failed purchase query or connection. A failure during a restore only ends the
     * restore. Otherwise an error report is built, the failure event logged, and the response code
     * decides the rest: 1 stops silently, 3 reports to Crashlytics and judges the stored purchase
     * locally, 7 marks the selected plan as owned, a fixed set of codes shows the debug message,
     * and any other code is only reported to Crashlytics.
     */
    @Override
    public final void onQueryPurchasesFailed(int responseCode, String debugMessage, int requestType, ActionType source) {
        ActionType restoreSource = ActionType.RESTORE;
        // A restore failure ends with onRestoreFinished(false) and a UI refresh; no report is
        // built and no failure event is logged.
        if (source == restoreSource) {
            onRestoreFinished(false);
            refreshUiOnMainThread();
            return;
        }
        String activeProductId = "";
        String apiName;
        String methodName;
        String errorDescription;
        // requestType only picks the labels of the error report: 0 names the connection or flow
        // launch, 1 the purchase query, and any other value leaves them empty.
        if (requestType == 0) {
            apiName = "establishConnection ";
            methodName = "onPurchasesUpdated()";
            errorDescription = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
        } else if (requestType == 1) {
            apiName = "queryPurchasesAsync ";
            methodName = "onQueryPurchasesResponse()";
            errorDescription = "Error occurred while QueryPurchase failed.";
        } else {
            apiName = "";
            methodName = "";
            errorDescription = "";
        }
        String errorMessage = ActivityUtils.buildErrorReport("InAppBilling", apiName, methodName, errorDescription, responseCode, appName, debugMessage);
        // Logged before any code check, so code 1 also sends a failure event when a click armed
        // pendingPurchaseEvent.
        logPurchaseFlowFailed();
        // Code 1 ends here, with no message and no report.
        if (responseCode == 1) {
            return;
        }
        // Code 3, named BILLING_UNAVAILABLE in the trace texts below. The stored purchase is
        // judged locally from its product id and purchase time, and the stored state is cleared
        // when its period has run out, when it cannot be read, or when no purchase is stored.
        if (responseCode == 3) {
            if (FirebaseCrashlytics.getInstance() != null) {
                StringUtils.recordToCrashlytics(errorMessage, FirebaseCrashlytics.getInstance());
            }
            if (AppStateStore.getInstance().isPurchasedAdFree()) {
                if (AppStateStore.getInstance().getPurchasedDetail() != null && !StringUtils.isPurchaseJsonBlank()) {
                    Purchase purchase = null;
                    try {
                        purchase = TypedHolder.getMainInstance().getSpecialGson().fromJson(AppStateStore.getInstance().getPurchasedDetail(), Purchase.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // The first non-empty product id of the stored purchase is the one judged, as
                    // in getActiveProductId.
                    if (purchase != null && StringUtils.getProductCount(purchase) > 0) {
                        Iterator iterator = purchase.getProducts().iterator();
                        while (iterator.hasNext()) {
                            String productId = (String) iterator.next();
                            if (productId != null && !productId.isEmpty()) {
                                activeProductId = productId;
                                break;
                            }
                        }
                    }
                    // A purchase that failed to parse counts as purchase time 0, which leads to
                    // the clearing branch below.
                    long purchaseTime = purchase != null && purchase.getPurchaseTime() != 0L ? purchase.getPurchaseTime() : 0L;
                    // Example: a stored monthly purchase whose month has run out is cleared, while
                    // a stored one-time purchase matches none of these ids and is kept.
                    if (!activeProductId.isEmpty() && purchaseTime != 0L) {
                        if (weeklyProductId.equals(activeProductId)) {
                            Long time = purchase.getPurchaseTime();
                            if (!isPurchaseStillValid(weeklyProductId, time)) {
                                clearPurchaseState("onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > setPurchaseStateAfterBillingError() \n > Purchase ID : "
                                        + activeProductId + "\n");
                            }
                        } else if (monthlyProductId.equals(activeProductId)) {
                            Long time = purchase.getPurchaseTime();
                            if (!isPurchaseStillValid(monthlyProductId, time)) {
                                clearPurchaseState("onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > setPurchaseStateAfterBillingError() \n > Purchase ID : "
                                        + activeProductId + "\n");
                            }
                        } else if (sixMonthlyProductId.equals(activeProductId)) {
                            Long time = purchase.getPurchaseTime();
                            if (!isPurchaseStillValid(sixMonthlyProductId, time)) {
                                clearPurchaseState("onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > setPurchaseStateAfterBillingError() \n > Purchase ID : "
                                        + activeProductId + "\n");
                            }
                        } else if (twelveMonthlyProductId.equals(activeProductId)) {
                            Long time = purchase.getPurchaseTime();
                            if (!isPurchaseStillValid(twelveMonthlyProductId, time)) {
                                clearPurchaseState("onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > setPurchaseStateAfterBillingError() \n > Purchase ID : "
                                        + activeProductId + "\n");
                            }
                        } else if (freeTrialTwelveMonthlyProductId.equals(activeProductId)) {
                            Long time = purchase.getPurchaseTime();
                            if (!isPurchaseStillValid(freeTrialTwelveMonthlyProductId, time)) {
                                clearPurchaseState("onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > setPurchaseStateAfterBillingError() \n > Purchase ID : "
                                        + activeProductId + "\n");
                            }
                        } else if ((isInactiveWeekly(activeProductId) || isInactiveMonthly(activeProductId)
                                || isInactiveSixMonthly(activeProductId) || isInactiveTwelveMonthly(activeProductId))
                                && !isPurchaseStillValid(activeProductId, purchase.getPurchaseTime())) {
                            // A retired subscription id is cleared only when isPurchaseStillValid,
                            // using its plan's period, says it has run out.
                            clearPurchaseState("onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > setPurchaseStateAfterBillingError() \n > Purchase ID : "
                                    + activeProductId + "\n");
                        }
                    } else {
                        // No product id, or a zero purchase time, clears the state.
                        clearPurchaseState("onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > ELSE 1 : setPurchaseStateAfterBillingError() \n");
                    }
                } else {
                    // Purchased flag set but no usable detail JSON: the state is cleared.
                    clearPurchaseState("onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > ELSE 2 : setPurchaseStateAfterBillingError() \n");
                }
            } else {
                // Nothing purchased: the state is still cleared, which resets both flags and the
                // detail and posts the message task.
                clearPurchaseState("onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > ELSE 3 : setPurchaseStateAfterBillingError() \n");
            }
            if (source == ActionType.RESTORE) {
                onRestoreFinished(false);
            }
            return;
        }
        // Code 7: the flags are set from whether the selected plan is one-time or a subscription,
        // with a null detail. The one-time case switches to the success view, and a subscription
        // refreshes the picker. With no selected plan the flags stay as they were, but the UI and
        // button are still refreshed.
        if (responseCode == 7) {
            if (source == restoreSource) {
                onRestoreFinished(true);
            }
            PurchaseType currentType = this.selectedPurchaseType;
            if (currentType != null) {
                boolean isInApp = currentType == PurchaseType.IN_APP_PURCHASE;
                boolean isSubscription = currentType == PurchaseType.WEEKLY_SUBS_PURCHASE || currentType == PurchaseType.MONTHLY_SUBS_PURCHASE
                        || currentType == PurchaseType.SIX_MONTHLY_SUBS_PURCHASE || currentType == PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE;
                AppStateStore.getInstance().setPurchaseFlags(isInApp, isSubscription, null);
                if (isInApp) {
                    showOneTimeSuccess();
                } else if (getPresenter() != null) {
                    getPresenter().updatePlanSelection();
                }
            }
            refreshUiOnMainThread();
            refreshPurchaseState(this.selectedPurchaseType);
            return;
        }
        // Any code other than -2, -1, 2, 4, 8 and 12 is reported to Crashlytics and shows nothing.
        if (responseCode != -2 && responseCode != -1 && responseCode != 2 && responseCode != 4
                && responseCode != 8 && responseCode != 12) {
            if (FirebaseCrashlytics.getInstance() != null) {
                StringUtils.recordToCrashlytics(errorMessage, FirebaseCrashlytics.getInstance());
            }
            return;
        }
        // Codes -2, -1, 2, 4, 8 and 12 show the billing debug message to the user, with no report.
        showMessage(debugMessage);
    }

    /**
     * After any retry snackbar is dismissed, the purchase query results go to a PurchaseTask (code
     * 5) on the main looper together with their source. Nothing is posted while detached.
     */
    @Override
    public final void onQueryPurchasesResponse(List purchases, ActionType source) {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            new Handler(Looper.getMainLooper()).post(new PurchaseTask(this, 5, purchases, source));
        }
    }

    /**
     * Registers with BillingManager again on every resume and, unless a flow is in progress,
     * syncs. With product details cached, only purchases are queried. Otherwise the product query
     * is prepared and product details requested, and onProductDetailsResponse then queries
     * purchases. Both paths use AUTO_SYNC as the source.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            BillingManager.getInstance().setListener(this, activity);
        }
        if (!BillingManager.getInstance().flowInProgress) {
            if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                }
                BillingManager.getInstance().queryPurchases(false, ActionType.AUTO_SYNC);
            } else {
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                }
                BillingManager.getInstance().prepareProductQuery();
                BillingManager.getInstance().queryProductDetails(true, ActionType.AUTO_SYNC);
            }
        }
    }

    /**
     * onCreate reads this flag when the sheet is recreated from this bundle.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("need_to_call_query_inventory", true);
    }

    /**
     * Sets the system bar icon appearance on the dialog window and, on newer API levels, pads the
     * root view by the system bar insets that MultiListener reports.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null && window.getDecorView() != null) {
                    View decorView = window.getDecorView();
                    // Light bar icons on the dialog layout, dark ones on the full-width layout.
                    WindowInsetsControllerCompat appearanceController = new WindowInsetsControllerCompat(window, decorView);
                    appearanceController.setAppearanceLightStatusBars(!fullWidth);
                    appearanceController.setAppearanceLightNavigationBars(!fullWidth);
                }
            }
            View view = rootView;
            // SDK_INT > 30 means API level 31 or newer; on older levels the root keeps its layout
            // padding.
            if (view != null && Build.VERSION.SDK_INT > 30) {
                // The root keeps clear of the status bar on top and the navigation bar below.
                MultiListener.bindInsetsListenerAlt(view, new InsetsListener() {
                    @Override
                    public void systemBarSpacing(int top, int bottom) {
                        // The callback does nothing once the fragment is detached or rootView has
                        // been cleared.
                        if (isAdded() && rootView != null) {
                            rootView.setPadding(0, top, 0, bottom);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sets the screen up once the view exists. It reads the arguments, applies the close icon
     * rule, sends the open events, fills the heading, builds the banner, feature and pager
     * adapters, raises the open counters, wires the picker and click listeners, and starts
     * auto-scroll and the delayed tasks. Finally it registers with BillingManager and posts the
     * first UI task. It relies on activity from onAttach and on the fields loaded in onCreate.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // getString returns null for a missing key, so these fields can become null; each
            // later use checks for null first.
            comeFrom = arguments.getString("come_from");
            textProFeatures = arguments.getString("text_pro_features");
            bgProFeatures = arguments.getString("bg_pro_features");
            imgProFeatures = arguments.getString("img_pro_features");
            frameProFeatures = arguments.getString("frame_pro_features");
            commonProFeatures = arguments.getString("common_pro_features");
            extraParameter1 = arguments.getString("extra_parameter_1");
            extraParameter2 = arguments.getString("extra_parameter_2");
            screenName = arguments.getString("screen_name");
            comeFromOnboarding = arguments.getBoolean("is_come_from_onboarding", false);
            String showCloseIcon = getArguments().getString("main_purchase_is_show_close_icon");
            // Only the value "0" hides the close icon; a missing or different value keeps it.
            if (showCloseIcon != null && !showCloseIcon.isEmpty() && showCloseIcon.equalsIgnoreCase("0")) {
                hideCloseIcon = true;
            }
        }
        if (ActivityUtils.isActivityAvailable(this.activity) && isAdded()) {
            if (hideCloseIcon) {
                if (closeButton != null) {
                    closeButton.setVisibility(View.GONE);
                }
            } else {
                if (closeButton != null) {
                    closeButton.setVisibility(View.VISIBLE);
                }
            }
            if (ActivityUtils.isActivityAvailable(this.activity) && isAdded()) {
                if (comeFrom != null && !comeFrom.isEmpty()) {
                    // Each intro flag becomes true only for its own value, compared ignoring case,
                    // and false for any other non-empty source. An empty source leaves both flags
                    // untouched.
                    IntroFlags.isContentIntro = comeFrom != null && !comeFrom.isEmpty() && comeFrom.equalsIgnoreCase("content_intro");
                    IntroFlags.isScheduleIntro = comeFrom != null && !comeFrom.isEmpty() && comeFrom.equalsIgnoreCase("schedule_intro");
                    Bundle eventBundle = new Bundle();
                    eventBundle.putString("source", PurchaseFragment.class.getName());
                    if (textProFeatures != null && !textProFeatures.isEmpty()) {
                        eventBundle.putString("text_pro_features", textProFeatures);
                    }
                    if (imgProFeatures != null && !imgProFeatures.isEmpty()) {
                        eventBundle.putString("img_pro_features", imgProFeatures);
                    }
                    if (bgProFeatures != null && !bgProFeatures.isEmpty()) {
                        eventBundle.putString("bg_pro_features", bgProFeatures);
                    }
                    if (frameProFeatures != null && !frameProFeatures.isEmpty()) {
                        eventBundle.putString("frame_pro_features", frameProFeatures);
                    }
                    if (commonProFeatures != null && !commonProFeatures.isEmpty()) {
                        eventBundle.putString("common_pro_features", commonProFeatures);
                    }
                    if (extraParameter1 != null && !extraParameter1.isEmpty()) {
                        eventBundle.putString("extra_parameter_1", extraParameter1);
                    }
                    if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                        eventBundle.putString("extra_parameter_2", extraParameter2.toLowerCase());
                    }
                    if (screenName != null && !screenName.isEmpty()) {
                        eventBundle.putString("screen_name", screenName);
                    } else if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                        eventBundle.putString("screen_name", extraParameter2);
                    }
                    // The open event uses the p_s_o_f_ prefix and the source, then the common
                    // event follows with the shared parameters added, in the same order as the
                    // click events.
                    String eventName = TextJoiner.putStringAndBuild("click_from", comeFrom, eventBundle, "p_s_o_f_").append(comeFrom).toString();
                    TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, eventBundle);
                    eventBundle.putAll(AnalyticsParams.getCommonParams());
                    TypedHolder.getSharedInstance().sendAnalyticsEvent("p_s_o_f_common", eventBundle);
                }
            }
            if (subsHeadingText != null) {
                // proAppName and subsDescription are format strings that receive the app name.
                subsHeadingText.setText(String.format(proAppName, appName));
            }
            if (subsProcessText != null) {
                subsProcessText.setText(String.format(subsDescription, appName));
            }
            Activity currentActivity = this.activity;
            ImageLoader3 imageLoader = new ImageLoader3(currentActivity,
                    ContextCompat.getDrawable(currentActivity, com.bg.socialcardmaker.R.drawable.ob_glide_app_img_loader_trans));
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            Lifecycle lifecycle = getLifecycle();
            // The adapter uses the host activity's fragment manager with this fragment's
            // lifecycle. Its list is emptied so the picker added later is its only page.
            PurchasePagerAdapter newPagerAdapter = new PurchasePagerAdapter(supportFragmentManager, lifecycle, 2);
            newPagerAdapter.fragments.clear();
            this.pagerAdapter = newPagerAdapter;
            Activity bannerActivity = this.activity;
            boolean fromOnboarding = comeFromOnboarding;
            // The user goal and category from AppStateStore choose the testimonial source and the
            // number of header placeholders.
            String userGoal = AppStateStore.getInstance().getUserGoal();
            String userCategory = AppStateStore.getInstance().getUserCategory();
            PurchaseAdapter banner = new PurchaseAdapter();
            banner.testimonials = new ArrayList<>();
            banner.onboarding = false;
            banner.context = bannerActivity;
            banner.screenType = userGoal;
            banner.intention = userCategory;
            banner.imageLoader = new ImageLoader3(bannerActivity);
            banner.onboarding = fromOnboarding;
            if (ActivityUtils.isActivityAvailable(bannerActivity)) {
                try {
                    TemplateJsonStore templateStore = TemplateJsonStore.getInstance();
                    // The goal "Schedule Post", ignoring case, uses the schedule post
                    // testimonials; any other goal, or none, uses the country lists.
                    if (userGoal != null && userGoal.equalsIgnoreCase("Schedule Post")) {
                        JSONArray scheduleItems = templateStore.getSchedulePostItems();
                        if (scheduleItems != null && scheduleItems.length() > 0) {
                            banner.parseTestimonials(scheduleItems);
                        }
                    } else {
                        JSONArray usItems = templateStore.getCountryItems("us");
                        JSONArray ngItems = templateStore.getCountryItems("ng");
                        JSONArray inItems = templateStore.getCountryItems("in");
                        JSONArray zaItems = templateStore.getCountryItems("za");
                        JSONArray ukItems = templateStore.getCountryItems("uk");
                        JSONArray globalItems = templateStore.getCountryItems("global");
                        // The region's lower-cased country code picks the list: ng, in, za and uk
                        // use their own list, us adds its own list and then the global one, and
                        // any other country uses the global list. Empty or missing lists add
                        // nothing.
                        String country = new RegionProvider(bannerActivity).getCountry().toLowerCase();
                        switch (country) {
                            case "ng":
                                if (ngItems != null && ngItems.length() > 0) {
                                    banner.parseTestimonials(ngItems);
                                }
                                break;
                            case "in":
                                if (inItems != null && inItems.length() > 0) {
                                    banner.parseTestimonials(inItems);
                                }
                                break;
                            case "za":
                                if (zaItems != null && zaItems.length() > 0) {
                                    banner.parseTestimonials(zaItems);
                                }
                                break;
                            case "uk":
                                if (ukItems != null && ukItems.length() > 0) {
                                    banner.parseTestimonials(ukItems);
                                }
                                break;
                            case "us":
                                if (usItems != null && usItems.length() > 0) {
                                    banner.parseTestimonials(usItems);
                                }
                                if (globalItems != null && globalItems.length() > 0) {
                                    banner.parseTestimonials(globalItems);
                                }
                                break;
                            default:
                                if (globalItems != null && globalItems.length() > 0) {
                                    banner.parseTestimonials(globalItems);
                                }
                                break;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // The configured banners are passed to loadHeader when the store holds any; any
            // Throwable is printed.
            if (ActivityUtils.isActivityAvailable(banner.context)) {
                try {
                    JSONArray configItems = PurchaseConfigStore.getInstance().getPurchaseBanners();
                    ArrayList bannerItems = banner.testimonials;
                    if (bannerItems != null && !bannerItems.isEmpty()) {
                        bannerItems.clear();
                    }
                    if (configItems != null && configItems.length() > 0) {
                        banner.loadHeader(configItems);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Leading null entries are header placeholders for the banner list.
            if (fromOnboarding) {
                // Placeholder counts: from onboarding, two when the goal is set and is not "Create
                // a Post", else one. Otherwise, three when both category and goal are set and the
                // goal is not "Create a Post", else two. They are inserted at the front, ahead of
                // the loaded entries.
                if (userGoal != null && !userGoal.equalsIgnoreCase("Create a Post")) {
                    banner.testimonials.add(0, null);
                    banner.testimonials.add(1, null);
                } else {
                    banner.testimonials.add(0, null);
                }
            } else if (userCategory != null && userGoal != null && !userGoal.equalsIgnoreCase("Create a Post")) {
                banner.testimonials.add(0, null);
                banner.testimonials.add(1, null);
                banner.testimonials.add(2, null);
            } else {
                banner.testimonials.add(0, null);
                banner.testimonials.add(1, null);
            }
            bannerAdapter = banner;
            // The feature adapter starts enabled and shares featureItems by reference. The list is
            // refilled from featureImages, and the adapter is notified after each change.
            FeatureAdapter newFeatureAdapter = new FeatureAdapter();
            newFeatureAdapter.isEnabled = true;
            newFeatureAdapter.imageLoader = imageLoader;
            newFeatureAdapter.items = featureItems;
            featureAdapter = newFeatureAdapter;
            if (featureItems != null) {
                if (!featureItems.isEmpty()) {
                    featureItems.clear();
                    if (featureAdapter != null) {
                        featureAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                featureItems = new ArrayList<>();
            }
            if (featureImages != null && !featureImages.isEmpty()) {
                featureItems.addAll(featureImages);
            }
            if (featureAdapter != null) {
                featureAdapter.notifyDataSetChanged();
            }
            // The smallest plan price is computed here from whatever product details
            // BillingManager already holds; onProductDetailsResponse computes it again when new
            // details arrive.
            setSmallestPlanPriceMicros("onCreate() \n");
            AppStateStore appStateStore = AppStateStore.getInstance();
            // Two open counters rise by one and are saved with apply(): a general one, and the one
            // that onPurchaseFlowLaunchingFailed compares with 4. Example: a stored 3 becomes 4,
            // which allows the cancel offer from this opening on.
            int openCount = ((SharedPreferences) appStateStore.preferences).getInt("purchase_screen_open_count", 0) + 1;
            ((SharedPreferences.Editor) appStateStore.editor).putInt("purchase_screen_open_count", openCount);
            ((SharedPreferences.Editor) appStateStore.editor).apply();
            int offerOpenCount = ((SharedPreferences) appStateStore.preferences).getInt("purchase_screen_open_count_to_show_offer", 0) + 1;
            ((SharedPreferences.Editor) appStateStore.editor).putInt("purchase_screen_open_count_to_show_offer", offerOpenCount);
            ((SharedPreferences.Editor) appStateStore.editor).apply();
            // Snapshot of the purchase state at opening, which canDismiss compares on close.
            wasSubscribed = AppStateStore.getInstance().isPurchasedAdFree();
            try {
                PurchaseSubsFragment subsFragment = getPresenter();
                Activity hostActivity = this.activity;
                subsFragment.purchaseListener = this;
                subsFragment.context = hostActivity;
                if (ActivityUtils.isActivityAvailable(hostActivity) && isAdded()) {
                    // Both handlers are created only while attached. handler must exist before the
                    // startAutoScroll call below, or no scroll task is posted.
                    handler = new Handler();
                    delayHandler = new Handler();
                    delayRunnable = new UiTask2(this, 3);
                    // UiTask2 (code 3) runs one second later unless onDestroyView removes it
                    // first.
                    delayHandler.postDelayed(delayRunnable, 1000L);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (privacyPolicyLink != null) {
                privacyPolicyLink.setOnClickListener(this);
            }
            if (privacyPolicyLink2 != null) {
                privacyPolicyLink2.setOnClickListener(this);
            }
            if (restorePurchaseText != null) {
                restorePurchaseText.setOnClickListener(this);
            }
            if (termsOfUseLink != null) {
                termsOfUseLink.setOnClickListener(this);
            }
            if (termsOfUseLink2 != null) {
                termsOfUseLink2.setOnClickListener(this);
            }
            if (closeButton != null) {
                closeButton.setOnClickListener(this);
            }
            if (purchaseCard != null) {
                purchaseCard.setOnClickListener(this);
            }
            try {
                if (ActivityUtils.isActivityAvailable(this.activity) && isAdded()) {
                    if (allPremiumList != null && featureItems != null) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        allPremiumList.setLayoutManager(layoutManager);
                        allPremiumList.setAdapter(featureAdapter);
                        // UiTask2 (code 7) is posted five seconds later on a new main-thread
                        // handler.
                        new Handler().postDelayed(new UiTask2(this, 7), 5000L);
                        if (enableFeatureListTouch) {
                            allPremiumList.addOnItemTouchListener(new FeatureItemTouchListener(this, 1));
                            allPremiumList.addOnScrollListener(new RecyclerScrollListener2(this, 0));
                        }
                    }
                    if (purchaseRecycler != null && bannerAdapter != null) {
                        // Horizontal, non-reversed layout with PageSnapHelper attached.
                        // setupIndicator runs only after both the snap helper and the adapter are
                        // set.
                        purchaseRecycler.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                        snapHelper = new PageSnapHelper(0);
                        snapHelper.attachToRecyclerView(purchaseRecycler);
                        purchaseRecycler.setAdapter(bannerAdapter);
                        setupIndicator();
                    }
                    // Runs after handler was created above. bannerAdapter.helper is set only when
                    // everything before it in this block succeeded.
                    startAutoScroll();
                    bannerAdapter.helper = new BannerClickListener(this, 27);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (ActivityUtils.isActivityAvailable(this.activity) && isAdded()) {
                if (viewPager != null) {
                    // The pager saves no view state. The picker is its single page, and the
                    // offscreen limit equals the page count, which is 1 here.
                    viewPager.setSaveEnabled(false);
                    PurchasePagerAdapter currentPagerAdapter = this.pagerAdapter;
                    PurchaseSubsFragment subsFragment = getPresenter();
                    currentPagerAdapter.fragments.add(subsFragment);
                    viewPager.setAdapter(this.pagerAdapter);
                    viewPager.setOffscreenPageLimit(this.pagerAdapter.fragments.size());
                    viewPager.registerOnPageChangeCallback(new PagerCallback(this, 7));
                    viewPager.post(new UiTask2(this, 0));
                }
            }
            // Set before BillingManager.init so the first purchase result after opening applies
            // the restored plan.
            useRestoredType = true;
            BillingManager.getInstance().init(this, this.activity);
            if (ActivityUtils.isActivityAvailable(this.activity) && isAdded()) {
                // With product details cached, they are refreshed and UiTask2 (code 5) is posted;
                // otherwise UiTask2 (code 4) is posted. onResume, which follows, starts its own
                // query as well.
                if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                    BillingManager.getInstance().queryProductDetails(false, ActionType.AUTO_SYNC);
                    new Handler().post(new UiTask2(this, 5));
                } else {
                    new Handler().post(new UiTask2(this, 4));
                }
            }
            // Both lists start at their first item.
            if (purchaseRecycler != null) {
                purchaseRecycler.scrollToPosition(0);
            }
            if (allPremiumList != null) {
                allPremiumList.scrollToPosition(0);
            }
        }
    }

    /**
     * Decides whether the sheet may close and, when it may, does the close work. It returns false
     * with no side effects while the close icon is hidden and nothing is purchased, while an
     * onboarding sheet was not closed with the icon, or while suppressResume is set. Otherwise it
     * clears the shown flag, refreshes the host screens if the purchase state changed since
     * opening, notifies the listener, sends the close events and returns true.
     */
    @Override
    public final boolean canDismiss() {
        if (hideCloseIcon && !AppStateStore.getInstance().isPurchasedAdFree()) {
            return false;
        }
        // Read as (opened from onboarding and no close click) or suppressResume.
        if (comeFromOnboarding && !closeClicked || suppressResume) {
            return false;
        }
        // Cleared before the state check, so every close that gets this far resets the shown flag.
        PurchaseScreenManager.isBottomSheetShown = false;
        // Example: nothing purchased at opening and a purchase made meanwhile compares false with
        // true, so the refresh runs and wasSubscribed becomes true. A second call then finds them
        // equal and skips the refresh.
        if (ActivityUtils.isActivityAvailable(fragmentActivity) && isAdded() && wasSubscribed != AppStateStore.getInstance().isPurchasedAdFree()) {
            wasSubscribed = AppStateStore.getInstance().isPurchasedAdFree();
            ArrayList<Fragment> visibleFragments = new ArrayList<>();
            if (ActivityUtils.isActivityAvailable(fragmentActivity) && isAdded()) {
                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    collectVisibleFragments(supportFragmentManager.getFragments(), visibleFragments);
                }
            }
            // Refresh every visible screen so it reflects the changed purchase state.
            for (Fragment fragment : visibleFragments) {
                if (fragment != null) {
                    fragment.onResume();
                }
            }
            // The host activity itself is resumed when it is one of the listed editor, share,
            // picker, post or brand screens, phone and tab variants alike. Any other host gets
            // only the fragment refresh above.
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
        // On every allowed close, the listener is told before the close events are sent.
        if (screenListener != null) {
            screenListener.onScreenClosed();
        }
        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            if (comeFrom != null && !comeFrom.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("source", PurchaseFragment.class.getName());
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
                // The close events use the p_s_c_f_ prefix and the same parameter rules as the
                // open events.
                String eventName = TextJoiner.putStringAndBuild("click_from", comeFrom, bundle, "p_s_c_f_").append(comeFrom).toString();
                TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
                bundle.putAll(AnalyticsParams.getCommonParams());
                TypedHolder.getSharedInstance().sendAnalyticsEvent("p_s_c_f_common", bundle);
            }
        }
        // Every path past the early checks returns true.
        return true;
    }

    /**
     * Shows or hides each plan's price text and the picker's matching container. A plan is shown
     * when its current product id is configured, or when the active purchase is one of its retired
     * ids; weekly follows its own rule below. Nothing changes while detached.
     */
    public final void updateSubsVisibility() {
        if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
            String activeProductId = getActiveProductId();
            if (getPresenter() != null) {
                if (weeklyProductId != null && !weeklyProductId.isEmpty()) {
                    // With a weekly id configured, weekly is still hidden when the active purchase
                    // is a retired six-month id; setSmallestPlanPriceMicros skips weekly in the
                    // same case.
                    if (isInactiveSixMonthly(activeProductId)) {
                        if (weeklyPriceText != null) {
                            weeklyPriceText.setVisibility(View.GONE);
                        }
                        getPresenter().setOneWeekContainerVisible(false);
                    } else {
                        if (weeklyPriceText != null) {
                            weeklyPriceText.setVisibility(View.VISIBLE);
                        }
                        getPresenter().setOneWeekContainerVisible(true);
                    }
                } else if (!activeProductId.isEmpty() && isInactiveMonthly(activeProductId)) {
                    if (weeklyPriceText != null) {
                        weeklyPriceText.setVisibility(View.VISIBLE);
                    }
                    getPresenter().setOneWeekContainerVisible(true);
                } else {
                    if (weeklyPriceText != null) {
                        weeklyPriceText.setVisibility(View.GONE);
                    }
                    getPresenter().setOneWeekContainerVisible(false);
                }
                if (monthlyProductId != null && !monthlyProductId.isEmpty()) {
                    if (monthlyPriceText != null) {
                        monthlyPriceText.setVisibility(View.VISIBLE);
                    }
                    getPresenter().setOneMonthContainerVisible(true);
                } else if (!activeProductId.isEmpty() && isInactiveMonthly(activeProductId)) {
                    if (monthlyPriceText != null) {
                        monthlyPriceText.setVisibility(View.VISIBLE);
                    }
                    getPresenter().setOneMonthContainerVisible(true);
                } else {
                    if (monthlyPriceText != null) {
                        monthlyPriceText.setVisibility(View.GONE);
                    }
                    getPresenter().setOneMonthContainerVisible(false);
                }
                if (sixMonthlyProductId != null && !sixMonthlyProductId.isEmpty()) {
                    if (sixMonthlyPriceText != null) {
                        sixMonthlyPriceText.setVisibility(View.VISIBLE);
                    }
                    getPresenter().setSixMonthsContainerVisible(true);
                } else if (!activeProductId.isEmpty() && isInactiveSixMonthly(activeProductId)) {
                    if (sixMonthlyPriceText != null) {
                        sixMonthlyPriceText.setVisibility(View.VISIBLE);
                    }
                    getPresenter().setSixMonthsContainerVisible(true);
                } else {
                    if (sixMonthlyPriceText != null) {
                        sixMonthlyPriceText.setVisibility(View.GONE);
                    }
                    getPresenter().setSixMonthsContainerVisible(false);
                }
                if (twelveMonthlyProductId != null && !twelveMonthlyProductId.isEmpty()) {
                    if (twelveMonthPriceText != null) {
                        twelveMonthPriceText.setVisibility(View.VISIBLE);
                    }
                    getPresenter().setTwelveMonthContainerVisible(true);
                } else if (!activeProductId.isEmpty() && isInactiveTwelveMonthly(activeProductId)) {
                    if (twelveMonthPriceText != null) {
                        twelveMonthPriceText.setVisibility(View.VISIBLE);
                    }
                    getPresenter().setTwelveMonthContainerVisible(true);
                } else {
                    if (twelveMonthPriceText != null) {
                        twelveMonthPriceText.setVisibility(View.GONE);
                    }
                    getPresenter().setTwelveMonthContainerVisible(false);
                }
            }
        }
    }
}
