/*
 * Draws one glyph pair from a shared character array as a text span, sizing it from the glyph's
 * stored metrics. getSize computes a ratio from the paint's font height to the glyph's stored
 * height, scales the stored width by it and keeps the result in width. draw then uses that width
 * for the background rectangle and draws the two characters with the data source's typeface. The
 * paint's typeface, color and style are each put back after use.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class FontGlyphSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt tmpFontMetrics = new Paint.FontMetricsInt();
    public final GlyphRasterizer rasterizer;
    /**
     * Scaled width from the last getSize; draw reads it, so -1 stays until getSize runs.
     */
    public short width = -1;
    public float ratio = 1.0f;
    /**
     * Reused across draw calls so that styling never alters the caller's paint.
     */
    public TextPaint workPaint;

    public FontGlyphSpan(GlyphRasterizer rasterizer) {
        Checks.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint;
        Paint drawPaint;
        Paint paint2 = paint;
        if (charSequence instanceof Spanned) {
            CharacterStyle[] characterStyleArr = ((Spanned) charSequence).getSpans(start, end, CharacterStyle.class);
            // With no other character styles on the range, the given paint is used as it stands.
            if (characterStyleArr.length == 0 || (characterStyleArr.length == 1 && characterStyleArr[0] == this)) {
                textPaint = paint2 instanceof TextPaint ? (TextPaint) paint2 : null;
            } else {
                TextPaint textPaint3 = this.workPaint;
                if (textPaint3 == null) {
                    textPaint3 = new TextPaint();
                    this.workPaint = textPaint3;
                }
                // Copies the base paint, then lets each overlapping style apply its color and
                // other state.
                textPaint3.set(paint2);
                for (CharacterStyle style : characterStyleArr) {
                    style.updateDrawState(textPaint3);
                }
                textPaint = textPaint3;
            }
        } else {
            textPaint = paint2 instanceof TextPaint ? (TextPaint) paint2 : null;
        }
        // A nonzero bgColor is painted as a filled rect that spans the span's width and the full
        // line height, from top to bottom.
        if (!(textPaint == null || textPaint.bgColor == 0)) {
            float right = x + ((float) this.width);
            int color = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, (float) top, right, (float) bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }
        EmojiManager.getInstance().getClass();
        float baseline = (float) y;
        if (textPaint != null) {
            drawPaint = textPaint;
        } else {
            drawPaint = paint2;
        }
        GlyphRasterizer rasterizer = this.rasterizer;
        LoadContext loadContext = rasterizer.dataSource;
        Typeface typeface = (Typeface) loadContext.typeface;
        Typeface typeface2 = drawPaint.getTypeface();
        // The data source's typeface is swapped in just for this draw and restored after it.
        drawPaint.setTypeface(typeface);
        // Draws two chars starting at index * 2; index 3 draws chars 6 and 7.
        canvas.drawText((char[]) loadContext.chars, rasterizer.index * 2, 2, x, baseline, drawPaint);
        drawPaint.setTypeface(typeface2);
    }

    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt fontMetricsInt2 = this.tmpFontMetrics;
        paint.getFontMetricsInt(fontMetricsInt2);
        // Example: ascent -40 and descent 10 give a font height of 50.
        float abs = ((float) Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent)) * 1.0f;
        GlyphRasterizer rasterizer = this.rasterizer;
        ValueIteratorBase orCreateTable = rasterizer.getOrCreateTable();
        // Slot 14 of the glyph table holds a short; an offset of 0 means it is absent and reads as
        // 0.
        int heightOffset = orCreateTable.fieldOffset(14);
        // With a stored height of 100 the ratio is 50 / 100 = 0.5.
        this.ratio = abs / ((float) (heightOffset != 0 ? ((ByteBuffer) orCreateTable.buffer).getShort(heightOffset + orCreateTable.bufferPosition) : 0));
        ValueIteratorBase orCreateTable2 = rasterizer.getOrCreateTable();
        int unusedHeightOffset = orCreateTable2.fieldOffset(14);
        if (unusedHeightOffset != 0) {
            ((ByteBuffer) orCreateTable2.buffer).getShort(unusedHeightOffset + orCreateTable2.bufferPosition);
        }
        ValueIteratorBase orCreateTable3 = rasterizer.getOrCreateTable();
        int widthOffset = orCreateTable3.fieldOffset(12);
        // A stored width of 120 then scales to 60, cut to an int and then to a short.
        int size = (int) (((float) (widthOffset != 0 ? ((ByteBuffer) orCreateTable3.buffer).getShort(widthOffset + orCreateTable3.bufferPosition) : 0)) * this.ratio);
        this.width = (short) size;
        // Copies the paint's own metrics into the caller's, so the line height is left as it was.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetricsInt2.ascent;
            fontMetricsInt.descent = fontMetricsInt2.descent;
            fontMetricsInt.top = fontMetricsInt2.top;
            fontMetricsInt.bottom = fontMetricsInt2.bottom;
        }
        return this.width;
    }
}
