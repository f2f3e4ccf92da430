/*
 * Runs one of several main-thread jobs chosen by an integer kind, casting owner, payload and extra
 * to whatever that kind expects. Most kinds take the purchase list from a Play Billing query and,
 * for the screen held in owner, apply the first purchased entry to AppStateStore and the screen,
 * hand the last pending entry seen before it to BillingManager, report overlapping purchases once,
 * and reset the screen when no purchased entry exists. Other kinds switch WorkManager's constraint
 * proxy receivers from broadcast extras, read an asset file and post its text or error to the main
 * looper, and step a list selection on a timer. Kind 4 re-posts the same instance to keep its
 * timer going, so its data must stay valid between runs.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.work.Logger;
import androidx.work.impl.utils.PackageManagerHelper;

import androidx.browser.customtabs.CustomTabsCallback;

import com.android.billingclient.api.Purchase;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;


/**
 * Runnable hub for the purchase screens: kind picks the screen whose purchase list (payload) and
 * source (extra) are handled on the UI thread; owner is that screen.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class PurchaseTask implements Runnable {
    /**
     * Chooses the case in run and never changes after construction. Values 0 to 9 and 12 have
     * cases; any other value makes run do nothing.
     */
    public final int kind;
    /**
     * Main input of the chosen case: the purchase list from a billing query for purchase kinds, an
     * Intent for kind 2, a Context for kind 3 and an OptionAdapter for kind 4. It is cast without
     * a type check, so a mismatched object throws ClassCastException inside run.
     */
    public Object payload;
    /**
     * Secondary input: the ActionType for purchase kinds, a Context for kind 2, the asset file
     * name for kind 3, and for kind 4 the Handler that re-posts this task.
     */
    public Object extra;
    /**
     * Object the result is applied to: the activity, dialog or fragment for purchase kinds, the
     * RateUsDialog for kind 4 and the broadcast's PendingResult for kind 2. Kind 3 never reads it.
     */
    public Object owner;

    /**
     * Takes the kind first and the owner last; only the int and the three objects end up in
     * fields.
     */
    public PurchaseTask(int i, Object payload, Object extra, Object owner, boolean flag) {
        this.kind = i;
        this.payload = payload;
        this.extra = extra;
        this.owner = owner;
    }

    /**
     * Owner-first form; for the same values it leaves all four fields exactly as the other
     * constructor does.
     */
    public PurchaseTask(Object owner, int i, Object payload, Object extra) {
        this.kind = i;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Handles a purchase query result for a PurchaseOfferDialog, reached through kind 7. For two
     * or more entries a first pass counts purchased one-time products, purchased subscriptions and
     * purchased entries that auto-renew. A second pass stops at the first purchased entry,
     * classifies it by its first non-empty product id and applies it to AppStateStore and the
     * dialog. A pending entry met before that goes to BillingManager, overlap is reported at most
     * once per dialog, and the dialog is reset when no entry is purchased.
     */
    private final void handlePurchases() {
        PurchaseOfferDialog purchaseOfferDialog = (PurchaseOfferDialog) this.owner;
        List list = (List) this.payload;
        ActionType actionType = (ActionType) this.extra;
        if (list != null && list.size() > 0) {
            list.size();
            // A single purchase can't overlap another, so the counting pass and the overlap report
            // only run for two or more entries.
            boolean checkDuplicates = list.size() > 1;
            boolean hasPending = false;
            // subscriptionCount and oneTimeCount grow by at most one per purchase, because the
            // inner loop breaks on the first id that matches; acknowledgedCount counts purchased
            // entries whose isAutoRenewing is true.
            int subscriptionCount = 0;
            int acknowledgedCount = 0;
            int oneTimeCount = 0;
            if (checkDuplicates) {
                boolean purchased = false;
                for (int i = 0; i < list.size(); i++) {
                    Purchase purchase = (Purchase) list.get(i);
                    // In the Play Billing library purchase state 1 is PURCHASED and 2 is PENDING;
                    // only purchased entries add to the counts.
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        try {
                            purchase.getProducts();
                            if (purchase.getProducts().size() > 0) {
                                for (String str : (ArrayList<String>) purchase.getProducts()) {
                                    if (str != null && !str.isEmpty()) {
                                        // The one-time test comes first, so an id present in both
                                        // groups is counted as one-time only.
                                        if (purchaseOfferDialog.adFreeId.equals(str) || purchaseOfferDialog.isInactiveInAppId(str)) {
                                            oneTimeCount++;
                                            break;
                                        }
                                        if (purchaseOfferDialog.weeklySubsId.equals(str) || purchaseOfferDialog.monthlySubsId.equals(str) || purchaseOfferDialog.sixMonthlySubsId.equals(str) || purchaseOfferDialog.twelveMonthlySubsId.equals(str) || purchaseOfferDialog.monthlyOfferId.equals(str) || purchaseOfferDialog.sixMonthlyOfferId.equals(str) || purchaseOfferDialog.twelveMonthlyOfferId.equals(str) || purchaseOfferDialog.isInactiveTwelveMonthlyId(str) || purchaseOfferDialog.isInactiveWeeklyId(str) || purchaseOfferDialog.isInactiveMonthlyId(str) || purchaseOfferDialog.isInactiveSixMonthlyId(str)) {
                                            subscriptionCount++;
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            // A failure while matching ids is printed and the entry still counts
                            // as purchased, so it can add to the auto-renew count without adding
                            // to either type count.
                            th.printStackTrace();
                        }
                        // The flag is not cleared for a pending entry, but any pending entry turns
                        // the whole check off below, so that carry-over never reaches the report.
                        purchased = true;
                    } else if (purchase != null && purchase.getPurchaseState() == 2) {
                        hasPending = true;
                    } else {
                        purchased = false;
                    }
                    if (purchased && purchase != null && purchase.isAutoRenewing()) {
                        acknowledgedCount++;
                    }
                }
                // Any pending entry cancels the overlap report for this result; for example two
                // auto-renewing subscriptions plus one pending purchase give counts of 2 and 2 yet
                // report nothing.
                if (hasPending) {
                    checkDuplicates = false;
                }
            }
            // Set for the first purchased entry whether or not its id matched a known product, so
            // an unrecognised purchased id still prevents the reset at the end.
            boolean handled = false;
            Purchase pendingPurchase = null;
            // Walks the list in order and stops after the first purchased entry: for [pending A,
            // purchased B, pending C], B is applied, A becomes pendingPurchase and C is never
            // examined.
            for (int i = 0; i < list.size(); i++) {
                Purchase purchase = (Purchase) list.get(i);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        try {
                            purchase.getProducts();
                            if (purchase.getProducts().size() > 0) {
                                ArrayList products = purchase.getSkus();
                                products.toString();
                                // Only the first non-empty product id decides the purchase type.
                                for (String str : (ArrayList<String>) products) {
                                    if (str == null || str.isEmpty()) {
                                        continue;
                                    }
                                    if (purchaseOfferDialog.adFreeId.equals(str) || purchaseOfferDialog.isInactiveInAppId(str)) {
                                        // One-time product: the state store gets (true, false) and
                                        // the dialog's result handler gets the purchase with the
                                        // flag true.
                                        AppStateStore.getInstance().applyPurchaseState(true, false, purchase);
                                        purchaseOfferDialog.handlePurchaseResult(purchase, true, actionType);
                                    } else if (purchaseOfferDialog.weeklySubsId.equals(str) || purchaseOfferDialog.monthlySubsId.equals(str) || purchaseOfferDialog.sixMonthlySubsId.equals(str) || purchaseOfferDialog.twelveMonthlySubsId.equals(str) || purchaseOfferDialog.monthlyOfferId.equals(str) || purchaseOfferDialog.sixMonthlyOfferId.equals(str) || purchaseOfferDialog.twelveMonthlyOfferId.equals(str) || purchaseOfferDialog.isInactiveTwelveMonthlyId(str) || purchaseOfferDialog.isInactiveWeeklyId(str) || purchaseOfferDialog.isInactiveMonthlyId(str) || purchaseOfferDialog.isInactiveSixMonthlyId(str)) {
                                        // Subscription: the state store gets (false, true), the
                                        // matched id is stored under the dialog's current purchase
                                        // type, and then the dialog gets the purchase with the
                                        // flag false.
                                        AppStateStore.getInstance().applyPurchaseState(false, true, purchase);
                                        purchaseOfferDialog.setPendingPurchaseIds(purchaseOfferDialog.getPurchasedType(), str);
                                        purchaseOfferDialog.handlePurchaseResult(purchase, false, actionType);
                                    }
                                    // The loop ends after the first non-empty id even when it
                                    // matched neither group; such a purchase changes no state but
                                    // still counts as handled.
                                    break;
                                }
                            }
                        } catch (Throwable th) {
                            // An exception from the state store or the dialog is printed and
                            // swallowed; the entry still counts as handled, so resetPurchaseState
                            // is skipped.
                            th.printStackTrace();
                        }
                        handled = true;
                    } else if (purchase.getPurchaseState() == 2) {
                        // A later pending entry overwrites an earlier one, so the last pending
                        // entry before the first purchased one is the one forwarded.
                        hasPending = true;
                        pendingPurchase = purchase;
                    } else {
                        purchase.getPurchaseState();
                    }
                }
                if (handled) {
                    break;
                }
            }
            // hasPending can already be true from the counting pass; the null check ensures only
            // an entry actually seen as pending in this pass is forwarded.
            if (hasPending && pendingPurchase != null) {
                BillingManager.getInstance().handlePendingPurchase(pendingPurchase);
            }
            // Warn once when several subscriptions, or a subscription and a one-time product, are owned.
            if (checkDuplicates) {
                // Two or more purchased subscriptions with two or more auto-renewing entries count
                // as overlap, e.g. an active weekly and an active monthly plan give 2 and 2.
                if (subscriptionCount > 1 && acknowledgedCount > 1) {
                    // priceVisible gates the report and is cleared when it fires, so later results
                    // on the same dialog stay quiet.
                    if (purchaseOfferDialog.priceVisible) {
                        purchaseOfferDialog.priceVisible = false;
                        BillingManager.getInstance().reportDuplicatePurchases();
                    }
                } else if (subscriptionCount > 0 && oneTimeCount > 0 && purchaseOfferDialog.priceVisible) {
                    purchaseOfferDialog.priceVisible = false;
                    BillingManager.getInstance().reportDuplicatePurchases();
                }
            }
            if (!handled) {
                // Every entry was pending or in another non-purchased state, so the dialog is
                // reset for this action type.
                purchaseOfferDialog.resetPurchaseState(actionType);
            }
        } else {
            // A null or empty list means nothing is owned.
            purchaseOfferDialog.resetPurchaseState(actionType);
        }
    }

    /** Enables or disables one of WorkManager's constraint proxy receivers (nested in its package-private ConstraintProxy). */
    private static void setProxyEnabled(Context context, String proxyName, boolean enabled) {
        // Joins the nested name to ConstraintProxy with '$', so BatteryNotLowProxy becomes the
        // binary name ConstraintProxy$BatteryNotLowProxy, and loads that class by reflection. If
        // it can't be loaded the error is printed and the component keeps whatever enabled state
        // it had.
        try {
            PackageManagerHelper.setComponentEnabled(context,
                    Class.forName("androidx.work.impl.background.systemalarm.ConstraintProxy$" + proxyName), enabled);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on kind; each case reads owner, payload and extra in its own types, and every
     * purchase case ends by either applying a purchased entry or calling the owner's reset method.
     */
    @Override
    public final void run() {
        switch (kind) {
            // Main activity: applies the first purchased entry, updating the pro button's ad
            // visibility for each recognised id, then asks BillingManager for purchases once per
            // activity and always shows the purchase flow last.
            case 0: {
                BusinessCardMainActivity businessCardMainActivity = (BusinessCardMainActivity) this.owner;
                List list = (List) this.payload;
                if (list != null && list.size() > 0) {
                    boolean hasPending = false;
                    boolean handled = false;
                    Purchase pendingPurchase = null;
                    for (int i = 0; i < list.size(); i++) {
                        Purchase purchase = (Purchase) list.get(i);
                        if (purchase != null) {
                            if (purchase.getPurchaseState() == 1) {
                                // Without a BillingManager instance no id is checked, yet the
                                // entry still counts as handled and the reset below is skipped.
                                if (BillingManager.getInstance() != null) {
                                    purchase.getProducts();
                                    if (!purchase.getProducts().isEmpty()) {
                                        // Unlike the dialog cases this loop has no break, so every
                                        // id of the purchase is checked and a purchase holding
                                        // both kinds of id applies both states in turn.
                                        for (String str : (ArrayList<String>) purchase.getProducts()) {
                                            if (str != null && !str.isEmpty()) {
                                                // Product kinds come from BillingManager's own lists
                                                // here rather than from ids held on the activity.
                                                if (BillingManager.getInstance().isOneTimeProduct(str)) {
                                                    AppStateStore.getInstance().applyPurchaseState(true, false, purchase);
                                                    AppUtils2.setAdVisibility(businessCardMainActivity.proButton);
                                                } else if (BillingManager.getInstance().isSubscriptionProduct(str)) {
                                                    AppStateStore.getInstance().applyPurchaseState(false, true, purchase);
                                                    AppUtils2.setAdVisibility(businessCardMainActivity.proButton);
                                                }
                                            }
                                        }
                                    }
                                }
                                handled = true;
                            } else if (purchase.getPurchaseState() == 2) {
                                hasPending = true;
                                pendingPurchase = purchase;
                            } else {
                                purchase.getPurchaseState();
                            }
                        }
                        if (handled) {
                            break;
                        }
                    }
                    if (hasPending && pendingPurchase != null) {
                        // Only a pending entry seen before the first purchased one is forwarded,
                        // as in the other purchase cases.
                        BillingManager.getInstance().handlePendingPurchase(pendingPurchase);
                    }
                    if (!handled) {
                        // No purchased entry was found among the non-empty list, so the activity's
                        // purchase state is cleared.
                        businessCardMainActivity.resetPurchaseState();
                    }
                } else {
                    businessCardMainActivity.resetPurchaseState();
                }
                // billingFlag makes the follow-up queryPurchases call happen once per activity
                // instance, with extra as the action type; later results skip it.
                if (!businessCardMainActivity.billingFlag) {
                    businessCardMainActivity.billingFlag = true;
                    BillingManager.getInstance().queryPurchases((ActionType) this.extra);
                }
                // Runs on every result, after the purchase state has been applied or reset.
                businessCardMainActivity.showPurchaseFlow();
                break;
            }
            // Same flow as kind 0 for the tabbed main activity, using its own pro button,
            // billingFlag, reset method and purchase flow.
            case 1: {
                BusinessCardMainActivityTab businessCardMainActivityTab = (BusinessCardMainActivityTab) this.owner;
                List list = (List) this.payload;
                if (list != null && list.size() > 0) {
                    boolean hasPending = false;
                    boolean handled = false;
                    Purchase pendingPurchase = null;
                    for (int i = 0; i < list.size(); i++) {
                        Purchase purchase = (Purchase) list.get(i);
                        if (purchase != null) {
                            if (purchase.getPurchaseState() == 1) {
                                if (BillingManager.getInstance() != null) {
                                    purchase.getProducts();
                                    if (!purchase.getProducts().isEmpty()) {
                                        for (String str : (ArrayList<String>) purchase.getProducts()) {
                                            if (str != null && !str.isEmpty()) {
                                                if (BillingManager.getInstance().isOneTimeProduct(str)) {
                                                    AppStateStore.getInstance().applyPurchaseState(true, false, purchase);
                                                    AppUtils2.setAdVisibility(businessCardMainActivityTab.proButton);
                                                } else if (BillingManager.getInstance().isSubscriptionProduct(str)) {
                                                    AppStateStore.getInstance().applyPurchaseState(false, true, purchase);
                                                    AppUtils2.setAdVisibility(businessCardMainActivityTab.proButton);
                                                }
                                            }
                                        }
                                    }
                                }
                                handled = true;
                            } else if (purchase.getPurchaseState() == 2) {
                                hasPending = true;
                                pendingPurchase = purchase;
                            } else {
                                purchase.getPurchaseState();
                            }
                        }
                        if (handled) {
                            break;
                        }
                    }
                    if (hasPending && pendingPurchase != null) {
                        BillingManager.getInstance().handlePendingPurchase(pendingPurchase);
                    }
                    // The list held no purchased entry, so the tab activity's purchase state is
                    // cleared.
                    if (!handled) {
                        businessCardMainActivityTab.resetPurchaseState();
                    }
                } else {
                    businessCardMainActivityTab.resetPurchaseState();
                }
                // The first result on this tab activity triggers one purchase query; later ones
                // only refresh the view.
                if (!businessCardMainActivityTab.billingFlag) {
                    businessCardMainActivityTab.billingFlag = true;
                    BillingManager.getInstance().queryPurchases((ActionType) this.extra);
                }
                businessCardMainActivityTab.showPurchaseFlow();
                break;
            }
            // Applies WorkManager's constraint proxy settings carried in a broadcast; each extra
            // defaults to false, so an absent key disables that receiver.
            case 2: {
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.owner;
                Context context = (Context) this.extra;
                Intent intent = (Intent) this.payload;
                try {
                    boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    Logger.get();
                    // The four receivers are switched in this order; a runtime failure in one
                    // skips the rest but still reaches finish.
                    setProxyEnabled(context, "BatteryNotLowProxy", batteryNotLow);
                    setProxyEnabled(context, "BatteryChargingProxy", batteryCharging);
                    setProxyEnabled(context, "StorageNotLowProxy", storageNotLow);
                    setProxyEnabled(context, "NetworkStateProxy", networkState);
                } finally {
                    // finish releases the PendingResult obtained from goAsync and must run once;
                    // the finally block does it on both normal and failing paths.
                    pendingResult.finish();
                }
                break;
            }
            // Reads a whole asset file as UTF-8 text away from the main thread and posts the
            // outcome to the main looper: a TaskRunnable built with 6 and the text on success, or
            // with 7 and the exception on failure.
            case 3: {
                Context context = (Context) this.payload;
                Throwable error = null;
                try {
                    // An unusable context ends the task with nothing posted; an exception thrown
                    // by the check itself is kept and posted as a failure.
                    if (!ContextUtils.isUsable(context)) {
                        return;
                    }
                } catch (Exception e) {
                    error = e;
                }
                if (error == null) {
                    String fileName = (String) this.extra;
                    try {
                        // An empty file name or no AssetManager returns without posting anything,
                        // success or failure.
                        if (!fileName.isEmpty() && context.getAssets() != null) {
                            InputStream stream = context.getAssets().open(fileName);
                            byte[] bytes = new byte[stream.available()];
                            stream.read(bytes);
                            stream.close();
                            // Decodes the bytes as UTF-8; for example a 12-byte ASCII file yields
                            // a 12-character string.
                            String content = new String(bytes, "UTF-8");
                            new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 6, content, false));
                        }
                        return;
                    } catch (Exception e) {
                        error = e;
                    }
                }
                // Reached only with a stored exception, from the usability check or from opening
                // and reading the asset; it is printed before being posted.
                error.printStackTrace();
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 7, error, false));
                break;
            }
            // Steps the adapter's highlighted row: each run selects row pageCounter, refreshes the
            // list and re-posts this same task on the Handler in extra after 900 ms.
            case 4: {
                RateUsDialog stepAnimationHost = (RateUsDialog) this.owner;
                int step = stepAnimationHost.pageCounter;
                OptionAdapter stepListAdapter = (OptionAdapter) this.payload;
                // Stops once pageCounter reaches the item count; with 3 items, runs at 0, 900 and
                // 1800 ms select rows 0, 1 and 2, and the run at 2700 ms posts nothing more.
                if (step < stepListAdapter.getItemCount()) {
                    stepListAdapter.selectedPosition = stepAnimationHost.pageCounter;
                    stepListAdapter.notifyDataSetChanged();
                    // The counter lives on the dialog, not in this task, so it carries over
                    // between the reposts.
                    stepAnimationHost.pageCounter++;
                    ((Handler) this.extra).postDelayed(this, 900L);
                }
                break;
            }
            // PurchaseFragment version of the purchase handling: the same counting pass,
            // first-purchased selection, pending forwarding and once-only overlap report as kind
            // 7, plus price text, plan id and selection updates, and a restore-finished callback
            // for RESTORE.
            case 5: {
                PurchaseFragment purchaseFragment = (PurchaseFragment) this.owner;
                List list = (List) this.payload;
                if (list != null && list.size() > 0) {
                    boolean checkDuplicates = list.size() > 1;
                    boolean hasPending = false;
                    int subscriptionCount = 0;
                    int acknowledgedCount = 0;
                    int oneTimeCount = 0;
                    if (checkDuplicates) {
                        boolean purchased = false;
                        for (int i = 0; i < list.size(); i++) {
                            Purchase purchase = (Purchase) list.get(i);
                            if (purchase != null && purchase.getPurchaseState() == 1) {
                                if (purchase.getProducts().size() > 0) {
                                    for (String str : (ArrayList<String>) purchase.getProducts()) {
                                        if (str != null && !str.isEmpty()) {
                                            // One-time ids are tested before subscription ids, so
                                            // the first matching id of a purchase adds to exactly
                                            // one count.
                                            if (purchaseFragment.inAppProductId.equals(str) || purchaseFragment.isInactiveInApp(str)) {
                                                oneTimeCount++;
                                                break;
                                            }
                                            if (purchaseFragment.weeklyProductId.equals(str) || purchaseFragment.monthlyProductId.equals(str) || purchaseFragment.sixMonthlyProductId.equals(str) || purchaseFragment.twelveMonthlyProductId.equals(str) || purchaseFragment.freeTrialTwelveMonthlyProductId.equals(str) || purchaseFragment.isInactiveTwelveMonthly(str) || purchaseFragment.isInactiveWeekly(str) || purchaseFragment.isInactiveMonthly(str) || purchaseFragment.isInactiveSixMonthly(str)) {
                                                subscriptionCount++;
                                                break;
                                            }
                                        }
                                    }
                                }
                                purchased = true;
                            } else if (purchase != null && purchase.getPurchaseState() == 2) {
                                hasPending = true;
                            } else {
                                purchased = false;
                            }
                            if (purchased && purchase != null && purchase.isAutoRenewing()) {
                                acknowledgedCount++;
                            }
                        }
                        if (hasPending) {
                            checkDuplicates = false;
                        }
                    }
                    boolean handled = false;
                    Purchase pendingPurchase = null;
                    for (int i = 0; i < list.size(); i++) {
                        Purchase purchase = (Purchase) list.get(i);
                        if (purchase != null) {
                            if (purchase.getPurchaseState() == 1) {
                                // There is no try/catch in this case, so an exception from
                                // matching or from a fragment callback leaves run instead of being
                                // printed.
                                if (purchase.getProducts().size() > 0) {
                                    // Every non-empty id is checked with no break, so a purchase
                                    // listing several known ids runs the matching branch once for
                                    // each.
                                    for (String str : (ArrayList<String>) purchase.getProducts()) {
                                        if (str != null && !str.isEmpty()) {
                                            if (purchaseFragment.inAppProductId.equals(str) || purchaseFragment.isInactiveInApp(str)) {
                                                AppStateStore.getInstance().applyPurchaseState(true, false, purchase);
                                                // Stores the fragment's current type as
                                                // pendingPurchaseType, then refreshes the in-app
                                                // price text and reports completion with the
                                                // one-time flag true.
                                                purchaseFragment.pendingPurchaseType = purchaseFragment.getCurrentPurchaseType();
                                                purchaseFragment.updateInAppPrice("onQueryPurchasesResponse() > \n");
                                                purchaseFragment.onPurchaseCompleted(purchase, true);
                                            } else if (purchaseFragment.weeklyProductId.equals(str) || purchaseFragment.monthlyProductId.equals(str) || purchaseFragment.sixMonthlyProductId.equals(str) || purchaseFragment.twelveMonthlyProductId.equals(str) || purchaseFragment.freeTrialTwelveMonthlyProductId.equals(str) || purchaseFragment.isInactiveTwelveMonthly(str) || purchaseFragment.isInactiveWeekly(str) || purchaseFragment.isInactiveMonthly(str) || purchaseFragment.isInactiveSixMonthly(str)) {
                                                // Read before the state store, plan id and price
                                                // updates run, so the value in effect on entry
                                                // decides whether the selection is restored below.
                                                boolean restoreSelection = purchaseFragment.useRestoredType;
                                                AppStateStore.getInstance().applyPurchaseState(false, true, purchase);
                                                purchaseFragment.pendingPurchaseType = purchaseFragment.getCurrentPurchaseType();
                                                purchaseFragment.setPlanId(purchaseFragment.pendingPurchaseType, str);
                                                // An inactive plan id sets needsPlanRefresh; the
                                                // flag stays set on the fragment until a current
                                                // plan id is handled.
                                                if (purchaseFragment.isInactiveTwelveMonthly(str) || purchaseFragment.isInactiveWeekly(str) || purchaseFragment.isInactiveMonthly(str) || purchaseFragment.isInactiveSixMonthly(str)) {
                                                    purchaseFragment.needsPlanRefresh = true;
                                                }
                                                // Runs after setPlanId, so both price updates see
                                                // the plan id just recorded for the pending type.
                                                purchaseFragment.setSmallestPlanPriceMicros(" onProductDetailsResponse() \n");
                                                purchaseFragment.updateSubsPrices("onQueryPurchasesResponse() > \n");
                                                purchaseFragment.onPurchaseCompleted(purchase, false);
                                                if (purchaseFragment.isInactiveMonthly(str)) {
                                                    purchaseFragment.refreshUiOnMainThread();
                                                }
                                                // When restoring is allowed, the fragment's selected
                                                // type and the presenter's selected plan become the
                                                // purchased type; a null presenter skips only the
                                                // presenter update, and refreshPurchaseState still
                                                // runs.
                                                if (restoreSelection && purchaseFragment.selectionEnabled) {
                                                    purchaseFragment.selectedPurchaseType = purchaseFragment.pendingPurchaseType;
                                                    if (purchaseFragment.getPresenter() != null) {
                                                        purchaseFragment.getPresenter().selectedPlan = purchaseFragment.selectedPurchaseType;
                                                        purchaseFragment.getPresenter().updatePlanSelection();
                                                    }
                                                    purchaseFragment.refreshPurchaseState(purchaseFragment.selectedPurchaseType);
                                                }
                                                // A refresh left pending by an inactive id is
                                                // applied once a current weekly, monthly, six-month
                                                // or twelve-month id is handled; the free-trial
                                                // twelve-month id does not clear it.
                                                if (purchaseFragment.needsPlanRefresh && (purchaseFragment.weeklyProductId.equals(str) || purchaseFragment.monthlyProductId.equals(str) || purchaseFragment.sixMonthlyProductId.equals(str) || purchaseFragment.twelveMonthlyProductId.equals(str))) {
                                                    purchaseFragment.needsPlanRefresh = false;
                                                    purchaseFragment.refreshUiOnMainThread();
                                                }
                                            }
                                        }
                                    }
                                }
                                handled = true;
                            } else if (purchase.getPurchaseState() == 2) {
                                hasPending = true;
                                pendingPurchase = purchase;
                            } else {
                                purchase.getPurchaseState();
                            }
                        }
                        if (handled) {
                            break;
                        }
                    }
                    if (hasPending && pendingPurchase != null) {
                        BillingManager.getInstance().handlePendingPurchase(pendingPurchase);
                    }
                    if (checkDuplicates) {
                        // Same overlap rules as kind 7, with showDuplicateWarning as the once-only
                        // gate for this fragment.
                        if (subscriptionCount > 1 && acknowledgedCount > 1) {
                            if (purchaseFragment.showDuplicateWarning) {
                                purchaseFragment.showDuplicateWarning = false;
                                BillingManager.getInstance().reportDuplicatePurchases();
                            }
                        } else if (subscriptionCount > 0 && oneTimeCount > 0 && purchaseFragment.showDuplicateWarning) {
                            purchaseFragment.showDuplicateWarning = false;
                            BillingManager.getInstance().reportDuplicatePurchases();
                        }
                    }
                    if (!handled) {
                        // The two clear calls differ only in their log text: this one for a list
                        // with no purchased entry, the next for a null or empty list.
                        purchaseFragment.clearPurchaseState("onQueryPurchasesResponse() > \n> IF 1 > updatePurchaseStatus() \n");
                    }
                } else {
                    purchaseFragment.clearPurchaseState("onQueryPurchasesResponse() > \n> IF 2 > updatePurchaseStatus() \n");
                }
                // A restore always ends with onRestoreFinished(false), whatever the list held.
                if ((ActionType) this.extra == ActionType.RESTORE) {
                    purchaseFragment.onRestoreFinished(false);
                }
                break;
            }
            // InstantOfferDialog version of kind 7: same counting pass, first-purchased selection,
            // pending forwarding and overlap report, with resetSubscriptionState when no purchased
            // entry exists.
            case 6: {
                InstantOfferDialog instantOfferDialog = (InstantOfferDialog) this.owner;
                List list = (List) this.payload;
                ActionType actionType = (ActionType) this.extra;
                if (list != null && list.size() > 0) {
                    list.size();
                    boolean checkDuplicates = list.size() > 1;
                    boolean hasPending = false;
                    int subscriptionCount = 0;
                    int acknowledgedCount = 0;
                    int oneTimeCount = 0;
                    if (checkDuplicates) {
                        boolean purchased = false;
                        for (int i = 0; i < list.size(); i++) {
                            Purchase purchase = (Purchase) list.get(i);
                            if (purchase != null && purchase.getPurchaseState() == 1) {
                                try {
                                    purchase.getProducts();
                                    if (purchase.getProducts().size() > 0) {
                                        for (String str : (ArrayList<String>) purchase.getProducts()) {
                                            if (str != null && !str.isEmpty()) {
                                                // As in kind 7, the one-time test comes first and
                                                // each purchase adds to at most one count.
                                                if (instantOfferDialog.adFreeId.equals(str) || instantOfferDialog.isInactiveInApp(str)) {
                                                    oneTimeCount++;
                                                    break;
                                                }
                                                if (instantOfferDialog.weeklySubsId.equals(str) || instantOfferDialog.monthlySubsId.equals(str) || instantOfferDialog.sixMonthSubsId.equals(str) || instantOfferDialog.twelveMonthSubsId.equals(str) || instantOfferDialog.monthlyOfferId.equals(str) || instantOfferDialog.sixMonthOfferId.equals(str) || instantOfferDialog.twelveMonthOfferId.equals(str) || instantOfferDialog.isInactiveTwelveMonthly(str) || instantOfferDialog.isInactiveWeekly(str) || instantOfferDialog.isInactiveMonthly(str) || instantOfferDialog.isInactiveSixMonthly(str)) {
                                                    subscriptionCount++;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                                purchased = true;
                            } else if (purchase != null && purchase.getPurchaseState() == 2) {
                                hasPending = true;
                            } else {
                                purchased = false;
                            }
                            if (purchased && purchase != null && purchase.isAutoRenewing()) {
                                acknowledgedCount++;
                            }
                        }
                        if (hasPending) {
                            checkDuplicates = false;
                        }
                    }
                    boolean handled = false;
                    Purchase pendingPurchase = null;
                    for (int i = 0; i < list.size(); i++) {
                        Purchase purchase = (Purchase) list.get(i);
                        if (purchase != null) {
                            if (purchase.getPurchaseState() == 1) {
                                try {
                                    purchase.getProducts();
                                    if (purchase.getProducts().size() > 0) {
                                        ArrayList products = purchase.getSkus();
                                        products.toString();
                                        // Only the first non-empty product id decides the purchase type.
                                        for (String str : (ArrayList<String>) products) {
                                            if (str == null || str.isEmpty()) {
                                                continue;
                                            }
                                            if (instantOfferDialog.adFreeId.equals(str) || instantOfferDialog.isInactiveInApp(str)) {
                                                AppStateStore.getInstance().applyPurchaseState(true, false, purchase);
                                                // One-time and subscription purchases reach the same
                                                // handlePurchase call; only subscriptions first
                                                // store the matched id under the dialog's purchase
                                                // type.
                                                instantOfferDialog.handlePurchase(purchase, actionType);
                                            } else if (instantOfferDialog.weeklySubsId.equals(str) || instantOfferDialog.monthlySubsId.equals(str) || instantOfferDialog.sixMonthSubsId.equals(str) || instantOfferDialog.twelveMonthSubsId.equals(str) || instantOfferDialog.monthlyOfferId.equals(str) || instantOfferDialog.sixMonthOfferId.equals(str) || instantOfferDialog.twelveMonthOfferId.equals(str) || instantOfferDialog.isInactiveTwelveMonthly(str) || instantOfferDialog.isInactiveWeekly(str) || instantOfferDialog.isInactiveMonthly(str) || instantOfferDialog.isInactiveSixMonthly(str)) {
                                                AppStateStore.getInstance().applyPurchaseState(false, true, purchase);
                                                instantOfferDialog.assignPurchaseId(instantOfferDialog.getPurchaseType(), str);
                                                instantOfferDialog.handlePurchase(purchase, actionType);
                                            }
                                            break;
                                        }
                                    }
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                                handled = true;
                            } else if (purchase.getPurchaseState() == 2) {
                                hasPending = true;
                                pendingPurchase = purchase;
                            } else {
                                purchase.getPurchaseState();
                            }
                        }
                        if (handled) {
                            break;
                        }
                    }
                    if (hasPending && pendingPurchase != null) {
                        BillingManager.getInstance().handlePendingPurchase(pendingPurchase);
                    }
                    if (checkDuplicates) {
                        if (subscriptionCount > 1 && acknowledgedCount > 1) {
                            // isEnabled gates the report and is cleared when it fires, so each
                            // dialog reports at most once.
                            if (instantOfferDialog.isEnabled) {
                                instantOfferDialog.isEnabled = false;
                                BillingManager.getInstance().reportDuplicatePurchases();
                            }
                        } else if (subscriptionCount > 0 && oneTimeCount > 0 && instantOfferDialog.isEnabled) {
                            instantOfferDialog.isEnabled = false;
                            BillingManager.getInstance().reportDuplicatePurchases();
                        }
                    }
                    if (!handled) {
                        // No purchased entry among a non-empty list resets the dialog just as an
                        // empty list does.
                        instantOfferDialog.resetSubscriptionState(actionType);
                    }
                } else {
                    instantOfferDialog.resetSubscriptionState(actionType);
                }
                break;
            }
            // Kind 7 runs the PurchaseOfferDialog handling in handlePurchases.
            case 7:
                handlePurchases();
                break;
            // Free-trial single-plan screen: applies the first purchased entry only when its first
            // non-empty id equals the active subscription id or the free-trial id, and has no
            // overlap report.
            case 8: {
                FreeTrialSinglePlanFragment freeTrialSinglePlanFragment = (FreeTrialSinglePlanFragment) this.owner;
                List list = (List) this.payload;
                ActionType actionType = (ActionType) this.extra;
                if (list != null && list.size() > 0) {
                    boolean hasPending = false;
                    // For two or more entries, scans every entry and sets hasPending when any is
                    // pending.
                    if (list.size() > 1) {
                        boolean purchased = false;
                        for (int j = 0; j < list.size(); j++) {
                            Purchase purchase = (Purchase) list.get(j);
                            if (purchase != null && purchase.getPurchaseState() == 1) {
                                if (purchase.getProducts().size() > 0) {
                                    for (String str : (ArrayList<String>) purchase.getProducts()) {
                                        if (str != null && !str.isEmpty() && (BillingManager.getInstance().firstPlanId.equals(str) || BillingManager.getInstance().secondPlanId.equals(str) || BillingManager.getInstance().thirdPlanId.equals(str) || BillingManager.getInstance().fourthPlanId.equals(str) || BillingManager.getInstance().fifthPlanId.equals(str) || BillingManager.getInstance().sixthPlanId.equals(str))) {
                                            break;
                                        }
                                    }
                                }
                                purchased = true;
                            } else if (purchase != null && purchase.getPurchaseState() == 2) {
                                hasPending = true;
                            } else {
                                purchased = false;
                            }
                            if (purchased && purchase != null) {
                                purchase.isAutoRenewing();
                            }
                        }
                    }
                    boolean handled = false;
                    Purchase pendingPurchase = null;
                    for (int i = 0; i < list.size(); i++) {
                        Purchase purchase = (Purchase) list.get(i);
                        if (purchase != null) {
                            if (purchase.getPurchaseState() == 1) {
                                if (purchase.getProducts().size() > 0) {
                                    // Only the first non-empty product id is checked.
                                    for (String str : (ArrayList<String>) purchase.getProducts()) {
                                        if (str == null || str.isEmpty()) {
                                            continue;
                                        }
                                        // The active subscription id is tested first, so if both
                                        // ids were equal the trial notification flag would stay
                                        // unset.
                                        if (freeTrialSinglePlanFragment.activeSubsPurchaseId.equals(str)) {
                                            freeTrialSinglePlanFragment.onPurchaseHandled(purchase, actionType);
                                        } else if (freeTrialSinglePlanFragment.freeTrialPurchaseId.equals(str)) {
                                            // The free-trial id also turns on the trial
                                            // notification flag before the purchase is handled.
                                            freeTrialSinglePlanFragment.trialNotificationEnabled = true;
                                            freeTrialSinglePlanFragment.onPurchaseHandled(purchase, actionType);
                                        }
                                        break;
                                    }
                                }
                                handled = true;
                            } else if (purchase.getPurchaseState() == 2) {
                                hasPending = true;
                                pendingPurchase = purchase;
                            } else {
                                purchase.getPurchaseState();
                            }
                        }
                        if (handled) {
                            break;
                        }
                    }
                    // Only a pending entry seen before the first purchased one is forwarded.
                    if (hasPending && pendingPurchase != null) {
                        BillingManager.getInstance().handlePendingPurchase(pendingPurchase);
                    }
                    if (!handled) {
                        // true marks a non-empty result with no purchased entry; the null or empty
                        // branch passes false.
                        freeTrialSinglePlanFragment.resetPurchaseState(true, actionType);
                    }
                } else {
                    freeTrialSinglePlanFragment.resetPurchaseState(false, actionType);
                }
                break;
            }
            // Free-trial offer screen: same flow as kind 8 with three recognised ids; the weekly
            // and yearly ids are handled directly, while the twelve-month id first sets
            // showTrialReminder.
            case 9: {
                FreeTrialOfferFragment freeTrialOfferFragment = (FreeTrialOfferFragment) this.owner;
                List list = (List) this.payload;
                ActionType actionType = (ActionType) this.extra;
                if (list != null && list.size() > 0) {
                    boolean hasPending = false;
                    if (list.size() > 1) {
                        boolean purchased = false;
                        for (int j = 0; j < list.size(); j++) {
                            Purchase purchase = (Purchase) list.get(j);
                            if (purchase != null && purchase.getPurchaseState() == 1) {
                                if (purchase.getProducts().size() > 0) {
                                    for (String str : (ArrayList<String>) purchase.getProducts()) {
                                        if (str != null && !str.isEmpty() && (BillingManager.getInstance().firstPlanId.equals(str) || BillingManager.getInstance().secondPlanId.equals(str) || BillingManager.getInstance().thirdPlanId.equals(str) || BillingManager.getInstance().fourthPlanId.equals(str) || BillingManager.getInstance().fifthPlanId.equals(str) || BillingManager.getInstance().sixthPlanId.equals(str))) {
                                            break;
                                        }
                                    }
                                }
                                purchased = true;
                            } else if (purchase != null && purchase.getPurchaseState() == 2) {
                                hasPending = true;
                            } else {
                                purchased = false;
                            }
                            if (purchased && purchase != null) {
                                purchase.isAutoRenewing();
                            }
                        }
                    }
                    boolean handled = false;
                    Purchase pendingPurchase = null;
                    for (int i = 0; i < list.size(); i++) {
                        Purchase purchase = (Purchase) list.get(i);
                        if (purchase != null) {
                            if (purchase.getPurchaseState() == 1) {
                                if (purchase.getProducts().size() > 0) {
                                    // Only the first non-empty product id is checked.
                                    for (String str : (ArrayList<String>) purchase.getProducts()) {
                                        if (str == null || str.isEmpty()) {
                                            continue;
                                        }
                                        if (freeTrialOfferFragment.weeklyProductId.equals(str)) {
                                            freeTrialOfferFragment.handlePurchaseResult(purchase, actionType);
                                        } else if (freeTrialOfferFragment.yearlyProductId.equals(str)) {
                                            freeTrialOfferFragment.handlePurchaseResult(purchase, actionType);
                                        } else if (freeTrialOfferFragment.twelveMonthProductId.equals(str)) {
                                            freeTrialOfferFragment.showTrialReminder = true;
                                            freeTrialOfferFragment.handlePurchaseResult(purchase, actionType);
                                        }
                                        break;
                                    }
                                }
                                handled = true;
                            } else if (purchase.getPurchaseState() == 2) {
                                hasPending = true;
                                pendingPurchase = purchase;
                            } else {
                                purchase.getPurchaseState();
                            }
                        }
                        if (handled) {
                            break;
                        }
                    }
                    // Forwards the last pending entry seen before the first purchased one, if any.
                    if (hasPending && pendingPurchase != null) {
                        BillingManager.getInstance().handlePendingPurchase(pendingPurchase);
                    }
                    if (!handled) {
                        // A non-empty list without a purchased entry passes true; a null or empty
                        // list passes false below.
                        freeTrialOfferFragment.handleNoPurchase(true, actionType);
                    }
                } else {
                    freeTrialOfferFragment.handleNoPurchase(false, actionType);
                }
                break;
            }
            // Settings screen: the list and action type go unchanged to SettingFragment's static
            // handler, with the fragment as first argument.
            case 12: {
                List list = (List) this.payload;
                ActionType actionType = (ActionType) this.extra;
                SettingFragment.handleQueryPurchases((SettingFragment) this.owner, list, actionType);
                break;
            }
            // Kinds with no case here, such as 10 and 11, do nothing.
            default:
                break;
        }
    }
}
