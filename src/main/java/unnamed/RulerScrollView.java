/*
 * Horizontal scroll view that drives a RulerValuePicker: it reports the picker's value on every
 * scroll change, damps flings and tracks when the user is dragging.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.ui.view.rulerpicker.RulerValuePicker;

public final class RulerScrollView extends HorizontalScrollView {

    public int lastScrollX;
    public RulerValuePicker picker;

    public RulerScrollView(Context context) {
        super(context);
    }

    @Override
    public final void fling(int velocityX) {
        // Halves the fling speed, so a 4000 px/s fling starts at 2000.
        super.fling(velocityX / 2);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (picker != null) {
            RulerValueListener rulerValueListener = picker.valueListener;
            if (rulerValueListener != null) {
                rulerValueListener.onValueChange(picker.getCurrentValue(), picker.isUserScrolling);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Action 1 is ACTION_UP and 2 is ACTION_MOVE; a move marks the picker as user-scrolled,
        // and an up saves the scroll position and posts DispatchTask 50 ms later.
        if (action != 1) {
            if (action == 2 && picker != null) {
                picker.isUserScrolling = true;
            }
        } else {
            lastScrollX = getScrollX();
            postDelayed(new DispatchTask(this, 9), 50L);
        }
        return super.onTouchEvent(ev);
    }
}
