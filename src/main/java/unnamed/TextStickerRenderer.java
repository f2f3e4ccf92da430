/*
 * Draws either one text sticker or one bitmap sticker onto a Canvas. The constructor reads line
 * spacing from the theme, derives a stroke width from screen density and prepares three paints.
 * With isText, draw renders two StaticLayouts at drawX, drawY with an optional background box and
 * one outline or shadow style. Without it, draw scales bitmap into bitmapBounds. The layouts,
 * bitmap and bounds are assigned by other code and must be set before draw.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class TextStickerRenderer {
    public final float strokeWidth;
    public final float shadowBlur;
    public final float shadowOffset;
    public final float lineSpacingMultiplier;
    public final float lineSpacingExtra;
    public final TextPaint textPaint;
    public final Paint backgroundPaint;
    public final Paint bitmapPaint;
    public int gravity;
    public Bitmap bitmap;
    public int backgroundColor;
    public int backgroundPadding;
    public int backgroundAlpha;
    public float rotation;
    public Rect bitmapBounds;
    public float scale;

    public CharSequence text;
    public float textSizePx;
    public int textColor;
    public float spacingExtra;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowType;
    public int strokeColor;

    public StaticLayout textLayout;
    public StaticLayout outlineLayout;
    public int drawX;
    public int drawY;
    public int maxWidth;
    public int paddingX;
    public int maxHeight;
    public int paddingY;
    public int lineCount;
    public Layout.Alignment alignment;
    public int maxLines;


    public TextStickerRenderer(Context context) {
        TypedArray attrs =
                context.obtainStyledAttributes(
                        null, new int[] {android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);
        // When the theme supplies no value, extra spacing falls back to 0 px and the multiplier to
        // 1.
        lineSpacingExtra = attrs.getDimensionPixelSize(0, 0);
        lineSpacingMultiplier = attrs.getFloat(1, 1);
        attrs.recycle();
        float gdd = context.getResources().getDisplayMetrics().densityDpi;
        // This is 2 dp rounded to whole pixels; at 480 dpi, 480 * 2 / 160 = 6 px. Shadow blur and
        // offset reuse the same value.
        this.strokeWidth = Math.round(gdd * 2.0f / 160.0f);
        this.shadowBlur = this.strokeWidth;
        this.shadowOffset = this.strokeWidth;

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

    }


    public void draw(Canvas canvas, boolean isText) {
        if (isText) {
            StaticLayout layout = this.textLayout;
            StaticLayout outlineLayout = this.outlineLayout;
            if (layout == null || outlineLayout == null) {
                return;
            }

            // The save and restore around the translate leave the caller's canvas matrix unchanged
            // after drawing.
            final int saveCount = canvas.save();
            canvas.translate(drawX, drawY);

            // The box is drawn only for a color with nonzero alpha. It extends backgroundPadding
            // past each side of the layout and spans its full height.
            if (Color.alpha(backgroundColor) > 0) {
                backgroundPaint.setColor(backgroundColor);
                canvas.drawRect(
                        -backgroundPadding,
                        0,
                        layout.getWidth() + backgroundPadding,
                        layout.getHeight(),
                        backgroundPaint);
            }
            // Type 1 sets a round-joined stroke in strokeColor and draws outlineLayout before the
            // text. Type 2 sets a shadow offset down and right. Types 3 and 4 draw outlineLayout
            // with one shadow, then set the opposite shadow for the main text. Any other type
            // draws plain text.
            if (shadowType == 1) {
                textPaint.setStrokeJoin(Paint.Join.ROUND);
                textPaint.setStrokeWidth(strokeWidth);
                textPaint.setColor(strokeColor);
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                outlineLayout.draw(canvas);
            } else if (shadowType == 2) {
                textPaint.setShadowLayer(shadowBlur, shadowOffset, shadowOffset, strokeColor);
            } else if (shadowType == 3 || shadowType == 4) {
                // Type 3 puts white up-left and strokeColor down-right; type 4 swaps them.
                // Example: shadowBlur 6 gives offsets -3 and +3.
                boolean shadowOnBottom = shadowType == 3;
                float shadowRadius = shadowBlur;
                int topShadowColor = shadowOnBottom ? Color.WHITE : strokeColor;
                int bottomShadowColor = shadowOnBottom ? strokeColor : Color.WHITE;
                float topShadowOffset = -(shadowRadius / 2.0f);
                float bottomShadowOffset = (shadowRadius / 2.0f);

                textPaint.setColor(textColor);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setShadowLayer(shadowRadius, topShadowOffset, topShadowOffset, topShadowColor);
                this.outlineLayout.draw(canvas);

                textPaint.setShadowLayer(
                        shadowRadius, bottomShadowOffset, bottomShadowOffset, bottomShadowColor);
            }

            // Color and style are reset after any outline pass so the main layout draws in
            // textColor with a plain fill.
            textPaint.setColor(this.textColor);
            textPaint.setStyle(Paint.Style.FILL);
            layout.draw(canvas);

            // The shadow is cleared so types 2, 3 and 4 do not carry over into the next use of
            // textPaint.
            textPaint.setShadowLayer(0, 0, 0, 0);
            canvas.restoreToCount(saveCount);
        } else {

            // These calls throw NullPointerException when bounds or bitmap is unset, before
            // drawBitmap runs.
            this.bitmapBounds.getClass();
            this.bitmap.getClass();
            // The null source rect draws the whole bitmap, scaled into bitmapBounds with
            // filtering.
            canvas.drawBitmap(this.bitmap, null, this.bitmapBounds, bitmapPaint);
        }
    }
}
