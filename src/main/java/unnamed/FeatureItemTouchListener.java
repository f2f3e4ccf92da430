package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener of the purchase screen's premium feature list: a touch on the list stops its
 * automatic scrolling so the user can read it. Touches are not consumed.
 */
public final class FeatureItemTouchListener implements RecyclerView.OnItemTouchListener {
    public final PurchaseFragment fragment;
    public final int kind;

    public FeatureItemTouchListener(PurchaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            fragment.autoScrollEnabled = false;
            if (fragment.handler != null && fragment.scrollRunnable != null) {
                fragment.handler.removeCallbacks(fragment.scrollRunnable);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
