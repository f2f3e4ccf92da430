/*
 * Children are first drawn into an offscreen layer, then the mask is drawn into a bitmap the size
 * of the view and blended over them with DST_IN, so only mask-opaque pixels of the children
 * remain. setMask swaps the mask and asks for a redraw.
 */
package com.talrono.obshapecrop.ui.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children show only where the mask drawable is opaque (the shape-crop preview).
 * Without a mask it draws like a plain FrameLayout.
 */
public class ObCShapeMaskableFrameLayout extends FrameLayout {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mask;

    public ObCShapeMaskableFrameLayout(Context context) {
        this(context, null);
    }

    public ObCShapeMaskableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObCShapeMaskableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // DST_IN keeps the children's pixels scaled by the mask's alpha, so transparent mask areas
        // erase them.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        setWillNotDraw(false);
    }

    /** The shape the children are cut to; null removes it. */
    public void setMask(Drawable mask) {
        this.mask = mask;
        invalidate();
    }

    public Drawable getMask() {
        return mask;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Bitmap.createBitmap throws on a zero width or height, so an unlaid-out frame skips
        // masking.
        if (mask == null || getWidth() <= 0 || getHeight() <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer confines DST_IN to the children, leaving whatever was drawn beneath this frame
        // untouched.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // A fresh bitmap every frame: a 1080×1080 view costs 1080*1080*4 = 4,665,600 bytes per
        // draw.
        Bitmap maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(maskBitmap);
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(maskCanvas);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        maskBitmap.recycle();
        // Restoring composites the masked layer back onto the canvas.
        canvas.restoreToCount(layer);
    }
}
