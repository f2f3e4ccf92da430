package unnamed;

import android.graphics.Typeface;

/**
 * Receives a font picked for the selected text (request code, font name or path, loaded typeface).
 */
public interface EffectPickerListener {
    void addFontItem(int requestCode, String name, Typeface typeface);
}
