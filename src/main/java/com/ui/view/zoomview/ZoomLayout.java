package com.ui.view.zoomview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.ZoomAnimation;
import unnamed.ZoomBoundsListener;
import unnamed.ZoomDispatcher;

/**
 * A frame that shows its child zoomed and panned: children are drawn through a zoom matrix
 * (scale about the layout's centre) and a translation, and touches are mapped back into the child's
 * coordinates. Pinch zooms between minZoom and maxZoom about the fingers, one finger pans while zoomed, double
 * tap toggles between the minimum and twice it. Zoom changes are reported to zoomListener,
 * which passes them to the editors in zoomListeners.
 */
public class ZoomLayout extends FrameLayout {

    /** Told about touches on the layout, and asked whether a touch lands on the content. */
    public interface OnLayoutTouchListener {
        void onLayoutTouch(MotionEvent event);

        boolean isTouchInside(MotionEvent event);
    }

    /** Counts pans in progress, so nested starts and ends pair up. */
    public final class PanDispatcher {
        private int count;

        public void onPanStart() {
            count++;
        }

        public void onPanEnd() {
            if (count > 0) {
                count--;
            }
            invalidate();
        }

        public boolean isPanning() {
            return count > 0;
        }
    }

    public final Matrix zoomMatrix = new Matrix();
    private final Matrix zoomMatrixInverse = new Matrix();
    private final Matrix translateMatrix = new Matrix();
    private final Matrix translateMatrixInverse = new Matrix();
    private final float[] matrixValues = new float[9];
    private final float[] touchPoint = new float[2];
    private final RectF viewPortRect = new RectF();

    public float minZoom = 1f;
    public float maxZoom = 3f;
    public float focusCenterX;
    public float focusCenterY;
    public int animationDuration = 250;
    public Interpolator animationInterpolator = new DecelerateInterpolator();
    public ZoomAnimation zoomAnimation;
    public final ZoomDispatcher zoomListener = new ZoomDispatcher(this);
    public final PanDispatcher panListener = new PanDispatcher();
    /** Objects told about zoom changes; the editors put an EditorHolder here. */
    public ArrayList<Object> zoomListeners;
    /** Set by the page's background (ZoomTouchListener) while a gesture moves or changes fingers on it. */
    public boolean gestureChanged;
    /** A locked layout takes no zoom or pan gestures. */
    public boolean locked;

