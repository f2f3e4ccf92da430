package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that keeps the aspect ratio of the card it shows: it takes the largest size of that ratio
 * that fits the space its parent offers and lays its children out on that size.
 */
public class MyCardView extends FrameLayout {
    /** Width over height; 0 means "no ratio yet", then the frame measures as a plain FrameLayout. */
    private float ratio;
    /** Size of the card in its own (template) pixels, as last given. */
    private float cardWidth;
    private float cardHeight;

    public MyCardView(Context context) {
        super(context);
    }

    public MyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the ratio (width / height) and the card's own size, then lays the frame out again.
     * A ratio that is not a positive finite number is ignored.
     */
    public void setAspectRatio(float ratio, float width, float height) {
        if (Float.isNaN(ratio) || Float.isInfinite(ratio) || ratio <= 0f) {
            return;
        }
        this.ratio = ratio;
        this.cardWidth = width;
        this.cardHeight = height;
        requestLayout();
    }

    /** Same as {@link #setAspectRatio(float, float, float)}. */
    public void setRatio(float ratio, float width, float height) {
        setAspectRatio(ratio, width, height);
    }

    public float getAspectRatio() {
        return ratio;
    }

    public float getCardWidth() {
        return cardWidth;
    }

    public float getCardHeight() {
        return cardHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int availW = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int availH = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        boolean boundW = widthMode != MeasureSpec.UNSPECIFIED && availW > 0;
        boolean boundH = heightMode != MeasureSpec.UNSPECIFIED && availH > 0;
        int w;
        int h;
        if (boundW && boundH) {
            if ((float) availW / availH > ratio) {
                h = availH;
                w = Math.round(availH * ratio);
            } else {
                w = availW;
                h = Math.round(availW / ratio);
            }
        } else if (boundW) {
            w = availW;
            h = Math.round(availW / ratio);
        } else if (boundH) {
            h = availH;
            w = Math.round(availH * ratio);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        w += getPaddingLeft() + getPaddingRight();
        h += getPaddingTop() + getPaddingBottom();
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }
}
