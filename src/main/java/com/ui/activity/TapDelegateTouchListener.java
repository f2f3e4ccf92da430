package com.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener attached to the full-screen image view that forwards
 * {@link android.view.MotionEvent}s to the given {@link GestureDetector.SimpleOnGestureListener}
 * via {@code onSingleTapConfirmed}.
 *
 * Returns {@code false} so the view's own touch handling still runs.
 */
public final class TapDelegateTouchListener implements View.OnTouchListener {

    private final GestureDetector.SimpleOnGestureListener listener;

    public TapDelegateTouchListener(ZoomTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        String unused = SinglePageFullScreenActivity.TAG;
        motionEvent.getAction();
        // Every event is forwarded, whatever its action, with no GestureDetector in between.
        // Returning false leaves the event unconsumed for the view.
        listener.onSingleTapConfirmed(motionEvent);
        return false;
    }
}
