package unnamed;

import com.bg.socialcardmaker.R;

/**
 * String resources of the shape crop screens (tab titles and the offline message).
 */
public final class ShapeCropStrings {
    public static final int ob_cs_color = R.string.ob_cs_color;
    public static final int ob_cs_gradients = R.string.ob_cs_gradients;
    public static final int ob_cs_pattern = R.string.ob_cs_pattern;
    public static final int ob_cs_err_no_internet = R.string.ob_cs_err_no_internet;

    private ShapeCropStrings() {
    }
}
