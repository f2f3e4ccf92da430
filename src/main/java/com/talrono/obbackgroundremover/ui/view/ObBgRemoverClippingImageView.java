package com.talrono.obbackgroundremover.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The background remover's input image. It can be revealed from the left: only the part left of
 * clipFraction (0 to 1) of its width is drawn. It starts fully shown.
 */
public class ObBgRemoverClippingImageView extends AppCompatImageView {
    private float clipFraction = 1f;

    public ObBgRemoverClippingImageView(Context context) {
        super(context);
    }

    public ObBgRemoverClippingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObBgRemoverClippingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** How much of the width is shown, from the left; clamped to 0..1. */
    public void setClipFraction(float fraction) {
        clipFraction = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    public float getClipFraction() {
        return clipFraction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clipFraction >= 1f) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipRect(0, 0, getWidth() * clipFraction, getHeight());
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
