/*
 * Span that applies one fixed Typeface to the text it covers.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TypefaceOverrideSpan extends MetricAffectingSpan {
   public final Typeface typeface;

   public TypefaceOverrideSpan(Typeface typeface) {
      this.typeface = typeface;
   }

   @Override
   public final void updateDrawState(TextPaint paint) {
      paint.setTypeface(this.typeface);
   }

   @Override
   public final void updateMeasureState(TextPaint paint) {
      // Setting the typeface in the measure pass too makes layout measure with the same typeface
      // that drawing uses.
      paint.setTypeface(this.typeface);
   }
}
