package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Draws a font family's name in the family's own typeface (made beforehand by the font screen),
 * falling back to the default typeface while it is not ready.
 */
public final class FontPreviewLoader {

    public void showPreview(TextView view, FontFamily2 family) {
        if (view == null || family == null) {
            return;
        }
        view.setText(family.getName() == null ? "" : family.getName());
        Typeface typeface = family.getTypeface();
        view.setTypeface(typeface != null ? typeface : Typeface.DEFAULT);
    }
}
