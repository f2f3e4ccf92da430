package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Deferred steps of the free-trial (switch) paywall, chosen by kind: 0 closes the paywall (after a
 * restore), 1 moves the review list one card on and comes back in 5 s, 2 re-enables plan clicks,
 * any other kind refreshes the price texts once product details have arrived.
 */
public final class PaywallRunnable implements Runnable {
    public final FreeTrialOfferFragment fragment;
    public final int kind;

    public PaywallRunnable(FreeTrialOfferFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                fragment.dismissPaywall();
                return;
            case 1: {
                RecyclerView list = fragment.planRecyclerView;
                if (list == null || list.getAdapter() == null || !fragment.isAdded()) {
                    return;
                }
                int count = list.getAdapter().getItemCount();
                if (count > 1 && list.getLayoutManager() instanceof LinearLayoutManager) {
                    int next = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() + 1;
                    // After the last card the list starts again from the first.
                    list.smoothScrollToPosition(next >= count ? 0 : next);
                }
                if (fragment.handler != null) {
                    fragment.handler.postDelayed(this, 5000L);
                }
                return;
            }
            case 2:
                fragment.firstClick = true;
                return;
            default:
                if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
                    fragment.updatePriceDisplay();
                }
                return;
        }
    }
}
