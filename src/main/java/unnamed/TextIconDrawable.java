/*
 * Draws one glyph from a caller-supplied TextPaint as a square icon. The character is code point
 * 0xF001 plus the PictogramType ordinal, sized to fill the smaller side of the bounds and
 * centered. draw, setAlpha and the color-filter methods change the paint in place, and setState
 * reapplies the stored alpha to it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

public final class TextIconDrawable extends Drawable {

    public final PictogramType icon;
    public final TextPaint paint;
    public int size = -1;
    public int alpha = 255;
    public final Rect textBounds;

    public TextIconDrawable(final PictogramType icon, final TextPaint paint, final int item_size,
                            final int pAlpha) {
        textBounds = new Rect();
        this.icon = icon;
        this.paint = paint;
        size = item_size;
        // Starts with square bounds of item_size, the same size that getIntrinsicWidth and
        // getIntrinsicHeight report.
        setBounds(0, 0, item_size, item_size);
        invalidateSelf();
        setAlpha(pAlpha);
        invalidateSelf();
    }

    @Override
    public void clearColorFilter() {
        this.paint.setColorFilter(null);
    }

    @Override
    public void draw(final Canvas canvas) {
        final int width = getBounds().width();
        final int height = getBounds().height();
        final float maxFontSize = (float) Math.min(width, height);
        final TextPaint iconPaint = this.paint;
        iconPaint.setTextSize(maxFontSize);
        final String charStr = new String(Character.toChars(icon.ordinal() + 0xF001));
        final Rect bounds = textBounds;
        iconPaint.getTextBounds(charStr, 0, 1, bounds);
        // Computes a baseline that centers the glyph's measured box. Bounds 0..48 and a glyph box
        // of -30..4 (height 34) give 0 + 7 + 34 - 4 = 37, so the ink spans 7..41.
        final float centerY = ((float) getBounds().top + ((float) (height - bounds.height()) / 2.0f) + (float) bounds.height()) - (float) bounds.bottom;
        // x is the horizontal center of the bounds, so the glyph is centered only if the paint
        // uses Paint.Align.CENTER.
        canvas.drawText(charStr, ((float) width / 2.0f) + (float) getBounds().left, centerY, this.paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return this.size;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.size;
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public void setAlpha(int pAlpha) {
        alpha = pAlpha;
        this.paint.setAlpha(pAlpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public boolean setState(int[] state) {
        int oldAlpha = this.paint.getAlpha();
        this.paint.setAlpha(alpha);
        // Reports a change only when the paint's alpha differed from the stored one, for example
        // after the paint was changed elsewhere.
        return oldAlpha != alpha;
    }
}
