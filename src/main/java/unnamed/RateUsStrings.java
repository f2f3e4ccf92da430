package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Strings of the rate-us dialogs, under the names the code uses. Each is the app's own resource id.
 */
public final class RateUsStrings {
    private RateUsStrings() {
    }

    public static final int obrateus_dialog_confirm_no = R.string.obrateus_dialog_confirm_no;
    public static final int obrateus_dialog_confirm_rating_title = R.string.obrateus_dialog_confirm_rating_title;
    public static final int obrateus_dialog_confirm_yes = R.string.obrateus_dialog_confirm_yes;
    public static final int obrateus_dialog_feedback_hint = R.string.obrateus_dialog_feedback_hint;
    public static final int obrateus_dialog_full_screen_confirm_sub_title = R.string.obrateus_dialog_full_screen_confirm_sub_title;
    public static final int obrateus_dialog_rate = R.string.obrateus_dialog_rate;
    public static final int obrateus_dialog_send_feedback = R.string.obrateus_dialog_send_feedback;
    public static final int obrateus_dialog_sub_title_feedback = R.string.obrateus_dialog_sub_title_feedback;
    public static final int obrateus_dialog_sub_title_rate = R.string.obrateus_dialog_sub_title_rate;
    public static final int obrateus_dialog_sub_title_rate_after_purchase = R.string.obrateus_dialog_sub_title_rate_after_purchase;
    public static final int obrateus_dialog_title_feedback = R.string.obrateus_dialog_title_feedback;
    public static final int obrateus_dialog_title_rate = R.string.obrateus_dialog_title_rate;
}
