/*
 * Gives the app's R.string ids the names the font screens use, so those screens take every string
 * id they need from this one class; it holds only static constants. The first entry is the
 * app-wide name rather than a font screen string, and the last four serve the permission prompt
 * and its settings and cancel buttons.
 */
package unnamed;

import com.bg.socialcardmaker.R;

/**
 * String ids of the font picker screens.
 */
public abstract class FontStrings {
    public static final int app_name = R.string.app_name;
    public static final int ob_font_custom_success = R.string.ob_font_custom_success;
    /**
     * The four delete-recent-tag entries are the title, message and two button labels of one
     * confirmation dialog.
     */
    public static final int ob_font_delete_recent_tag_dialog_msg = R.string.ob_font_delete_recent_tag_dialog_msg;
    public static final int ob_font_delete_recent_tag_dialog_title = R.string.ob_font_delete_recent_tag_dialog_title;
    public static final int ob_font_delete_recent_tag_text_cancel = R.string.ob_font_delete_recent_tag_text_cancel;
    public static final int ob_font_delete_recent_tag_text_delete = R.string.ob_font_delete_recent_tag_text_delete;
    public static final int ob_font_download_success = R.string.ob_font_download_success;
    public static final int ob_font_downloading = R.string.ob_font_downloading;
    public static final int ob_font_err_error_list = R.string.ob_font_err_error_list;
    public static final int ob_font_err_exist = R.string.ob_font_err_exist;
    public static final int ob_font_err_try_again = R.string.ob_font_err_try_again;
    public static final int ob_font_err_valid_font = R.string.ob_font_err_valid_font;
    public static final int ob_font_failed_choose_font = R.string.ob_font_failed_choose_font;
    public static final int ob_font_search_title = R.string.ob_font_search_title;
    public static final int ob_font_need_permission = R.string.ob_font_need_permission;
    public static final int ob_font_permission_mgs = R.string.ob_font_permission_mgs;
    public static final int ob_font_go_to_setting = R.string.ob_font_go_to_setting;
    public static final int ob_font_cancel = R.string.ob_font_cancel;
}
