/*
 * Gives the icon picker's code one place to take its text ids from: each field copies an R.string
 * id, so passing a field to getString gives the same text as passing the R value.
 */
package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Strings of the icon picker, under the names the code uses. Each is the app's own resource id.
 */
public final class IconPickerStrings {
    /**
     * Private, so the class is never instantiated; it only holds static ids.
     */
    private IconPickerStrings() {
    }

    /**
     * A separate resource from the err_failed_to_pick_img string that the home screen shows when a
     * pick fails.
     */
    public static final int obIconsPicker_err_failed_to_pick_img = R.string.obIconsPicker_err_failed_to_pick_img;
    public static final int obIconsPicker_failed_choose_image = R.string.obIconsPicker_failed_choose_image;
    public static final int obIconsPicker_goto_setting = R.string.obIconsPicker_goto_setting;
    public static final int obIconsPicker_need_permission = R.string.obIconsPicker_need_permission;
    public static final int obIconsPicker_need_permission_message = R.string.obIconsPicker_need_permission_message;
    public static final int obIconsPicker_no_icon_provided = R.string.obIconsPicker_no_icon_provided;
    public static final int obIconsPicker_speech_not_supported = R.string.obIconsPicker_speech_not_supported;
    public static final int obIconsPicker_text_cancel = R.string.obIconsPicker_text_cancel;
}
