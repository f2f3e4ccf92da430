package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;
import com.skydoves.balloon.Balloon;

/**
 * Mode picks the handler, and target must be of the type that mode casts to, or onTouch throws
 * ClassCastException.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public ViewTouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.mode;
        Object target = this.target;
        switch (i) {
            case 0:
                return Balloon.k((SuspendFunction) target, view, motionEvent);
            case 1:
                return SearchView.c((SearchView) target, view, motionEvent);
            // Any other mode leaves the touch unconsumed, so the view's normal handling still
            // runs.
            default:
                ((ReviewCarouselAdapter) target).getClass();
                return false;
        }
    }
}
