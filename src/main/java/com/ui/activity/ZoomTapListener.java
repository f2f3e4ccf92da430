package com.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that enables or disables the zoom layout's child touch
 * depending on whether the current zoom level is at the minimum.
 */
public final class ZoomTapListener extends GestureDetector.SimpleOnGestureListener {

    private final SinglePageFullScreenActivity activity;

    public ZoomTapListener(SinglePageFullScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Receives raw touch events from the image and the layout, not only confirmed taps. Only
     * ACTION_MOVE changes state: child touch is enabled at exactly the minimum zoom and disabled
     * otherwise. It always returns false.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // No operation on ACTION_DOWN
                break;

            case MotionEvent.ACTION_UP:
                // No operation on ACTION_UP
                break;

            case MotionEvent.ACTION_MOVE:
                // Re-enable child touch at min zoom, otherwise disable it.
                boolean atMinZoom = activity.zoomLayout != null
                        && activity.zoomLayout.getCurrentZoom() == activity.getMinZoomOrDefault();
                // atMinZoom can be true only when zoomLayout is non-null, so this branch needs no
                // second check.
                if (atMinZoom) {
                    String unused = SinglePageFullScreenActivity.TAG;
                    activity.zoomLayout.setDisableChildTouchAtRunTime(false);
                } else {
                    String unused = SinglePageFullScreenActivity.TAG;
                    if (activity.zoomLayout != null) {
                        activity.zoomLayout.setDisableChildTouchAtRunTime(true);
                    }
                }
                String unused = SinglePageFullScreenActivity.TAG;
                break;

            default:
                break;
        }
        return false;
    }
}
