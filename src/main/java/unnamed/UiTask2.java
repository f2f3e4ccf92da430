package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Timed work of the purchase screen. kind 3: a moment after the screen opens, the feature list
 * starts scrolling by itself. kind 6: one auto-scroll step, moving the list to the next card (back
 * to the first after the last) and scheduling the next step 8 seconds later while auto-scroll is
 * on.
 */
public final class UiTask2 implements Runnable {
    public static final long STEP_DELAY_MS = 8000L;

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
            default:
        }
    }
}
