package com.ui.view.zoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * The zoomable frame of the full-screen preview screens. On top of {@link ZoomLayout} it tells
 * the screen when the scale changes and when a zoom gesture is over, lets the screen decide what
 * a double tap does, and can keep touches away from its children while zoomed in.
 */
public class PreviewZoomLayout extends ZoomLayout {

    /** Told the scale before and after a change. */
    public interface ScaleChangeListener {
        void onScaleChanged(float previousScale, float newScale);
    }

    /** Told while the scale changes, when a zoom is over and when it went back to the minimum. */
    public interface ZoomChangeListener extends ScaleChangeListener {
        void onZoomFinished(float scale);

        void onZoomChanged(float scale);

        void onZoomReset();

        @Override
        default void onScaleChanged(float previousScale, float newScale) {
            onZoomChanged(newScale);
        }
    }

    /** Told about a double tap on the layout. */
    public interface DoubleTapListener {
        void onDoubleTap();
    }

    /** Told on every scale change. */
    public ArrayList<ScaleChangeListener> zoomChangeListeners;
    /** Told once a zoom (gesture, animation or direct set) is over, with the scale before it. */
    public ArrayList<ScaleChangeListener> doneZoomingListeners;
    /** When non-empty, these decide what a double tap does instead of the built-in zoom toggle. */
    public ArrayList<DoubleTapListener> doubleTapListeners;
    /** Objects the preview screens keep here for pan events; the pans are counted by panListener. */
    public ArrayList<Object> panListeners;

    private boolean disableChildTouch;
    private float scaleAtGestureStart = -1f;
    private final GestureDetector doubleTapDetector;

    public PreviewZoomLayout(Context context) {
        this(context, null);
    }

    public PreviewZoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        doubleTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapListeners == null || doubleTapListeners.isEmpty()) {
                    return false;
                }
                if (zoomAnimation != null) {
                    zoomAnimation.cancelled = true;
                }
                for (DoubleTapListener listener : new ArrayList<>(doubleTapListeners)) {
                    if (listener != null) {
                        listener.onDoubleTap();
                    }
                }
                return true;
            }
        });
    }

    /** While true the children get no touches; the layout itself still zooms and pans. */
    public void setDisableChildTouchAtRunTime(boolean disable) {
        this.disableChildTouch = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return disableChildTouch || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setZoom(float zoom, float focusX, float focusY) {
        float previous = getCurrentZoom();
        super.setZoom(zoom, focusX, focusY);
        float now = getCurrentZoom();
        if (previous != now && zoomChangeListeners != null) {
            for (ScaleChangeListener listener : new ArrayList<>(zoomChangeListeners)) {
                if (listener != null) {
                    listener.onScaleChanged(previous, now);
                }
            }
        }
    }

    @Override
    public void setScale(float scale) {
        float previous = getCurrentZoom();
        super.setScale(scale);
        zoomDone(previous);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            scaleAtGestureStart = getCurrentZoom();
        }
        boolean handled = super.dispatchTouchEvent(event);
        boolean tapped = doubleTapDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scaleAtGestureStart >= 0f) {
            float start = scaleAtGestureStart;
            scaleAtGestureStart = -1f;
            if (start != getCurrentZoom()) {
                zoomDone(start);
            }
        }
        return handled || tapped;
    }

    /** Tells the listeners a zoom is over; a zoom back to the minimum also counts as a reset. */
    private void zoomDone(float previous) {
        float now = getCurrentZoom();
        if (doneZoomingListeners != null) {
            for (ScaleChangeListener listener : new ArrayList<>(doneZoomingListeners)) {
                if (listener != null) {
                    listener.onScaleChanged(previous, now);
                }
            }
        }
        if (zoomChangeListeners != null) {
            for (ScaleChangeListener listener : new ArrayList<>(zoomChangeListeners)) {
                if (listener instanceof ZoomChangeListener) {
                    ZoomChangeListener zoom = (ZoomChangeListener) listener;
                    zoom.onZoomFinished(now);
                    if (now <= getMinZoom()) {
                        zoom.onZoomReset();
                    }
                }
            }
        }
    }
}
