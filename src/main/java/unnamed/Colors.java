package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Colour resources used by the shape crop screen.
 */
public final class Colors {
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int obCShapeTransBGColor = R.color.obCShapeTransBGColor;

    private Colors() {
    }
}
