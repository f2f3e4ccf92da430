/*
 * Shows a drawable through an image matrix. The matrix starts at a centred fit and is then changed
 * by pinch zoom and one-finger drag. Each change is followed by keepInView, which re-clamps the
 * translation, and then by setImageMatrix. The fitted flag makes the fit run once per new drawable
 * or view size. Only uniform scaling is applied, so MSCALE_X alone gives the zoom.
 */
package com.ui.eraser.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The eraser's picture: fitted into the view at first, then panned with one finger and zoomed
 * with two (up to MAX_ZOOM times the fitted size). getCurrentZoom is the picture's scale on
 * screen and getTransForm its top-left corner, so a touch maps to a bitmap pixel as
 * (touch - transform) / zoom.
 */
public class TouchImageView extends ImageView {

    /**
     * The cap is relative to fitScale: with a fitScale of 0.5, the largest absolute scale is 4.0.
     */
    private static final float MAX_ZOOM = 8f;

    private final Matrix imageMatrix = new Matrix();
    /**
     * Scratch array that every matrix read refills; it is reused rather than allocated on each
     * read.
     */
    private final float[] values = new float[9];
    private final PointF last = new PointF();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Scale at which the whole drawable fits the view; it is also the lowest zoom that a pinch
     * allows.
     */
    private float fitScale = 1f;
    private boolean fitted;
    private boolean dragging;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = getCurrentZoom();
                float factor = detector.getScaleFactor();
                // Clamps the new zoom to the range [fitScale, fitScale×MAX_ZOOM]. With fitScale
                // 0.5, zoom 3.8 and factor 1.2, the raw value 4.56 becomes 4.0, and the factor
                // applied is 4.0/3.8 ≈ 1.053.
                float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, zoom * factor));
                factor = target / zoom;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInView();
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Cleared so that a new drawable is fitted again even when an earlier one already was.
        fitted = false;
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitted = false;
        fitToView();
    }

    /** Scales the picture to fit the view, centred. */
    private void fitToView() {
        Drawable d = getDrawable();
        // Also called from ImageView's constructor (android:src), before the fields exist.
        if (imageMatrix == null || fitted || d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // For a 1080×1920 view and a 2000×1000 image, the scale is min(0.54, 1.92) = 0.54. The
        // image is drawn at 1080×540, offset (0, 690).
        fitScale = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        imageMatrix.setScale(fitScale, fitScale);
        imageMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * fitScale) / 2f, (getHeight() - d.getIntrinsicHeight() * fitScale) / 2f);
        setImageMatrix(imageMatrix);
        fitted = true;
    }

    public float getCurrentZoom() {
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** The picture's top-left corner on screen. */
    public PointF getTransForm() {
        imageMatrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    /** Keeps a picture larger than the view covering it, and a smaller one centred. */
    private void keepInView() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        imageMatrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        float w = d.getIntrinsicWidth() * scale;
        float h = d.getIntrinsicHeight() * scale;
        float tx = values[Matrix.MTRANS_X];
        float ty = values[Matrix.MTRANS_Y];
        // A picture wider than the view has its left edge clamped to the range [view−width, 0], so
        // no gap opens at either side. With width 1080, a scaled width of 2160 and tx = 100, the
        // new x is 0. A narrower picture is centred instead.
        float nx = w <= getWidth() ? (getWidth() - w) / 2f : Math.max(getWidth() - w, Math.min(0f, tx));
        float ny = h <= getHeight() ? (getHeight() - h) / 2f : Math.max(getHeight() - h, Math.min(0f, ty));
        imageMatrix.postTranslate(nx - tx, ny - ty);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so isInProgress is already current when
        // ACTION_MOVE is checked below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A finger added or lifted ends the drag, so the next one-finger move sets a new
                // anchor instead of jumping by the distance between fingers.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scaleDetector.isInProgress() || event.getPointerCount() > 1) {
                    break;
                }
                if (!dragging) {
                    last.set(event.getX(), event.getY());
                    dragging = true;
                    break;
                }
                imageMatrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                keepInView();
                setImageMatrix(imageMatrix);
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        invalidate();
        // Always true, so the view receives the rest of each gesture.
        return true;
    }
}
