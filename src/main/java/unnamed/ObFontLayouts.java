package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Layouts of the font picker, under the names the code uses. Each is the app's own resource id.
 */
public final class ObFontLayouts {
    private ObFontLayouts() {
    }

    public static final int ob_font_base_activity = R.layout.ob_font_base_activity;
}
