/*
 * Draws a blurred drop shadow under this FrameLayout's children. On each shadowed draw,
 * dispatchDraw renders the children into an offscreen bitmap the size of the last measured bounds.
 * It blurs their alpha into a mask, tints the mask and shifts it by shadowDx/shadowDy, then paints
 * it before drawing the children on top. The shadow setters clamp their input and call
 * updateShadow, which derives the offset and pads the layout to leave room for the blur.
 */
package com.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.StyleableAttrs;

public class ShadowLayout extends FrameLayout {

    /**
     * Serves as the layer paint and as the tint for the mask and the finished shadow bitmap, so
     * its colour is rewritten twice in each shadowed draw.
     */
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Rect bounds = new Rect();
    /**
     * Custom insets used only by updateShadow; when all four are zero it pads every side by the
     * shadow radius instead.
     */
    public int topPadding, rightPadding, bottomPadding, leftPadding;
    public int shadowColor, shadowAlpha;
    public float shadowRadius, shadowAngle, shadowDistance;
    public Bitmap shadowBitmap;
    public final Canvas shadowCanvas = new Canvas();
    public float shadowDx, shadowDy;
    public boolean isShadowed;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Draw this view through a hardware layer using the shadow paint.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, shadowPaint);

        // Index 4 enables the shadow (default on), 3 is the radius (30), 2 the distance (15), 0
        // the angle (45) and 1 the colour (dark gray).
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ShadowLayout);
        try {
            setIsShadowed(a.getBoolean(4, true));
            setShadowRadius(a.getDimension(3, 30));
            setShadowDistance(a.getDimension(2, 15));
            setShadowAngle(a.getInteger(0, 45));
            setShadowColor(a.getColor(1, Color.DKGRAY));
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shadowBitmap != null) {
            shadowBitmap.recycle();
            shadowBitmap = null;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // WxH of this layout
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            int w = getMeasuredWidth(), h = getMeasuredHeight();
            bounds.set(0, 0, w, h);
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (isShadowed) {
            // createBitmap rejects a zero size, so before the first non-empty measure a 1x1 bitmap
            // is used instead.
            if (bounds.width() != 0 && bounds.height() != 0) {
                shadowBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
                Canvas c = shadowCanvas;
                c.setBitmap(shadowBitmap);
                super.dispatchDraw(c);

                // Extract the blurred alpha of the children as the shadow
                Paint blurPaint = new Paint();
                blurPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL));
                int[] offset = new int[2];
                // The blurred mask is larger than its source, and offset receives where its
                // top-left sits relative to the source, negative where the blur spreads past the
                // edges.
                Bitmap b = shadowBitmap.extractAlpha(blurPaint, offset);
                if (b != null) {
                    // Clear the canvas before draw the shadow's rect
                    c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    shadowPaint.setColor(Color.argb(
                            shadowAlpha,
                            Color.red(shadowColor),
                            Color.green(shadowColor),
                            Color.blue(shadowColor)));
                    // The cleared bitmap now holds the tinted mask at offset plus the shadow
                    // shift; with an offset of (-30, -30) and a shift of (10.61, 10.61) it lands
                    // at (-19.39, -19.39).
                    c.drawBitmap(b, offset[0] + shadowDx, offset[1] + shadowDy, shadowPaint);
                    b.recycle();
                }
            } else {
                shadowBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

            // Full opacity here keeps the alpha already baked into the bitmap instead of applying
            // shadowAlpha a second time.
            shadowPaint.setColor(Color.argb(255,
                    Color.red(shadowColor),
                    Color.green(shadowColor),
                    Color.blue(shadowColor)));

            if (shadowBitmap != null && !shadowBitmap.isRecycled()) {
                canvas.drawBitmap(shadowBitmap, 0, 0, shadowPaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public float getShadowAngle() {
        return shadowAngle;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getShadowDistance() {
        return shadowDistance;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public void setIsShadowed(boolean enabled) {
        isShadowed = enabled;
        postInvalidate();
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setmInvalidateShadow(boolean b) {
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public void setShadowAngle(float shadowAngle) {
        // Clamped to 0..360 degrees, so 400 becomes 360 and -10 becomes 0.
        this.shadowAngle = Math.max(0, Math.min(shadowAngle, 360));
        updateShadow();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        shadowAlpha = Color.alpha(shadowColor);
        updateShadow();
    }

    public void setShadowDistance(float shadowDistance) {
        this.shadowDistance = shadowDistance;
        updateShadow();
    }

    public void setShadowRadius(float shadowRadius) {
        // BlurMaskFilter rejects a radius of zero or less, so 0.1 is the floor; updateShadow
        // truncates it to a padding of 0.
        this.shadowRadius = Math.max(0.1f, shadowRadius);
        updateShadow();
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public final void updateShadow() {
        // In screen coordinates y grows downward, so 0 degrees points right and 90 points down;
        // distance 15 at 45 degrees gives about 10.61 on each axis.
        shadowDx = (float) (shadowDistance * Math.cos(Math.toRadians(shadowAngle)));
        shadowDy = (float) (shadowDistance * Math.sin(Math.toRadians(shadowAngle)));

        if (leftPadding == 0 && rightPadding == 0 && topPadding == 0 && bottomPadding == 0) {
            int padding = (int) shadowRadius;
            // Insetting the children by the truncated radius keeps their blur inside the view; a
            // radius of 30.7 gives a padding of 30.
            setPadding(padding, padding, padding, padding);
        } else {
            setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        }
        super.requestLayout();
    }
}
