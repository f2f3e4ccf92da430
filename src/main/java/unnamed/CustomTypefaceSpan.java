/*
 * Text span that applies a fixed Typeface both when measuring and when drawing, so layout width
 * and drawn glyphs use the same face.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class CustomTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    public static void applyTypeface(TextPaint textPaint, Typeface typeface) {
        Typeface typeface2 = textPaint.getTypeface();
        // Style bit 1 is bold; if the paint's current face is bold and the new one is not, fake
        // bold keeps the weight. Example: current 1, new 0 gives 1 & ~0 & 1 = 1. A null current
        // face counts as style 0.
        if (((typeface2 != null ? typeface2.getStyle() : 0) & (~typeface.getStyle()) & 1) != 0) {
            textPaint.setFakeBoldText(true);
        }
        textPaint.setTypeface(typeface);
    }

    @Override // android.text.style.TypefaceSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }

    @Override // android.text.style.TypefaceSpan, android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }
}
