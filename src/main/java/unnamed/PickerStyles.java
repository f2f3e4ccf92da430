package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Styles of the icon picker, under the names the code uses. Each is the app's own resource id.
 */
public final class PickerStyles {
    private PickerStyles() {
    }

    public static final int ObIconspicker_ThemeOverlay_App_MaterialAlertDialog = R.style.ObIconspicker_ThemeOverlay_App_MaterialAlertDialog;
}
