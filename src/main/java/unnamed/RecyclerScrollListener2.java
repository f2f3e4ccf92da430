package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of the purchase screen's auto-scrolling lists (0 the premium feature list,
 * 1 the banner list): once the user drags a list, its automatic scrolling stops.
 */
public final class RecyclerScrollListener2 extends RecyclerView.OnScrollListener {
    public final PurchaseFragment fragment;
    public final int kind;

    public RecyclerScrollListener2(PurchaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.autoScrollEnabled = false;
            if (fragment.handler != null && fragment.scrollRunnable != null) {
                fragment.handler.removeCallbacks(fragment.scrollRunnable);
            }
        }
    }
}