    private boolean zoomEnabled = true;
    private boolean scaling;
    private boolean panning;
    /** The number of fingers changed: the next move starts a new pan. */
    private boolean fingersChanged;
    /** A child (a sticker) claimed this gesture: its tap is not a tap on the layout. */
    private boolean childTookTouch;
    /** This gesture's fingers were taken for a zoom: the child had its cancel, and sees no more of it. */
    private boolean pinched;
    /** This gesture's touch was a double tap's second, which zooms: the child sees no more of it. */
    private boolean zoomTapped;
    private float lastX;
    private float lastY;
    private OnLayoutTouchListener onLayoutTouchListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                zoomListener.onZoomStart(getCurrentZoom());
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = clamp(getCurrentZoom() * detector.getScaleFactor());
                focusCenterX = detector.getFocusX();
                focusCenterY = detector.getFocusY();
                // The page's point between the fingers stays under them: its place before the zoom, in the page's own units.
                float[] focus = {focusCenterX + getPosX(), focusCenterY + getPosY()};
                zoomMatrixInverse.mapPoints(focus);
                setZoom(zoom, focusCenterX, focusCenterY);
                zoomMatrix.mapPoints(focus);
                moveTo(focus[0] - focusCenterX, focus[1] - focusCenterY);
                zoomListener.onZoomUpdate(zoom);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                scaling = false;
                PointF p = getClosestValidTranslationPoint();
                moveTo(p.x, p.y);
                zoomListener.onZoomEnd(getCurrentZoom());
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onLayoutTouchListener != null && !childTookTouch) {
                    onLayoutTouchListener.onLayoutTouch(e);
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled || locked) {
                    return false;
                }
                focusCenterX = e.getX();
                focusCenterY = e.getY();
                zoomTapped = true;
                float target = getCurrentZoom() > minZoom + 0.01f ? minZoom : Math.min(maxZoom, minZoom * 2f);
                zoomTo(target, true);
                return true;
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(new ZoomBoundsListener(this, 1));
    }

    private float clamp(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    private float value(Matrix matrix, int index) {
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }

    // ---------------------------------------------------------------- zoom state

    public float getCurrentZoom() {
        return value(zoomMatrix, Matrix.MSCALE_X);
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
        if (this.maxZoom < minZoom) {
            this.maxZoom = minZoom;
        }
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        if (this.minZoom > maxZoom) {
            this.minZoom = maxZoom;
        }
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public int getZoomAnimationDuration() {
        return animationDuration;
    }

    public void setZoomAnimationDuration(int duration) {
        animationDuration = Math.max(1, duration);
    }

    public void setSetOnTouchLayout(OnLayoutTouchListener listener) {
        onLayoutTouchListener = listener;
    }

    /**
     * The content's rectangle as drawn (after zoom and pan), in this view's coordinates: the child's bounds (the
     * editor's card is larger than this view), or this view's when it has none.
     */
    public RectF getDrawRect() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        RectF drawRect = content != null ? new RectF(content.getLeft(), content.getTop(), content.getRight(), content.getBottom()) : new RectF(viewPortRect);
        zoomMatrix.mapRect(drawRect);
        translateMatrix.mapRect(drawRect);
        return drawRect;
    }

    /** The left edge of the viewport in zoomed content coordinates. */
    public float getPosX() {
        return -value(translateMatrix, Matrix.MTRANS_X);
    }

    public float getPosY() {
        return -value(translateMatrix, Matrix.MTRANS_Y);
    }

    /**
     * Zooms to the given scale (no limits applied) about the layout's centre, where the page's centre is: the layout
     * takes the page's zoomed size (ZoomAnimationTask) and stays centred, so the page stays in place while that size
     * changes. A caller keeps its focus point in place by panning (setScale, the pinch).
     */
    public void setZoom(float zoom, float focusX, float focusY) {
        zoomMatrix.setScale(zoom, zoom, getWidth() / 2f, getHeight() / 2f);
        updateMatrix();
        invalidate();
    }

    /** Sets the zoom directly, about the centre, and keeps the content in view. */
    public void setScale(float scale) {
        focusCenterX = getWidth() / 2f;
        focusCenterY = getHeight() / 2f;
        zoomListener.onZoomStart(getCurrentZoom());
        // Zoomed in, the page's point at the centre stays there: its place before the zoom, in the page's own units.
        float[] centre = {focusCenterX + getPosX(), focusCenterY + getPosY()};
        zoomMatrixInverse.mapPoints(centre);
        setZoom(scale, focusCenterX, focusCenterY);
        zoomMatrix.mapPoints(centre);
        if (scale > minZoom + 0.001f) {
            moveTo(centre[0] - focusCenterX, centre[1] - focusCenterY);
        }
        PointF p = getClosestValidTranslationPoint();
        moveTo(p.x, p.y);
        zoomListener.onZoomUpdate(scale);
        zoomListener.onZoomEnd(scale);
    }

    /** Zooms to the clamped scale about the centre, animated or at once; only while enabled. */
    public void zoomTo(float zoom, boolean animate) {
        if (!zoomEnabled) {
            return;
        }
        float target = clamp(zoom);
        focusCenterX = getWidth() / 2f;
        focusCenterY = getHeight() / 2f;
        if (zoomAnimation != null) {
            zoomAnimation.cancelled = true;
        }
        if (animate) {
            zoomAnimation = new ZoomAnimation(this);
            zoomAnimation.applyZoom(getCurrentZoom(), target, focusCenterX, focusCenterY);
            postOnAnimation(zoomAnimation);
        } else {
            setScale(target);
        }
    }

    /** Pans so the viewport's top-left is at (x, y) in zoomed content coordinates. */
    public void moveTo(float x, float y) {
        translateMatrix.setTranslate(-x, -y);
        updateMatrix();
        invalidate();
    }

    public void applyTranslation(float x, float y) {
        moveTo(x, y);
    }

    /** Recomputes the inverse matrices. */
    public void updateMatrix() {
        zoomMatrix.invert(zoomMatrixInverse);
        translateMatrix.invert(translateMatrixInverse);
    }

    public void updateContentBounds() {
        viewPortRect.set(0, 0, getWidth(), getHeight());
        updateMatrix();
    }

    /**
     * The pan position nearest to the current one that keeps the content (the page as drawn) covering the view,
     * or centred where it is smaller than the view.
     */
    public PointF getClosestValidTranslationPoint() {
        RectF zoomed = getDrawRect();
        zoomed.offset(getPosX(), getPosY());
        float x = getPosX();
        float y = getPosY();
        float w = getWidth();
        float h = getHeight();
        if (zoomed.width() <= w) {
            x = zoomed.left - (w - zoomed.width()) / 2f;
        } else {
            x = Math.max(zoomed.left, Math.min(zoomed.right - w, x));
        }
        if (zoomed.height() <= h) {
            y = zoomed.top - (h - zoomed.height()) / 2f;
        } else {
            y = Math.max(zoomed.top, Math.min(zoomed.bottom - h, y));
        }
        return new PointF(x, y);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The zoom goes on about the new centre (setZoom): the page stays where it was drawn.
        setZoom(getCurrentZoom(), w / 2f, h / 2f);
        updateContentBounds();
    }

    // ---------------------------------------------------------------- drawing and touch

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.concat(translateMatrix);
        canvas.concat(zoomMatrix);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    /** Maps a touch from this view into the child's (unzoomed) coordinates. */
    private MotionEvent toContent(MotionEvent event) {
        MotionEvent copy = MotionEvent.obtain(event);
        Matrix m = new Matrix();
        m.set(translateMatrixInverse);
        m.postConcat(zoomMatrixInverse);
        copy.transform(m);
        return copy;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        childTookTouch |= disallow;
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            childTookTouch = false;
            pinched = false;
            zoomTapped = false;
        }
        if (onLayoutTouchListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && !onLayoutTouchListener.isTouchInside(event)) {
            gestureDetector.onTouchEvent(event);
            handlePan(event);
            return super.dispatchTouchEvent(event);
        }
        // Taps count whatever the lock (a double tap zooms only while unlocked).
        gestureDetector.onTouchEvent(event);
        if (!locked && zoomEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        handlePan(event);
        // Two fingers zoom the layout only while it takes gestures, and its parents (the page pager) don't take them;
        // else they go on to the canvas (a pinch on a sticker). A double tap's zoom keeps the rest of its tap from the
        // child too, so its lift can't take the pager's input away once the zoom has ended at the whole page.
        if (pinched || scaling || zoomTapped || (!locked && zoomEnabled && event.getPointerCount() > 1)) {
            getParent().requestDisallowInterceptTouchEvent(true);
            if (!pinched) {
                // As a parent's intercept would: the child (the page's background) ends its gesture with a cancel, which
                // at the whole page hands the pager its input back, so it sees the next swipe from its first touch.
                pinched = true;
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        MotionEvent content = toContent(event);
        boolean handled = super.dispatchTouchEvent(content);
        content.recycle();
        return handled || panning;
    }

    private void handlePan(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                panning = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                fingersChanged = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                // A sticker that took the touch (requestDisallowInterceptTouchEvent) moves under the finger: no pan.
                if (fingersChanged || locked || !zoomEnabled || childTookTouch || scaling || event.getPointerCount() > 1
                        || getCurrentZoom() <= minZoom + 0.001f) {
                    fingersChanged = false;
                    break;
                }
                panning = true;
                moveTo(getPosX() - dx, getPosY() - dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (panning) {
                    panning = false;
                    zoomAnimation = new ZoomAnimation(this);
                    focusCenterX = getWidth() / 2f;
                    focusCenterY = getHeight() / 2f;
                    zoomAnimation.start();
                }
                fingersChanged = false;
                break;
            default:
                break;
        }
    }
}
