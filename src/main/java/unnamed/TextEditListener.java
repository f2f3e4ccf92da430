package unnamed;

import android.graphics.Typeface;

/**
 * An editor that applies a font picked in the font list to the selected text.
 */
public interface TextEditListener {
    /** Applies the font at position (file or URL fontUrl, already loaded as typeface). */
    void applyFont(int position, String fontUrl, Typeface typeface);

    /** Applies the font to a styled text preset (header, sub-header...). */
    void applyStyleFont(int position, String fontUrl, Typeface typeface);
}
