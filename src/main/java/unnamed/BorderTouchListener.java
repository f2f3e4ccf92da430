/*
 * Receives the down, move and up phases of a touch on a BorderView, each with the view and its raw
 * MotionEvent.
 */
package unnamed;

import android.view.MotionEvent;

import com.ui.view.BorderView;

public interface BorderTouchListener {
    void onActionDown(BorderView borderView, MotionEvent motionEvent);

    void onActionMove(BorderView borderView, MotionEvent motionEvent);

    void onActionUp(BorderView borderView, MotionEvent motionEvent);
}
