/*
 * Wraps the Play Billing client in one shared instance that connects, queries product details and
 * purchases, launches purchase flows, acknowledges purchases and reports each outcome to a
 * BillingCallback. Callers run init or setListener first so the callback, activity and application
 * context are set, then prepareProductQuery so the query lists exist before queryProductDetails.
 * Most operations check isBillingClientConnected2 and, when not connected, hand over to
 * scheduleRetry, which reposts the step with doubling delays up to a cap and then reports failure.
 * The flowInProgress flag is shared by all flows: queryProductDetails and queryPurchasesAsync
 * return early while it is set, and the terminal paths clear it together with hideLoading.
 * Purchases from a query or a purchase flow land in purchasesList, unacknowledged ones are
 * acknowledged one at a time, and the full list then goes to onQueryPurchasesResponse.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.bg.socialcardmaker.R;
import com.google.common.collect.ImmutableList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/* @noinspection ALL */
public final class BillingManager {

    /**
     * The shared instance handed out by getInstance. The constructor is public, so other instances
     * can exist, and isUserEligibleForFreeTrial2 and initiatePurchaseFlow2 consult this shared one
     * rather than the object they run on.
     */
    public static BillingManager instance;
    /**
     * planIdB is compared with inAppPlanId, subsPlanId and planIdA to choose which product type
     * queryProductDetails requests. purchaseFailedMessage is the text passed to
     * onPurchaseFlowLaunchingFailed on most launch failures. All start as empty strings, so with
     * nothing set planIdB equals inAppPlanId and the in-app query is the one chosen.
     */
    public String planIdA, planIdB, inAppPlanId, subsPlanId, purchaseFailedMessage;
    /**
     * Fixed product ids: firstPlanId to fourthPlanId and sixthPlanId are queried as subscriptions,
     * fifthPlanId as an in-app product. isTrialExpired pairs each with a period length, and an
     * empty id is left out when the query lists are built.
     */
    public String firstPlanId, secondPlanId, thirdPlanId, fourthPlanId, sixthPlanId, fifthPlanId;
    /**
     * Extra subscription ids in four groups plus extra in-app ids. isTrialExpired gives the four
     * groups the same periods as firstPlanId to fourthPlanId, in that order. The lists are final,
     * so callers fill them in place rather than replace them.
     */
    public final ArrayList<String> subsIdList, subsIdListB, subsIdListC, subsIdListD, inAppIdList;
    /**
     * queryProductDetails treats loaded details as complete only while this list has as many items
     * as productDetailsMap has entries.
     */
    public List productDetailsList;
    /**
     * Query entries rebuilt by buildInAppProductList and buildSubsProductList. Both are null after
     * construction, and the builders only refill a list that already exists; while a field is
     * null, the entries built for it are dropped.
     */
    public List inAppProductList, subsProductList;
    public Boolean pendingFlag;
    /**
     * purchaseCount is the number of purchases queued for acknowledgement and purchaseIndex the
     * one being handled; queryPurchasesInternal zeroes both and finishPurchaseProcessing advances
     * the index.
     */
    public int purchaseCount, purchaseIndex;
    public BillingErrorSource productType;
    /**
     * Purchases still needing acknowledgement, rebuilt from purchasesList on each
     * queryPurchasesInternal pass and walked in order by processNextPurchase.
     */
    public List<Purchase> pendingPurchases;
    /**
     * Every call into it is preceded by a null check, so a null callback drops results rather than
     * throwing.
     */
    public BillingCallback billingCallback;
    /**
     * Built once by startConnection on the application context; endConnection sets it back to
     * null, after which the next startConnection builds a fresh client.
     */
    public BillingClient billingClient;
    public ProgressDialog2 billingClientWrapper;
    /**
     * Application context used to build the client. init assigns it only while it is null, so the
     * application context from the first activity passed in is kept for the instance's lifetime.
     */
    public Context context;
    /**
     * flowInProgress is a busy flag shared by every flow: queryProductDetails and
     * queryPurchasesAsync return at once while it is true. purchaseFlowActive goes true when a
     * billing screen is launched and is cleared by onPurchasesUpdated, resetState or a launch
     * error.
     */
    public boolean flowInProgress, purchaseFlowActive;
    public boolean isFreeTrialChecked;
    /**
     * Delay for the next retry in scheduleRetry: starts at 1000 ms, doubles after each posted
     * retry, and is set back to 1000 by resetState and resetRetryDelay.
     */
    public long retryDelayMs;
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the instance, so the
     * retries posted by scheduleRetry run on that thread.
     */
    public final Handler handler;
    public List skuList, skuListB;
    public String planIdC, planIdD;
    /**
     * Latest purchases from a purchase query or a purchase flow. It is replaced wholesale under
     * its own lock, and the callback always receives a copy rather than this list.
     */
    public List<Purchase> purchasesList;
    /**
     * Product details keyed by product id. initiatePurchaseFlow2 finds the product to buy here,
     * and getProductIds and getProductDetails read from it too.
     */
    public HashMap<String, ProductDetails> productDetailsMap;
    /**
     * Hold the in-app and the subscription BillingResult of the last queryPurchasesAsync pair.
     */
    public BillingResult purchaseResultA, purchaseResultB;
    /**
     * Set to the action of a subscription purchase when its flow is launched; the paths that
     * deliver purchases set it back to AUTO_SYNC_BY_PLAYSTORE.
     */
    public ActionType lastActionType;
    public Activity activity;
    public String appName;

    /**
     * Returns the shared BillingManager instance, creating it on first use.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Turns a library response code into readable text for onQueryPurchasesFailed. Codes not in
     * the switch, such as -3, give "Unknown error". The value -100 that handlePurchasesResult
     * sends never comes through here, because it carries its own text.
     */
    public static String getBillingErrorMessage(int responseCode) {
        switch (responseCode) {
            case -2:
                return "Requested feature is not supported by Play Store on the current device.";
            case -1:
                return "Play Store service is not connected now-potentially transient state.";
            case 0:
                return "Success.";
            case 1:
                return "User pressed back or canceled a dialog.";
            case 2:
                return "Network connection is down.";
            case 3:
                return "Billing API version is not supported for the type requested.";
            case 4:
                return "Requested product is not available for purchase.";
            case 5:
                return "Invalid arguments provided to the API.";
            case 6:
                return "Fatal error during the API action.";
            case 7:
                return "Failure to purchase since item is already owned.";
            case 8:
                return "Failure to consume since item is not owned.";
            case 12:
                return "A network error occurred during the operation.";
            default:
                return "Unknown error";
        }
    }

    /**
     * Decides whether a context can still host UI or build a client: null is rejected, an Activity
     * is accepted only while it is neither destroyed nor finishing, and any other Context, such as
     * the application context, is accepted.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) return false;

        if (context instanceof Activity) {
            return !((Activity) context).isDestroyed() && !((Activity) context).isFinishing();
        }

        return true;
    }

    /**
     * Gives every field its empty default. Only the id lists and productDetailsMap are created
     * here; pendingPurchases, skuList, skuListB and purchasesList stay null until init, and the
     * two query lists stay null as well.
     */
    public BillingManager() {
        billingClient = null;
        appName = "Video Effect Maker";
        flowInProgress = false;
        purchaseFlowActive = false;
        isFreeTrialChecked = false;
        productDetailsList = null;
        inAppProductList = null;
        subsProductList = null;
        inAppPlanId = "";
        subsPlanId = "";
        planIdA = "";
        planIdB = "";
        purchaseFailedMessage = "";
        pendingFlag = Boolean.FALSE;
        planIdC = "";
        planIdD = "";
        productDetailsMap = new HashMap<>();
        fifthPlanId = "";
        firstPlanId = "";
        secondPlanId = "";
        thirdPlanId = "";
        fourthPlanId = "";
        sixthPlanId = "";
        subsIdList = new ArrayList<>();
        subsIdListB = new ArrayList<>();
        subsIdListC = new ArrayList<>();
        subsIdListD = new ArrayList<>();
        inAppIdList = new ArrayList<>();
        // One second before the first retry; scheduleRetry doubles it from here.
        retryDelayMs = 1000L;
        handler = new Handler();
        skuList = null;
        skuListB = null;
        purchasesList = null;
        purchaseResultA = null;
        purchaseResultB = null;
        purchaseCount = 0;
        purchaseIndex = 0;
        pendingPurchases = null;
        productType = BillingErrorSource.NONE;
        lastActionType = ActionType.AUTO_SYNC_BY_PLAYSTORE;
    }

