package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Strings of the custom-size and pattern screens, under the names the code uses. Each is the app's own resource id.
 */
public final class Strings {
    private Strings() {
    }

    public static final int ob_cs_dialog_cancel = R.string.ob_cs_dialog_cancel;
    public static final int ob_cs_dialog_description = R.string.ob_cs_dialog_description;
    public static final int ob_cs_dialog_ok = R.string.ob_cs_dialog_ok;
    public static final int ob_cs_dialog_title = R.string.ob_cs_dialog_title;
    public static final int ob_cs_loading_ad = R.string.ob_cs_loading_ad;
    public static final int ob_cs_please_wait = R.string.ob_cs_please_wait;
}
