package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Colours of the font picker (the app's R.color values).
 */
public final class FontColors {
    private FontColors() {
    }

    public static final int colorAccent = R.color.colorAccent;
    public static final int obFontColorEnd = R.color.obFontColorEnd;
    public static final int obFontColorStart = R.color.obFontColorStart;
}