    /**
     * Opens the URI in a Custom Tab, but only while the activity is alive; otherwise the call does
     * nothing.
     */
    public static void openUrl(Activity activity, Uri uri) {
        if (AppUtils2.isContextAlive(activity)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.setUrlBarHidingEnabled(true);
            // Opaque toolbar color for the custom tab
            int toolbarColor = ContextCompat.getColor(activity, R.color.colorStart) | 0xff000000;
            // For example a colour resource of 0x00336699 yields the toolbar colour 0xff336699,
            // while a colour that is already opaque is left unchanged by the OR.
            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(toolbarColor)
                    .build());
            CustomTabsIntent customTabLauncher = builder.build();
            Intent launchIntent = customTabLauncher.intent;
            // Links under play.google.com, over http or https, go to the Play Store app when that
            // package is enabled. Otherwise the chain falls to Chrome when it is enabled, and
            // failing that no package is set, so the system picks a handler.
            if ((uri.toString().startsWith("http://play.google.com/") || uri.toString().startsWith("https://play.google.com/")) && AppUtils2.isPackageEnabled(activity.getPackageManager(), "com.android.vending")) {
                launchIntent.setPackage("com.android.vending");
                customTabLauncher.launchUrl(activity, uri);
            } else if (AppUtils2.isPackageEnabled(activity.getPackageManager(), "com.android.chrome")) {
                launchIntent.setPackage("com.android.chrome");
                customTabLauncher.launchUrl(activity, uri);
            } else {
                customTabLauncher.launchUrl(activity, uri);
            }
        }
    }

    /**
     * Resets the state and registers the listener and activity, preparing fresh purchase lists.
     */
    public final void init(BillingCallback listener, Activity activity) {
        // resetState runs before the new activity is stored, so its hideLoading posts to the
        // previous activity, if that one is still valid.
        resetState();
        billingCallback = listener;
        this.activity = activity;
        // The billing client is built on the application context (startConnection).
        if (context == null && activity != null) {
            context = activity.getApplicationContext();
        }
        // Each init swaps these four lists for new ones from BillingUtils.newList, dropping
        // purchases and queued acknowledgements left over from an earlier screen.
        pendingPurchases = BillingUtils.newList();
        skuList = BillingUtils.newList();
        skuListB = BillingUtils.newList();
        purchasesList = BillingUtils.newList();
    }

    /**
     * Clears the dialog reference, both busy flags and the retry backoff, so the next flow starts
     * with the full set of retries.
     */
    public final void resetState() {
        hideLoading();
        billingClientWrapper = null;
        flowInProgress = false;
        purchaseFlowActive = false;
        retryDelayMs = 1000L;
    }

    /**
     * Builds query entries for the in-app ids: fifthPlanId first, then inAppIdList in order, skipping
     * null or empty ids. Ids are not de-duplicated, so an id present in both places is queried
     * twice.
     */
    public final void buildInAppProductList() {
        // Entries are collected in a local list first and copied into inAppProductList in one step
        // under that list's lock.
        List inAppProductList2 = new ArrayList<>();
        if (fifthPlanId != null && !fifthPlanId.isEmpty()) {
            inAppProductList2.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(fifthPlanId)
                    .setProductType("inapp")
                    .build());
        }
        if (inAppIdList != null && !inAppIdList.isEmpty()) {
            for (String inAppIdX : inAppIdList) {
                if (inAppIdX != null && !inAppIdX.isEmpty()) {
                    inAppProductList2.add(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(inAppIdX)
                            .setProductType("inapp")
                            .build());
                }
            }
        }
        // When no id qualifies the previous entries are kept rather than cleared, and when
        // inAppProductList is null the built entries are discarded.
        if (inAppProductList != null && inAppProductList2.size() > 0) {
            synchronized (inAppProductList) {
                inAppProductList.clear();
                inAppProductList.addAll(inAppProductList2);
            }
        }
    }

    /**
     * Works like buildInAppProductList for subscriptions. firstPlanId to sixthPlanId come first, then
     * subsIdList, subsIdListB, subsIdListC and subsIdListD in that order. Empty ids are skipped
     * and duplicates are kept.
     */
    public final void buildSubsProductList() {
        // With only firstPlanId and one non-empty entry of subsIdListB set, the result holds two
        // entries, firstPlanId's first; an empty string in any list adds nothing.
        List subsProductList2 = new ArrayList<>();
        if (firstPlanId != null && !firstPlanId.isEmpty()) {
            subsProductList2.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(firstPlanId)
                    .setProductType("subs")
                    .build());
        }
        if (secondPlanId != null && !secondPlanId.isEmpty()) {
            subsProductList2.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(secondPlanId)
                    .setProductType("subs")
                    .build());
        }
        if (thirdPlanId != null && !thirdPlanId.isEmpty()) {
            subsProductList2.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(thirdPlanId)
                    .setProductType("subs")
                    .build());
        }
        if (fourthPlanId != null && !fourthPlanId.isEmpty()) {
            subsProductList2.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(fourthPlanId)
                    .setProductType("subs")
                    .build());
        }
        if (sixthPlanId != null && !sixthPlanId.isEmpty()) {
            subsProductList2.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sixthPlanId)
                    .setProductType("subs")
                    .build());
        }
        if (subsIdList != null && !subsIdList.isEmpty()) {
            for (String subsIdX : subsIdList) {
                if (subsIdX != null && !subsIdX.isEmpty()) {
                    subsProductList2.add(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(subsIdX)
                            .setProductType("subs")
                            .build());
                }
            }
        }
        if (subsIdListB != null && !subsIdListB.isEmpty()) {
            for (String subsIdX : subsIdListB) {
                if (subsIdX != null && !subsIdX.isEmpty()) {
                    subsProductList2.add(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(subsIdX)
                            .setProductType("subs")
                            .build());
                }
            }
        }
        if (subsIdListC != null && !subsIdListC.isEmpty()) {
            for (String subsIdX : subsIdListC) {
                if (subsIdX != null && !subsIdX.isEmpty()) {
                    subsProductList2.add(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(subsIdX)
                            .setProductType("subs")
                            .build());
                }
            }
        }
        if (subsIdListD != null && !subsIdListD.isEmpty()) {
            for (String subsIdX : subsIdListD) {
                if (subsIdX != null && !subsIdX.isEmpty()) {
                    subsProductList2.add(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(subsIdX)
                            .setProductType("subs")
                            .build());
                }
            }
        }
        // The same rule as the in-app builder: an empty result keeps the old entries, and a null
        // subsProductList drops the new ones.
        if (subsProductList != null && subsProductList2.size() > 0) {
            synchronized (subsProductList) {
                subsProductList.clear();
                subsProductList.addAll(subsProductList2);
            }
        }
    }

    /**
     * Ends the current billing connection, if established.
     */
    public final void endConnection() {
        // Only a ready, connected client is ended and dropped. A client in any other state stays
        // assigned, and startConnection then reuses it instead of building a new one.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * flowInProgress is raised first. Without a connection the request goes to scheduleRetry as a
     * user-visible retry with error source NONE, and the method returns without showing anything.
     */
    public final void showInAppMessage(ActionType actionType) {
        flowInProgress = true;
        if (!isBillingClientConnected2()) {
            BillingErrorSource curGoogleBillingError = BillingErrorSource.NONE;
            scheduleRetry(
                    true,
                    curGoogleBillingError,
                    actionType,
                    "Flow: callInAppMessagingDialog() \n" +
                            "> Action_Type: " + actionType + "\n" +
                            "> RetryComeFrom: " + curGoogleBillingError);
            return;
        }
        // With a missing, destroyed or finishing activity nothing is shown and no retry is
        // scheduled.
        if (isContextValid(activity)) {
            // The category id passes through a set and then a list before being added, so each id
            // in the set is added once.
            HashSet<Integer> categoryIdSet = new HashSet<>();
            categoryIdSet.add(2);
            ArrayList<Integer> categoryIds = new ArrayList<>(Collections.unmodifiableList(new ArrayList<>(categoryIdSet)));
            InAppMessageParams.Builder params = InAppMessageParams.newBuilder();
            for (Integer categoryId : categoryIds) {
                params.addInAppMessageCategoryToShow(categoryId);
            }
            // The library places the message over the activity's content view and reports back
            // whether the user changed a subscription from it; then the purchases are read again.
            billingClient.showInAppMessages(activity, params.build(), result -> {
                // Other results, such as no action needed, trigger nothing; only a changed
                // subscription status leads to a purchase query, run without the loader.
                if (result.getResponseCode() == InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED) {
                    queryPurchasesAsync(false, actionType);
                }
            });
        }
    }

    /**
     * Creates the billing client if needed and starts connecting to the billing service.
     */
    public final void startConnection(
            boolean purchaseFlowFromUser,
            BillingErrorSource billingErrorSource,
            ActionType actionType
    ) {
        // Raised before anything else, so queryProductDetails and queryPurchasesAsync return early
        // while the connection is being set up.
        flowInProgress = true;
        if (purchaseFlowFromUser) {
            showLoading();
        }
        // The client is built once and only from a valid context. Later calls reuse it together
        // with its purchases listener, which keeps the actionType captured on the first call.
        if (billingClient == null && isContextValid(context)) {
            Context appContext = context;
            // Pending one-time purchases must be enabled, or the library refuses to build.
            billingClient = BillingClient.newBuilder(appContext)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .setListener((result, purchases) -> onPurchasesUpdated(result, purchases, actionType))
                    .build();
        }
        // No context means no client: the flow ends here with the busy flag cleared, the loader
        // hidden and no callback made.
        if (billingClient == null) {
            flowInProgress = false;
            hideLoading();
            return;
        }
        // The holder carries this call's flags, and both the setup result and a service disconnect
        // are passed to it.
        FlowStateHolder setupHolder = new FlowStateHolder(
                this,
                purchaseFlowFromUser,
                billingErrorSource,
                actionType
        );
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                setupHolder.handleSetupResult(billingResult);
            }

            @Override
            public void onBillingServiceDisconnected() {
                setupHolder.reportFlowState();
            }
        });
    }

    /**
     * The result of a purchase flow. Bought items go through the same acknowledgement pass as a
     * purchase query; an item already owned makes the purchases be read again; any other failure
     * is reported as a purchase-flow failure (error source 0). Nothing here grants pro: the
     * callbacks decide from the purchases the store reports.
     */
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases, ActionType actionType) {
        // Cleared first, so isPurchaseFlowIdle reports true whatever the outcome turns out to be.
        purchaseFlowActive = false;
        int code = result.getResponseCode();
        // A response of OK with null purchases is not taken as success: it falls through and,
        // since OK is not ITEM_ALREADY_OWNED, onQueryPurchasesFailed receives code 0 with the
        // message "Success.".
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            flowInProgress = false;
            if (purchasesList == null) {
                purchasesList = BillingUtils.newList();
            }
            // The flow's purchases replace purchasesList, so the later callback sees only what
            // this flow returned, not everything the user owns.
            synchronized (purchasesList) {
                purchasesList.clear();
                purchasesList.addAll(purchases);
            }
            queryPurchasesInternal(actionType);
            return;
        }
        hideLoading();
        flowInProgress = false;
        // flowInProgress is cleared just above, which matters here because queryPurchasesAsync
        // returns at once while it is set. An owned item leads to a full purchase query with the
        // loader shown.
        if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            queryPurchasesAsync(true, actionType);
        } else if (billingCallback != null) {
            billingCallback.onQueryPurchasesFailed(code, getBillingErrorMessage(code), 0, actionType);
        }
    }

    /**
     * Retries the connection to the billing service with exponential backoff.
     */
    public final void scheduleRetry(
            boolean forPurchaseFlow,
            BillingErrorSource currentStep,
            ActionType actionType,
            String infoStatus
    ) {
        // The cap allows three retries: delays of 1000, 2000 and 4000 ms are posted, the delay
        // then stands at 8000, and the fourth call takes the failure branch below.
        if (retryDelayMs <= 4000L) {
            boolean canRetry = false;
            // A retry is posted when there is no client, when the client is DISCONNECTED (0), or
            // when it is CLOSED (3) after endConnection. While it is CONNECTING or CONNECTED
            // nothing is posted and the delay stays the same, so that call has no effect.
            if (billingClient != null) {
                int connectionState;
                connectionState = billingClient.getConnectionState();
                if (connectionState != 0) {
                    int currentState;
                    if (billingClient != null) {
                        currentState = billingClient.getConnectionState();
                    } else {
                        currentState = -1;
                    }
                    if (currentState == 3) {
                        endConnection();
                        canRetry = true;
                    }
                } else {
                    canRetry = true;
                }
            } else {
                canRetry = true;
            }
            if (canRetry) {
                if (handler != null)
                    handler.postDelayed(
                            new ActivityUiRunnable(
                                    this,
                                    forPurchaseFlow,
                                    currentStep,
                                    actionType
                            ),
                            retryDelayMs
                    );
                retryDelayMs *= 2;
            }
        } else {
            // Past the cap the loader and busy flag are cleared and the callback receives
            // infoStatus, the failing step and the action. retryDelayMs is not reset here, so
            // later calls fail at once until resetState or resetRetryDelay runs.
            hideLoading();
            flowInProgress = false;
            if (billingCallback != null)
                billingCallback.onBillingClientRetryFailed(
                        infoStatus,
                        currentStep,
                        actionType
                );
        }
    }

    /**
     * Delivers product details to the callback, answering from the loaded details when they look
     * complete and otherwise starting one query for the selected product type.
     */
    public final void queryProductDetails(
            boolean purchaseFlowFromUser,
            ActionType actionType
    ) {
        // Handle valid, already-loaded data
        if (productDetailsMap != null && !productDetailsMap.isEmpty()) {
            // Completeness is judged by size alone: 4 map entries and 4 list items answer at once
            // from memory, while 4 and 3 fall through to a new query.
            if (productDetailsList != null
                    && !productDetailsList.isEmpty()
                    && productDetailsMap.size() == productDetailsList.size()) {
                synchronized (productDetailsList) {
                    if (billingCallback != null) {
                        // The callback gets a copy taken under the list's lock, so it can hold or
                        // change it without touching productDetailsList.
                        List safeCopyList =
                                Collections.synchronizedList(new ArrayList<>(productDetailsList));

                        billingCallback.onProductDetailsResponse(
                                safeCopyList,
                                actionType,
                                purchaseFlowFromUser
                        );
                    }
                }
                return; // 🔹 Early exit when already loaded
            }
        }

        // Prevent multiple simultaneous loads
        if (flowInProgress) return;
        flowInProgress = true;
        if (purchaseFlowFromUser) {
            showLoading();
        }
        if (productDetailsList == null) {
            productDetailsList = BillingUtils.newList();
        }
        // The checks run in order, so when inAppPlanId and subsPlanId are equal, as both are empty
        // after construction, the in-app query wins. When planIdB matches neither and
        // isInAppSelected is false, no query is started.
        if (planIdB.equals(inAppPlanId)) {
            queryProductDetailsForType(purchaseFlowFromUser, "inapp", inAppProductList, actionType);
        } else if (planIdB.equals(subsPlanId)) {
            queryProductDetailsForType(purchaseFlowFromUser, "subs", subsProductList, actionType);
        } else if (isInAppSelected()) {
            pendingFlag = Boolean.FALSE;
            queryProductDetailsForType(purchaseFlowFromUser, "inapp", inAppProductList, actionType);
        }
    }

    /**
     * Helper function to handle product detail queries by type (in-app or subs).
     */
    public final void queryProductDetailsForType(
            boolean purchaseFlowFromUser,
            String planType,
            List productList,
            ActionType actionType
    ) {
        // Without a connection the step goes to scheduleRetry with error source QUERY_INVENTORY,
        // carrying the plan type in the status text.
        if (!isBillingClientConnected2()) {
            BillingErrorSource curGoogleBillingError = BillingErrorSource.QUERY_INVENTORY;
            scheduleRetry(
                    purchaseFlowFromUser,
                    curGoogleBillingError,
                    actionType,
                    "Flow: queryInventory() \n" +
                            "> queryProductDetailsAsync()\n" +
                            "> Action_Type: " + actionType + " \n" +
                            "> Plan Type: " + planType + " \n" +
                            "> RetryComeFrom: " + curGoogleBillingError
            );
            return;
        }
        // An empty or null list never reaches the library; it is reported below through
        // onProductDetailsFailed instead.
        if (productList != null && productList.size() != 0) {
            // The library throws IllegalArgumentException when the products mix types (other than
            // play_pass_subs beside one other type).
            QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                    .setProductList((List<QueryProductDetailsParams.Product>) productList)
                    .build();
            // This holder is built with the plan type, where the holder in startConnection gets an
            // error source.
            FlowStateHolder detailsHolder = new FlowStateHolder(
                    this,
                    purchaseFlowFromUser,
                    actionType,
                    planType
            );
            // The library's list is copied, and a null list becomes an empty one, before the
            // holder receives it.
            billingClient.queryProductDetailsAsync(
                    queryParams,
                    (billingResult, details) -> detailsHolder.handleProductDetails(billingResult,
                            details == null ? new ArrayList<>() : new ArrayList<>(details))
            );
            return;
        }
        // Failure path: the busy flag is cleared, a status text listing both product lists goes to
        // onProductDetailsFailed with a null result, and the loader is hidden last.
        flowInProgress = false;
        if (billingCallback != null) {
            String statusStr =
                    "Flow: queryInventory() \n" +
                            "> queryProductDetailsAsync()\n" +
                            "> Action_Type: " + actionType + " \n" +
                            "> Plan Type: " + planType + " \n" +
                            "> InAppProductList: " + inAppProductList + "\n" +
                            "> SubsProductList: " + subsProductList + "\n" +
                            "> Reason: List<QueryProductDetailsParams.Product> = NULL || 0";
            billingCallback.onProductDetailsFailed(
                    null,
                    statusStr,
                    actionType
            );
        }
        hideLoading();
    }

    /**
     * Wrapper method for checking if billing client is connected.
     */
    public final boolean isBillingClientConnected2() {
        // True only for connection state 2, CONNECTED; no client, DISCONNECTED, CONNECTING and
        // CLOSED all count as not connected.
        boolean isConnected = false;
        if (billingClient != null) {
            int connectionState;
            if (billingClient == null) {
                connectionState = -1;
            } else {
                connectionState = billingClient.getConnectionState();
            }
            if (connectionState == 2) {
                isConnected = true;
            }
        }
        return isConnected;
    }

    /**
     * Returns true if the billing client reports subscriptions as supported.
     */
    public final boolean areSubscriptionsSupported2(ActionType actionType) {
        // When not connected, a retry that is not user-facing is scheduled with source NONE and
        // false is returned, which the caller cannot tell apart from an unsupported device.
        if (!isBillingClientConnected2()) {
            scheduleRetry(
                    false,
                    BillingErrorSource.NONE,
                    actionType,
                    "Flow : areSubscriptionsSupported() > " +
                            "isBillingClientConnected() = " + "FALSE"
            );
            return false;
        }
        // Any code other than OK, FEATURE_NOT_SUPPORTED for instance, counts as unsupported.
        BillingResult billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Entry point for a plain purchase: oldPurchasePlanId is passed as "", so
     * initiatePurchaseFlow2 never builds subscription update params and oldPurchasePlanToken goes
     * unused.
     */
    public final void launchPurchaseFlow(
            Activity activity,
            String itemType,
            String purchasePlanId,
            String oldPurchasePlanToken,
            ActionType actionType,
            PurchaseType3 purchasePlanType,
            String offerPlanId
    ) {
        initiatePurchaseFlow2(
                activity,
                itemType,
                purchasePlanId,
                "",
                oldPurchasePlanToken,
                actionType,
                purchasePlanType,
                offerPlanId
        );
    }

    /**
     * Launches the purchase flow for a specific plan or product.
     * Handles both new purchases and upgrades/downgrades for subscriptions.
     */
    public final void initiatePurchaseFlow2(
            Activity activity,
            String itemType,
            String purchasePlanId,
            String oldPurchasePlanId,
            String oldPurchasePlanToken,
            ActionType actionType,
            PurchaseType3 purchasePlanType,
            String offerPlanId
    ) {
        BillingErrorSource curGoogleBillingError;
        flowInProgress = true;
        // The error source records which purchase kind could not connect: PURCHASE_FLOW_IN_APP or
        // PURCHASE_FLOW_SUBS by action, NONE for any other action.
        if (!isBillingClientConnected2()) {
            curGoogleBillingError = BillingErrorSource.NONE;
            if (
                    actionType == ActionType.PURCHASE_IN_APP
            ) {
                curGoogleBillingError =
                        BillingErrorSource.PURCHASE_FLOW_IN_APP;
            } else if (
                    actionType == ActionType.PURCHASE_SUBS
            ) {
                curGoogleBillingError =
                        BillingErrorSource.PURCHASE_FLOW_SUBS;
            }
            scheduleRetry(
                    true,
                    curGoogleBillingError,
                    actionType,
                    "Flow: initiatePurchaseFlow() \n" +
                            "> Action_Type: " + actionType + " \n" +
                            "> Purchase Plan Id: " + purchasePlanId + " \n" +
                            "> PURCHASE_PLAN_TYPE: " + purchasePlanType + "\n" +
                            "> RetryComeFrom: " + curGoogleBillingError
            );
        } else if (
                "subs".equals(itemType)
                        && !BillingManager.getInstance().areSubscriptionsSupported2(actionType)
        ) {
            flowInProgress = false;
            if (billingCallback != null) {
                billingCallback.onPurchaseFlowLaunchingFailed(
                        "Subscriptions are not supported on your device yet. Sorry!",
                        actionType
                );
            }
        } else {
            // Details are looked up by purchasePlanId. An id missing from productDetailsMap, an
            // empty map or an empty id all end in the launch-failure callback at the bottom.
            ProductDetails oneTimeOfferDetails = null;
            if (purchasePlanId != null
                    && !purchasePlanId.isEmpty()
                    && productDetailsMap != null
                    && productDetailsMap.size() > 0) {
                oneTimeOfferDetails = productDetailsMap.get(purchasePlanId);
            }
            if (oneTimeOfferDetails != null) {
                if ("subs".equals(itemType)) {
                    String offerToken;
                    // Both plan kinds ask OfferUtils for a token with the same arguments, passing
                    // purchasePlanType and offerPlanId along; any other plan type gets an empty
                    // token and the launch fails below.
                    switch (purchasePlanType) {
                        case BASE_PLAN:
                            offerToken = OfferUtils.getOfferToken2(
                                    purchasePlanId,
                                    purchasePlanType,
                                    offerPlanId,
                                    "initiatePurchaseFlow() \n" +
                                            " > > " +
                                            "ItemType: " + itemType + "\n" +
                                            "> Purchase Plan Type: " + purchasePlanType + "\n" +
                                            "> Action_Type: " + actionType + " \n" +
                                            "> Purchase Plan Id: " + purchasePlanId + " \n",
                                    this.activity
                            );
                            break;
                        case OFFER_PLAN:
                            offerToken = OfferUtils.getOfferToken2(
                                    purchasePlanId,
                                    purchasePlanType,
                                    offerPlanId,
                                    "initiatePurchaseFlow() \n" +
                                            " > > " +
                                            "ItemType: " + itemType + "\n" +
                                            "> Purchase Plan Type: " + purchasePlanType + "\n" +
                                            "> Action_Type: " + actionType + " \n" +
                                            "> Purchase Plan Id: " + purchasePlanId + " \n",
                                    this.activity
                            );
                            break;
                        default:
                            offerToken = "";
                            break;
                    }

                    if (!offerToken.isEmpty()) {
                        // The library stores the product's default token first; offerToken then
                        // replaces it, so the token from OfferUtils is the one sent.
                        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParams =
                                ImmutableList.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(oneTimeOfferDetails)
                                                .setOfferToken(offerToken)
                                                .build()
                                );

                        BillingFlowParams params;
                        // An update is built only when an old plan id is given and differs from
                        // the new one; buying the same plan again takes the plain branch.
                        if (!oldPurchasePlanId.isEmpty()
                                && !oldPurchasePlanId.equals(purchasePlanId)) {
                            // No external transaction id is ever supplied, only the old purchase token
                            boolean hasToken = !(TextUtils.isEmpty(oldPurchasePlanToken) && TextUtils.isEmpty(null));
                            boolean hasTransactionId = !TextUtils.isEmpty(null);

                            // TextUtils.isEmpty(null) is true, so hasToken reduces to whether
                            // oldPurchasePlanToken is non-empty, and hasTransactionId is always
                            // false. With an empty token the second check throws
                            // IllegalArgumentException out of this method; with any non-empty
                            // token both checks pass.
                            if (hasToken && hasTransactionId) {
                                throw new IllegalArgumentException(
                                        "Please provide Old SKU purchase information(token/id) " +
                                                "or original external transaction id, not both."
                                );
                            } else if (!hasToken && !hasTransactionId) {
                                throw new IllegalArgumentException(
                                        "Old SKU purchase information(token/id) or original external " +
                                                "transaction id must be provided."
                                );
                            }

                            // Replacement mode 1 is WITH_TIME_PRORATION.
                            params = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(new ArrayList<>(productDetailsParams))
                                    .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                            .setOldPurchaseToken(oldPurchasePlanToken)
                                            .setSubscriptionReplacementMode(1)
                                            .build())
                                    .setIsOfferPersonalized(true)
                                    .build();
                        } else {
                            params = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(new ArrayList<>(productDetailsParams))
                                    .setIsOfferPersonalized(true)
                                    .build();
                        }
                        // Only a live activity can host the billing screen. For a dead one the
                        // busy flag is cleared and, on this subscription path, no callback is
                        // made.
                        if (isContextValid(activity)) {
                            purchaseFlowActive = true;
                            // lastActionType is set only on the subscription path; an in-app
                            // launch leaves its previous value.
                            lastActionType = actionType;
                            try {
                                billingClient.launchBillingFlow(
                                        activity,
                                        params
                                );
                            } catch (Exception e) {
                                e.printStackTrace();
                                flowInProgress = false;
                                if (billingCallback != null) {
                                    billingCallback.onPurchaseFlowLaunchingFailed(
                                            purchaseFailedMessage,
                                            actionType
                                    );
                                }
                            }
                        } else {
                            flowInProgress = false;
                        }
                    } else {
                        // An empty offer token ends the attempt with the generic
                        // purchaseFailedMessage.
                        flowInProgress = false;
                        if (billingCallback != null) {
                            billingCallback.onPurchaseFlowLaunchingFailed(purchaseFailedMessage, actionType);
                        }
                    }
                }

                // For in-app purchases (no subscription)
                else {
                    // In-app products get no OfferUtils lookup; only the product's default token
                    // is attached, if it has one.
                    // setProductDetails attaches the product's default offer token, if it has one;
                    // a subscription without a token makes build() throw.
                    ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParams =
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(oneTimeOfferDetails)
                                            .build()
                            );

                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(new ArrayList<>(productDetailsParams))
                            .build();

                    // On the in-app path every failure, a dead activity included, clears both busy
                    // flags and tells the callback.
                    if (isContextValid(activity)) {
                        purchaseFlowActive = true;
                        try {
                            billingClient.launchBillingFlow(
                                    activity,
                                    billingFlowParams
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                            flowInProgress = false;
                            purchaseFlowActive = false;
                            if (billingCallback != null) {
                                billingCallback.onPurchaseFlowLaunchingFailed(
                                        purchaseFailedMessage,
                                        actionType
                                );
                            }
                        }
                    } else {
                        flowInProgress = false;
                        purchaseFlowActive = false;
                        if (billingCallback != null) {
                            billingCallback.onPurchaseFlowLaunchingFailed(
                                    purchaseFailedMessage,
                                    actionType
                            );
                        }
                    }
                }
            } else { // No product details for the requested plan
                flowInProgress = false;
                if (billingCallback != null)
                    billingCallback.onPurchaseFlowLaunchingFailed(
                            purchaseFailedMessage,
                            actionType
                    );
            }
        }
    }

    /**
     * Both loader methods post a ProgressDialogTask to the UI thread, with 0 here and 1 in
     * hideLoading, so they can be called from billing callbacks on any thread. Any throwable is
     * printed and goes no further.
     */
    public final void showLoading() {
        try {
            if (isContextValid(activity) && !activity.isDestroyed() && !activity.isFinishing())
                activity.runOnUiThread(new ProgressDialogTask(this, 0));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void hideLoading() {
        try {
            if (isContextValid(activity) && !activity.isDestroyed() && !activity.isFinishing())
                activity.runOnUiThread(new ProgressDialogTask(this, 1));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the dialog telling the user that multiple plans were purchased.
     */
    public final void showMultiplePlanDialog() {
        // The dialog is created and shown only while the activity is alive; otherwise the busy
        // flag is cleared. When it is shown, flowInProgress is raised and not cleared in this
        // method.
        if (AppUtils2.isContextAlive(activity)) {
            flowInProgress = true;
            MessageDialogFragment purchasedMultiplePlanDialog =
                    MessageDialogFragment.newConfirm(
                            activity.getString(R.string.txt_purchased_multiple_plan_dialog_title),
                            activity.getString(R.string.txt_purchased_multiple_plan_dialog_desc),
                            activity.getString(R.string.txt_purchased_multiple_plan_dialog_cta),
                            ""
                    );
            purchasedMultiplePlanDialog.listener = new TaggedDelegate(this, 14);
            if (AppUtils2.isContextAlive(activity)) {
                Dialog dialog = purchasedMultiplePlanDialog.createDialog(activity);
                if (dialog != null) {
                    dialog.show();
                }
            }
        } else {
            flowInProgress = false;
        }
    }

    /**
     * Swaps the callback and activity without resetting any state, unlike init. The getClass call
     * makes a null listener throw NullPointerException before anything is stored.
     */
    public final void setListener(BillingCallback listener, Activity activity) {
        listener.getClass().toString();
        this.activity = activity;
        billingCallback = listener;
    }

    /**
     * Returns at once while another flow holds flowInProgress, so a call made during a purchase or
     * a details query is dropped, not queued.
     */
    public final void queryPurchasesAsync(boolean fromMainScreen, ActionType actionType) {
        if (flowInProgress) return;
        flowInProgress = true;
        if (fromMainScreen) showLoading();
        // No connection: scheduleRetry runs with source QUERY_PURCHASE, and the loader is not
        // hidden here.
        if (!isBillingClientConnected2()) {
            BillingErrorSource curGoogleBillingError =
                    BillingErrorSource.QUERY_PURCHASE;

            scheduleRetry(
                    fromMainScreen,
                    curGoogleBillingError,
                    actionType,
                    "Flow: queryPurchases() \n" +
                            "> inAppQueryPurchases()  \n" +
                            "> Action_Type: " + actionType + " \n" +
                            "> RetryComeFrom: " + curGoogleBillingError
            );
        } else {
            // Only in-app purchases are requested here. The listener is built with fromMainScreen
            // and actionType for the follow-up step.
            // The in-app answer is kept in purchaseResultA, then the subscriptions are read and
            // both go to handlePurchasesResult.
            BillingClient client = billingClient;
            client.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    (inAppResult, inAppPurchases) -> {
                        purchaseResultA = inAppResult;
                        // The subscription query is started from inside the in-app listener, so it
                        // runs only after the in-app answer arrives, whatever that answer's code.
                        client.queryPurchasesAsync(
                                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                                (subsResult, subsPurchases) -> {
                                    purchaseResultB = subsResult;
                                    handlePurchasesResult(inAppResult, inAppPurchases, subsResult, subsPurchases, actionType);
                                });
                    });
        }
    }

    /**
     * Chooses which purchases to keep: both lists when both codes are OK, otherwise the one list
     * whose code is OK. For example an OK in-app result beside a subscription code of 6 keeps only
     * the in-app purchases, and no error is reported for the subscriptions.
     */
    public final void handlePurchasesResult(
            BillingResult billingResultInApp,
            List<Purchase> purchasesResultInApp,
            BillingResult billingResultSubs,
            List<Purchase> purchasesResultSubs,
            ActionType actionType
    ) {
        if (billingResultInApp != null
                && billingResultSubs != null
                && billingResultInApp.getResponseCode() == 0
                && billingResultSubs.getResponseCode() == 0) {
            if (purchasesList == null) {
                purchasesList = BillingUtils.newList();
            }
            if (purchasesList != null) {
                synchronized (purchasesList) {
                    purchasesList.clear();
                    purchasesList.addAll(purchasesResultInApp);
                    purchasesList.addAll(purchasesResultSubs);
                }
            }
            queryPurchasesInternal(actionType);
        } else if (billingResultInApp != null && billingResultInApp.getResponseCode() == 0) {
            if (purchasesList == null) {
                purchasesList = BillingUtils.newList();
            }
            if (purchasesList != null) {
                synchronized (purchasesList) {
                    purchasesList.clear();
                    purchasesList.addAll(purchasesResultInApp);
                }
            }
            queryPurchasesInternal(actionType);
        } else if (billingResultSubs != null && billingResultSubs.getResponseCode() == 0) {
            if (purchasesList == null) {
                purchasesList = BillingUtils.newList();
            }
            if (purchasesList != null) {
                synchronized (purchasesList) {
                    purchasesList.clear();
                    purchasesList.addAll(purchasesResultSubs);
                }
            }
            queryPurchasesInternal(actionType);
        } else {
            // Neither result OK: the in-app code is reported when that result exists, otherwise
            // the subscription code, with error source 1 where onPurchasesUpdated uses 0; -100 is
            // sent when both results are null.
            hideLoading();
            flowInProgress = false;
            if (billingCallback != null) {
                if (billingResultInApp != null) {
                    billingCallback.onQueryPurchasesFailed(
                            billingResultInApp.getResponseCode(),
                            getBillingErrorMessage(billingResultInApp.getResponseCode()),
                            1,
                            actionType
                    );
                } else if (billingResultSubs != null) {
                    billingCallback.onQueryPurchasesFailed(
                            billingResultSubs.getResponseCode(),
                            getBillingErrorMessage(billingResultSubs.getResponseCode()),
                            1,
                            actionType
                    );
                } else {
                    billingCallback.onQueryPurchasesFailed(
                            -100,
                            "Both result getting null !!",
                            1,
                            actionType
                    );
                }
            }
        }
    }

    /**
     * Queues the purchased but unacknowledged items, then either starts acknowledging them or,
     * when none need it, hands the whole purchasesList to the callback right away.
     */
    public final void queryPurchasesInternal(ActionType actionType) {
        try {
            // The queue is created if missing and emptied, and both counters are zeroed, so a new
            // pass never continues where an older one stopped.
            if (pendingPurchases == null) {
                pendingPurchases = Collections.synchronizedList(new ArrayList<>());
            }
            if (pendingPurchases != null) {
                synchronized (pendingPurchases)
                {pendingPurchases.clear();}
            }
            purchaseCount = 0;
            purchaseIndex = 0;
            if (purchasesList != null
                    && purchasesList.size() > 0) {
                synchronized (purchasesList) {
                    // Pending purchases, in a state other than PURCHASED, are left out of the
                    // queue but still appear in the list given to the callback.
                    for (int i = 0; i < purchasesList.size(); i++) {
                        // Collect purchased items that are not yet acknowledged
                        if (purchasesList.get(i) != null
                                && purchasesList.get(i).getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                && !purchasesList.get(i).isAcknowledged()) {
                            pendingPurchases.add(purchasesList.get(i));
                        }
                    }
                }
                // purchaseCount is assigned inside the test: 5 purchases of which 2 are PURCHASED
                // and unacknowledged give purchaseCount 2, and processing starts at purchaseIndex
                // 0.
                if ((purchaseCount =
                        pendingPurchases.size()) > 0) {
                    processNextPurchase(actionType);
                } else {
                    // The busy flag and loader are cleared before the callback runs, so the
                    // callback may start a new query straight away.
                    hideLoading();
                    flowInProgress = false;
                    if (purchasesList == null) {
                        purchasesList = Collections.synchronizedList(new ArrayList<>());
                    }
                    if (purchasesList != null) {
                        synchronized (purchasesList) {
                            List<Purchase> purchasesListCopy = Collections.synchronizedList(new ArrayList<>(purchasesList));
                            if (billingCallback != null) {
                                billingCallback.onQueryPurchasesResponse(purchasesListCopy, actionType);
                                checkPurchasesForOwnership(purchasesListCopy);
                            }
                        }
                    }
                    lastActionType = ActionType.AUTO_SYNC_BY_PLAYSTORE;
                }
            } else {
                // An empty or null purchasesList still reaches the callback, as an empty list
                // reporting no purchases.
                hideLoading();
                flowInProgress = false;
                if (purchasesList == null) {
                    purchasesList = Collections.synchronizedList(new ArrayList<>());
                }
                if (purchasesList != null) {
                    synchronized (purchasesList) {
                        List<Purchase> purchasesListCopy = Collections.synchronizedList(new ArrayList<>(purchasesList));
                        if (billingCallback != null) {
                            billingCallback.onQueryPurchasesResponse(purchasesListCopy, actionType);
                            checkPurchasesForOwnership(purchasesListCopy);
                        }
                    }
                }
                lastActionType = ActionType.AUTO_SYNC_BY_PLAYSTORE;
            }
        } catch (Throwable e) {
            // A throwable anywhere in the pass is printed and not passed to the callback.
            e.printStackTrace();
        }
    }

    /**
     * Acknowledges the purchase at purchaseIndex. The acknowledgement listener and the skip path
     * both call finishPurchaseProcessing, which moves to the next index, so the queue is walked
     * one asynchronous step at a time.
     */
    public final void processNextPurchase(ActionType actionType) {
        if (pendingPurchases != null && purchaseIndex < pendingPurchases.size()) {
            Purchase pendingPurchase;
            synchronized (pendingPurchases) {
                pendingPurchase = pendingPurchases.get(purchaseIndex);
            }
            if (isBillingClientConnected2() && pendingPurchase != null) {
                String purchaseToken = pendingPurchase.getPurchaseToken();
                // A null token is rejected with IllegalArgumentException before the library's
                // builder sees it.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
                // Whatever the answer, the pass moves on to the next queued purchase.
                AcknowledgePurchaseResponseListener listener =
                        result -> finishPurchaseProcessing(false, actionType);
                if (isBillingClientConnected2() && billingClient != null) {
                    billingClient.acknowledgePurchase(
                            acknowledgeParams,
                            listener
                    );
                }
            } else {
                // With no connection or a null entry, that purchase is skipped without
                // acknowledgement and the walk continues with the next one.
                finishPurchaseProcessing(
                        false,
                        actionType
                );
            }
        }
    }

    public final void finishPurchaseProcessing(
            boolean fromMainScreen,
            ActionType actionType
    ) {
        // With purchaseCount 3 the calls at index 0 and 1 advance, and at index 2, which is 3
        // minus 1, everything is delivered. With purchaseCount 1 the first call delivers at once.
        if (purchaseIndex >= purchaseCount - 1) {
            // 🔹 We’ve processed all purchases
            hideLoading();
            flowInProgress = false;

            if (purchasesList == null) {
                purchasesList = BillingUtils.newList();
            }

            // The callback gets a copy of every purchase in purchasesList, acknowledged ones
            // included, not only those handled in this pass.
            if (purchasesList != null) {
                synchronized (purchasesList) {
                    List<Purchase> purchasesListCopy = Collections.synchronizedList(new ArrayList<>(purchasesList));

                    if (billingCallback != null) {
                        billingCallback.onQueryPurchasesResponse(purchasesListCopy, actionType);
                        checkPurchasesForOwnership(purchasesListCopy);
                    }
                }
            }

            lastActionType = ActionType.AUTO_SYNC_BY_PLAYSTORE;

        } else {
            // 🔹 Still have more purchases to process
            purchaseIndex++;
            processNextPurchase(actionType);
        }
    }

    /**
     * Restarts the backoff at 1000 ms when there is no client, when it is DISCONNECTED, or when it
     * is CLOSED, after calling endConnection. While CONNECTING or CONNECTED the current delay is
     * kept.
     */
    public final void resetRetryDelay() {
        boolean mActionType = true;
        if (billingClient != null) {
            int state;
            state = billingClient.getConnectionState();
            if (state != 0) {
                int connectionState;
                if (billingClient == null) {
                    connectionState = -1;
                } else {
                    connectionState = billingClient.getConnectionState();
                }
                if (connectionState == 3) {
                    endConnection();
                } else {
                    mActionType = false;
                }
            }
        }
        if (mActionType)
            retryDelayMs = 1000L;
    }

    /**
     * Retrieves the current billing client connection state.
     */
    public final String getConnectionState() {
        // A state outside 0 to 3 keeps the "NULL" text, the same as having no client at all.
        String str = "NULL";
        if (billingClient != null) {
            int state;
            state = billingClient.getConnectionState();
            if (state == 0)
                str = "DISCONNECTED";
            else if (state == 1)
                str = "CONNECTING";
            else if (state == 2)
                str = "CONNECTED";
            else if (state == 3)
                str = "CLOSED";
        }
        return str;
    }

    /**
     * planIdB must be non-null or this throws NullPointerException; with both ids at their empty
     * defaults it returns true.
     */
    public final boolean isInAppSelected() {
        return planIdB.equals(planIdA);
    }

    /**
     * Ids come in HashMap key order, which need not match the order they were queried in; the list
     * is empty when nothing is loaded.
     */
    public final ArrayList getProductIds() {
        ArrayList productIdList = new ArrayList<>();
        if (productDetailsMap != null && productDetailsMap.size() > 0) {
            productIdList.addAll(productDetailsMap.keySet());
        }
        return productIdList;
    }

    /**
     * Gives a product's subscription offers. An unknown id, or an in-app product for which the
     * library returns no offer list, gives an empty list. A library list that is already an
     * ArrayList is returned as it is, not copied.
     */
    public final ArrayList getProductDetails(String productId) {
        if (productDetailsMap != null && productDetailsMap.size() > 0 && productDetailsMap.get(productId) != null) {
            ProductDetails oneTimeOfferDetails = productDetailsMap.get(productId);
            if (oneTimeOfferDetails != null) {
                List offerList = oneTimeOfferDetails.getSubscriptionOfferDetails();
                if (offerList != null) {
                    return offerList instanceof ArrayList ? (ArrayList) offerList : new ArrayList<>(offerList);
                }
            }
        }
        return new ArrayList<>();
    }

    public final boolean isSubsIdInList(String skuId) {
        // Compares only against fifthPlanId and inAppIdList. Entries in the list must be non-null, or
        // equals throws NullPointerException.
        if (fifthPlanId.equals(skuId)) {
            return true;
        } else if (inAppIdList != null && !inAppIdList.isEmpty()) {
            for (String id : inAppIdList) {
                if (id.equals(skuId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isPurchaseFlowIdle() {
        return !purchaseFlowActive;
    }

    /**
     * planIdC and planIdD are passed as the dialog's first two texts, with OK and CANCEL as the
     * buttons, and the purchase goes to the listener. flowInProgress is raised and not cleared in
     * this method.
     */
    public final void showPurchaseDialog(Purchase purchase) {
        flowInProgress = true;
        MessageDialogFragment multiplePlanPurchaseDialog =
                MessageDialogFragment.newConfirm(
                        planIdC,
                        planIdD,
                        "OK",
                        "CANCEL"
                );
        multiplePlanPurchaseDialog.listener =
                new DeviceInfo3(
                        4,
                        this,
                        purchase
                );
        if (isContextValid(activity)) {
            Dialog dialog = multiplePlanPurchaseDialog.createDialog(activity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    public final void checkPurchasesForOwnership(List<Purchase> purchaseList) {
        Objects.toString(purchaseList);
        if (purchaseList != null && !purchaseList.isEmpty()) {
            boolean canCheckNextStep = false;
            for (int index2 = 0; index2 < purchaseList.size(); index2++) {
                Purchase purchase =
                        purchaseList.get(index2);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        purchase.getProducts();
                        if (!purchase.getProducts().isEmpty()) {
                            ArrayList<String> skus = purchase.getSkus();
                            skus.toString();
                            for (String sku :
                                    skus) {
                                if (sku != null && !sku.isEmpty() &&
                                        (
                                                sku.equals(firstPlanId)
                                                        || sku.equals(secondPlanId)
                                                        || sku.equals(thirdPlanId)
                                                        || sku.equals(fourthPlanId)
                                                        || sku.equals(fifthPlanId)
                                                        || sku.equals(sixthPlanId)
                                        )
                                ) {
                                    break;
                                }
                            }
                        }
                        canCheckNextStep = true;
                    }
                    if (canCheckNextStep) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Each containsSubsId method scans its list calling equals on the entries, so a null entry
     * throws NullPointerException, while a null skuId simply matches nothing.
     */
    public final boolean containsSubsIdA(String skuId) {
        if (subsIdList != null && !subsIdList.isEmpty()) {
            for (String id : subsIdList) {
                if (id.equals(skuId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean containsSubsIdB(String skuId) {
        if (subsIdListB != null && !subsIdListB.isEmpty()) {
            for (String id : subsIdListB) {
                if (id.equals(skuId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean containsSubsIdC(String skuId) {
        if (subsIdListC != null && !subsIdListC.isEmpty()) {
            for (String id : subsIdListC) {
                if (id.equals(skuId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean containsSubsIdD(String skuId) {
        if (subsIdListD != null && !subsIdListD.isEmpty()) {
            for (String id : subsIdListD) {
                if (id.equals(skuId)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Covers subscription ids only; fifthPlanId and inAppIdList are not checked. A null skuId throws
     * NullPointerException.
     */
    public final boolean isPurchasedProduct(String skuId) {
        return skuId.equals(firstPlanId)
                || skuId.equals(secondPlanId)
                || skuId.equals(thirdPlanId)
                || skuId.equals(fourthPlanId)
                || skuId.equals(sixthPlanId)
                || containsSubsIdA(skuId)
                || containsSubsIdB(skuId)
                || containsSubsIdC(skuId)
                || containsSubsIdD(skuId);
    }

    /**
     * Whether a plan's period has run out, judged from its expiry time by negating
     * BillingUtils.isWithinPeriod. firstPlanId and subsIdList pass Calendar field 7 with amount 1;
     * secondPlanId and subsIdListB one MONTH; thirdPlanId and subsIdListC six MONTHs;
     * fourthPlanId, sixthPlanId and subsIdListD one YEAR.
     */
    public final Boolean isTrialExpired(String productId, Long expiryTimeMillis) {
        // A zero expiry, an empty id or an id matching no plan returns false. A null
        // expiryTimeMillis throws NullPointerException when it is unboxed here, and so does a null
        // productId.
        if (expiryTimeMillis != 0 && !productId.equals("")) {
            Date endDate = new Date(expiryTimeMillis);
            Date currentDate = new Date();
            SimpleDateFormat exeSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            Calendar exeCalendar = Calendar.getInstance();
            exeCalendar.setTime(endDate);
            // The fixed ids are tested before the lists, so an id present in both is timed by its
            // fixed-id period.
            if (productId.equals(firstPlanId)) {
                return !BillingUtils.isWithinPeriod(exeCalendar, 7, 1, currentDate);
            }
            if (productId.equals(secondPlanId)) {
                return !BillingUtils.isWithinPeriod(exeCalendar, Calendar.MONTH, 1, currentDate);
            }
            if (productId.equals(thirdPlanId)) {
                return !BillingUtils.isWithinPeriod(exeCalendar, Calendar.MONTH, 6, currentDate);
            }
            if (productId.equals(fourthPlanId)) {
                return !BillingUtils.isWithinPeriod(exeCalendar, Calendar.YEAR, 1, currentDate);
            } if (productId.equals(sixthPlanId)) {
                // sixthPlanId shares the one-year period used for fourthPlanId.
                return !BillingUtils.isWithinPeriod(exeCalendar, Calendar.YEAR, 1, currentDate);
            } else if (containsSubsIdA(productId)) {
                return !BillingUtils.isWithinPeriod(exeCalendar, 7, 1, currentDate);
            } else if (containsSubsIdB(productId)) {
                return !BillingUtils.isWithinPeriod(exeCalendar, Calendar.MONTH, 1, currentDate);
            } else if (containsSubsIdC(productId)) {
                return !BillingUtils.isWithinPeriod(exeCalendar, Calendar.MONTH, 6, currentDate);
            } else if (containsSubsIdD(productId)) {
                return !BillingUtils.isWithinPeriod(exeCalendar, Calendar.YEAR, 1, currentDate);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Eligible only with a non-empty offer for sixthPlanId and no ad-free purchase. sixthPlanId is read
     * from the shared instance rather than from this object.
     */
    public final boolean isUserEligibleForFreeTrial2() {
        BillingManager billingManager2 = getInstance();
        // The offer is the library's SubscriptionOfferDetails of sixthPlanId.
        ProductDetails.SubscriptionOfferDetails freeTrialOfferModel =
                OfferUtils.getValidFreeTrialOffer(
                        activity,
                        billingManager2.sixthPlanId,
                        "PURCHASE_FREE_TRIAL_SCREEN_Billing",
                        "> isUserEligibleForFreeTrial() \n"
                );

        // Each pricing-phase check guards the call after it, and the ad-free state is read last,
        // only once a non-empty phase list exists.
        return freeTrialOfferModel != null
                && freeTrialOfferModel.getPricingPhases() != null
                && freeTrialOfferModel.getPricingPhases().getPricingPhaseList() != null
                && !freeTrialOfferModel.getPricingPhases().getPricingPhaseList().isEmpty()
                && !AppStateStore.getInstance().isPurchasedAdFree();
    }

    /** A purchase the store reports as pending: tells the user with the pending-purchase dialog. */
    public final void handlePendingPurchase(Purchase purchase) {
        showPurchaseDialog(purchase);
    }

    /** Several plans are owned at once: tells the user with the multiple-plan dialog. */
    public final void reportDuplicatePurchases() {
        showMultiplePlanDialog();
    }

    /** True for the one-time (in-app) product ids. */
    public final boolean isOneTimeProduct(String productId) {
        return isSubsIdInList(productId);
    }

    /** True for the subscription ids. */
    public final boolean isSubscriptionProduct(String productId) {
        return isPurchasedProduct(productId);
    }

    /** Reads the user's purchases again; see queryPurchasesAsync. */
    public final void queryPurchases(boolean fromMainScreen, ActionType actionType) {
        queryPurchasesAsync(fromMainScreen, actionType);
    }

    /** Shows the store's in-app messages (transactional ones: e.g. a declined payment). */
    public final void queryPurchases(ActionType actionType) {
        showInAppMessage(actionType);
    }

    /** Builds the in-app and subscription product lists that the details query sends. */
    public final void prepareProductQuery() {
        // Must run before queryProductDetails, since its queries send these lists; when no ids are
        // set, both lists keep their previous contents.
        buildInAppProductList();
        buildSubsProductList();
    }

    /** Drops the screen that listened for billing results. */
    public final void clearListener() {
        // Later results then hit the null checks at each call site and are dropped.
        billingCallback = null;
    }
}
