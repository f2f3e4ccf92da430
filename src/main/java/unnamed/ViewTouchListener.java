package unnamed;

import android.view.MotionEvent;
import android.view.View;


/**
 * Mode picks the handler, and target must be of the type that mode casts to, or onTouch throws
 * ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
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
            // Any other mode leaves the touch unconsumed, so the view's normal handling still
            // runs.
            default:
                ((ReviewCarouselAdapter) target).getClass();
                return false;
        }
    }
}
