package unnamed;

import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a list's touch gestures to itself: while a finger is down on the list its parents may not
 * take over the gesture (so a surrounding scroll view or sheet does not steal a swipe). Kind 1: the
 * post screen's horizontal image list; kind 0: the page grid of the add-page sheet.
 */
public final class GestureBlocker implements RecyclerView.OnItemTouchListener {
    public final int kind;

    public GestureBlocker(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        int action = event.getActionMasked();
        ViewParent parent = recyclerView.getParent();
        if (parent != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            parent.requestDisallowInterceptTouchEvent(true);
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
