/*
 * Computes its own image matrix whenever the crop type, the drawable or the frame changes. The
 * picture is scaled evenly until it covers the padded area of the view, and the part that
 * overflows is split by horizontal and vertical fractions chosen from the ImageScaleType2 value.
 * With no type set, applyCrop returns early and the image matrix is left alone.
 */
package com.ui.view.scalableimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ImageScaleType2;

/**
 * An ImageView for backgrounds that crops its picture to fill the view while keeping a chosen
 * part (an edge, a corner or the centre) in view. Until a crop type is set it behaves as a
 * plain ImageView.
 */
public class ScalableImageView extends ImageView {

    /**
     * Null until setScalableType is given a value.
     */
    private ImageScaleType2 scalableType;

    public ScalableImageView(Context context) {
        super(context);
    }

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScalableType(ImageScaleType2 type) {
        scalableType = type;
        // The MATRIX scale type is needed for setImageMatrix to take effect; a null type leaves
        // the current scale type as it is.
        if (type != null) {
            setScaleType(ScaleType.MATRIX);
        }
        applyCrop();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyCrop();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // setFrame runs when layout gives new bounds, so the crop is recomputed for each new size.
        boolean changed = super.setFrame(l, t, r, b);
        applyCrop();
        return changed;
    }

    /** Scales the picture to cover the view, then shifts it so the chosen part shows. */
    private void applyCrop() {
        Drawable d = getDrawable();
        if (scalableType == null || d == null) {
            return;
        }
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // Skips the work before layout, and for drawables that report no intrinsic size (-1).
        if (vw <= 0 || vh <= 0 || dw <= 0 || dh <= 0) {
            return;
        }
        // The larger ratio makes the picture cover the view. For example, a view of 400×300 and a
        // drawable of 200×200 give max(2, 1.5) = 2, so the picture is drawn at 400×400.
        float scale = Math.max(vw / (float) dw, vh / (float) dh);
        // Zero or negative: this is the overflow. In the example, extraX = 0 and extraY = -100.
        float extraX = vw - dw * scale;
        float extraY = vh - dh * scale;
        // A fraction of 0 keeps the left or top edge, 1 the right or bottom edge, and 0.5 the
        // centre.
        float fx;
        float fy;
        switch (scalableType) {
            case LEFT_TOP_CROP:
                fx = 0f;
                fy = 0f;
                break;
            case LEFT_CENTER_CROP:
                fx = 0f;
                fy = 0.5f;
                break;
            case LEFT_BOTTOM_CROP:
                fx = 0f;
                fy = 1f;
                break;
            case CENTER_TOP_CROP:
                fx = 0.5f;
                fy = 0f;
                break;
            case CENTER_BOTTOM_CROP:
                fx = 0.5f;
                fy = 1f;
                break;
            case RIGHT_TOP_CROP:
                fx = 1f;
                fy = 0f;
                break;
            case RIGHT_CENTER_CROP:
                fx = 1f;
                fy = 0.5f;
                break;
            case RIGHT_BOTTOM_CROP:
                fx = 1f;
                fy = 1f;
                break;
            case CENTER_CROP:
            default:
                fx = 0.5f;
                fy = 0.5f;
                break;
        }
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        // Continuing the example, CENTER_BOTTOM_CROP translates by (0, -100), hiding the top 100
        // px so the bottom edges line up.
        m.postTranslate(extraX * fx, extraY * fy);
        setImageMatrix(m);
    }
}
