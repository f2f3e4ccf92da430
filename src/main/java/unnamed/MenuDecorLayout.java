/*
 * Content frame for a menu panel that closes the panel when a touch starts outside its bounds. It
 * also gives the owning delegate the first chance at each key event.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class MenuDecorLayout extends ContentFrameLayout {
    public final ActivityDelegate owner;

    public MenuDecorLayout(ActivityDelegate p, ResultItem context) {
        super(context, null);
        this.owner = p;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Action 0 is ACTION_DOWN, so only the start of a gesture is tested.
        if (ev.getAction() == 0) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            // Five pixels of slack around the edges, so a touch just outside still counts as
            // inside.
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                ActivityDelegate p = this.owner;
                // Panel 0 is closed and true consumes the gesture, so no child sees it.
                p.closePanelState(p.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Short-circuit: the normal dispatch runs only if the delegate did not handle the key.
        return this.owner.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public final void setBackgroundResource(int resid) {
        setBackgroundDrawable(AppLog.loadDrawable(getContext(), resid));
    }
}
