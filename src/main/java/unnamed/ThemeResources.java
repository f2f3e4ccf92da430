package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Theme resources of the font picker screens: dialog styles and the progress colours.
 */
public final class ThemeResources {

    private ThemeResources() {
    }

    public static final int obFontPickerProgressDialog = R.style.obFontPickerProgressDialog;
    public static final int ObFontThemeOverlay_App_MaterialAlertDialog = R.style.ObFontThemeOverlay_App_MaterialAlertDialog;
    public static final int obFontColorStart = R.color.obFontColorStart;
    public static final int colorAccent = R.color.colorAccent;
    public static final int obFontColorEnd = R.color.obFontColorEnd;
}
