package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Layouts of the icon picker (the app's R.layout values).
 */
public final class IconPickerLayouts {
    private IconPickerLayouts() {
    }

    public static final int ob_iconspicker_iconadpater = R.layout.ob_iconspicker_iconadpater;
}
