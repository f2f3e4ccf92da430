package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Timed work of the purchase screen. kind 0: the plan pager is built; its page shows the plans on
 * offer and the buy button reads for the selected plan. kind 1: the store's product details came;
 * kind 5: they were stored already when billing started: the plan cards show the store's prices.
 * kind 2: the screen refreshes (prices, plans on offer, selected plan and button). kind 4: billing
 * started without product details: they are asked for, the loading showing until the prices come.
 * kind 3: a moment after the screen opens, the banner list starts scrolling by itself. kind 6: one
 * auto-scroll step, moving the list to the next card (back to the first after the last) and
 * scheduling the next step 8 seconds later while auto-scroll is on. kind 7: the same for the
 * feature list, which repeats endlessly: one picture on every 5 seconds.
 */
public final class UiTask2 implements Runnable {
    public static final long STEP_DELAY_MS = 8000L;
    public static final long FEATURE_STEP_DELAY_MS = 5000L;

    public final PurchaseFragment fragment;
    public final int kind;

    public UiTask2(PurchaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!fragment.isAdded() || fragment.activity == null) {
            return;
        }
        switch (kind) {
            case 0:
                fragment.updateSubsVisibility();
                fragment.refreshPurchaseState(fragment.selectedPurchaseType);
                return;
            case 1:
            case 5:
                fragment.updateSubsPrices("onProductDetailsResponse() \n> ");
                fragment.updateInAppPrice("onProductDetailsResponse() \n> ");
                fragment.updateSubsVisibility();
                return;
            case 2:
                fragment.updateSubsPrices("refreshUI() \n> ");
                fragment.updateInAppPrice("refreshUI() \n> ");
                fragment.updateSubsVisibility();
                fragment.refreshPurchaseState(fragment.selectedPurchaseType);
                return;
            case 4:
                BillingManager.getInstance().queryProductDetails(true, ActionType.AUTO_SYNC);
                return;
            case 3:
                fragment.startAutoScroll();
                return;
            case 6: {
                RecyclerView list = fragment.purchaseRecycler;
                if (!fragment.autoScrollEnabled || list == null || list.getAdapter() == null) {
                    return;
                }
                int count = list.getAdapter().getItemCount();
                if (count > 1) {
                    fragment.scrollCount = (fragment.scrollCount + 1) % count;
                    list.smoothScrollToPosition(fragment.scrollCount);
                }
                if (fragment.handler != null) {
                    fragment.handler.postDelayed(this, STEP_DELAY_MS);
                }
                return;
            }
            case 7: {
                RecyclerView list = fragment.allPremiumList;
                if (!fragment.autoScrollEnabled || list == null || list.getAdapter() == null || list.getChildCount() == 0) {
                    return;
                }
                if (list.getAdapter().getItemCount() > 1) {
                    list.smoothScrollBy(list.getChildAt(0).getWidth(), 0);
                }
                if (fragment.handler != null) {
                    fragment.handler.postDelayed(this, FEATURE_STEP_DELAY_MS);
                }
                return;
            }
            default:
        }
    }
}
