package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Layout resources of the font picker screens.
 */
public final class FontLayouts {

    private FontLayouts() {
    }

    public static final int ob_font_download_fragment = R.layout.ob_font_download_fragment;
}
