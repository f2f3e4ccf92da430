package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Layouts of the font picker (the app's R.layout values).
 */
public final class Layouts {
    private Layouts() {
    }

    public static final int ob_font_how_to_use_item = R.layout.ob_font_how_to_use_item;
}
