package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Pattern border drawables of the colour picker, under the names the code uses. Each is the app's own resource id.
 */
public final class ObColorResources {
    private ObColorResources() {
    }

    public static final int ob_cs_bkg_pattern_border_default = R.drawable.ob_cs_bkg_pattern_border_default;
    public static final int ob_cs_bkg_pattern_border_disselected = R.drawable.ob_cs_bkg_pattern_border_disselected;
    public static final int ob_cs_select_bkg_pattern_border = R.drawable.ob_cs_select_bkg_pattern_border;
    public static final int ob_cs_select_bkg_pattern_border_white_2_radius = R.drawable.ob_cs_select_bkg_pattern_border_white_2_radius;
}
