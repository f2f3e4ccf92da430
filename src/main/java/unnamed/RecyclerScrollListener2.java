package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of the purchase screen's auto-scrolling lists (0 the premium feature list,
 * 1 the banner list; 3 the plan list of the free-trial offer): once the user drags a list, its
 * automatic scrolling stops.
 */
public final class RecyclerScrollListener2 extends RecyclerView.OnScrollListener {
    public final PurchaseFragment fragment;
    public final int kind;

    public final FreeTrialOfferFragment offerFragment;

    public RecyclerScrollListener2(PurchaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.offerFragment = null;
        this.kind = kind;
    }

    public RecyclerScrollListener2(FreeTrialOfferFragment offerFragment, int kind) {
        this.fragment = null;
        this.offerFragment = offerFragment;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && offerFragment != null) {
            if (offerFragment.handler != null && offerFragment.pendingRunnable != null) {
                offerFragment.handler.removeCallbacks(offerFragment.pendingRunnable);
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.autoScrollEnabled = false;
            if (fragment.handler != null && fragment.scrollRunnable != null) {
                fragment.handler.removeCallbacks(fragment.scrollRunnable);
            }
        }
    }
}
