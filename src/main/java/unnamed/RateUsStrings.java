/*
 * Gives the rate-us dialog code one holder for its string resource ids, with one static int for
 * each R.string entry of the same name. Each field is only an id, and it becomes text when a
 * Context resolves it. Adding a string here takes both the resource and a matching field, because
 * each right-hand side must name an existing R.string entry or the class will not compile.
 */
package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Strings of the rate-us dialogs, under the names the code uses. Each is the app's own resource id.
 */
public final class RateUsStrings {
    /**
     * The private constructor means no instance can be made from outside, so the fields are only
     * reached statically.
     */
    private RateUsStrings() {
    }

    /**
     * Each value is the id itself, not the text: Context.getString(id) or TextView.setText(id)
     * looks up the localized string for the current configuration, so the same field yields
     * different text per locale.
     */
    public static final int obrateus_dialog_confirm_no = R.string.obrateus_dialog_confirm_no;
    public static final int obrateus_dialog_confirm_rating_title = R.string.obrateus_dialog_confirm_rating_title;
    public static final int obrateus_dialog_confirm_yes = R.string.obrateus_dialog_confirm_yes;
    public static final int obrateus_dialog_feedback_hint = R.string.obrateus_dialog_feedback_hint;
    public static final int obrateus_dialog_full_screen_confirm_sub_title = R.string.obrateus_dialog_full_screen_confirm_sub_title;
    public static final int obrateus_dialog_rate = R.string.obrateus_dialog_rate;
    public static final int obrateus_dialog_send_feedback = R.string.obrateus_dialog_send_feedback;
    public static final int obrateus_dialog_sub_title_feedback = R.string.obrateus_dialog_sub_title_feedback;
    public static final int obrateus_dialog_sub_title_rate = R.string.obrateus_dialog_sub_title_rate;
    /**
     * This variant of the rate sub-title exists as its own resource, separate from the plain rate
     * sub-title above.
     */
    public static final int obrateus_dialog_sub_title_rate_after_purchase = R.string.obrateus_dialog_sub_title_rate_after_purchase;
    public static final int obrateus_dialog_title_feedback = R.string.obrateus_dialog_title_feedback;
    public static final int obrateus_dialog_title_rate = R.string.obrateus_dialog_title_rate;
    /**
     * This single entry uses the ob_rate_us prefix instead of obrateus; the field name copies its
     * resource name exactly, as all the others do.
     */
    public static final int ob_rate_us_dialog_err_no_app_found = R.string.ob_rate_us_dialog_err_no_app_found;
    /**
     * The bottom group holds a title and a sub-title for each star count from one to five, a
     * general sub-title, five one-word labels and two submit labels.
     */
    public static final int obrateus_dialog_bottom_bed = R.string.obrateus_dialog_bottom_bed;
    public static final int obrateus_dialog_bottom_excellent = R.string.obrateus_dialog_bottom_excellent;
    public static final int obrateus_dialog_bottom_five_star_title = R.string.obrateus_dialog_bottom_five_star_title;
    public static final int obrateus_dialog_bottom_four_star_title = R.string.obrateus_dialog_bottom_four_star_title;
    public static final int obrateus_dialog_bottom_good = R.string.obrateus_dialog_bottom_good;
    public static final int obrateus_dialog_bottom_okay = R.string.obrateus_dialog_bottom_okay;
    public static final int obrateus_dialog_bottom_one_start_title = R.string.obrateus_dialog_bottom_one_start_title;
    public static final int obrateus_dialog_bottom_sub_five_star_title = R.string.obrateus_dialog_bottom_sub_five_star_title;
    public static final int obrateus_dialog_bottom_sub_four_star_title = R.string.obrateus_dialog_bottom_sub_four_star_title;
    public static final int obrateus_dialog_bottom_sub_one_star_title = R.string.obrateus_dialog_bottom_sub_one_star_title;
    public static final int obrateus_dialog_bottom_sub_three_star_title = R.string.obrateus_dialog_bottom_sub_three_star_title;
    public static final int obrateus_dialog_bottom_sub_title = R.string.obrateus_dialog_bottom_sub_title;
    public static final int obrateus_dialog_bottom_sub_two_star_title = R.string.obrateus_dialog_bottom_sub_two_star_title;
    public static final int obrateus_dialog_bottom_submit_feedback = R.string.obrateus_dialog_bottom_submit_feedback;
    public static final int obrateus_dialog_bottom_submit_go_rating = R.string.obrateus_dialog_bottom_submit_go_rating;
    public static final int obrateus_dialog_bottom_terrible = R.string.obrateus_dialog_bottom_terrible;
    public static final int obrateus_dialog_bottom_three_start_title = R.string.obrateus_dialog_bottom_three_start_title;
    public static final int obrateus_dialog_bottom_two_start_title = R.string.obrateus_dialog_bottom_two_start_title;
    public static final int obrateus_dialog_confirm_lottie_rating_title = R.string.obrateus_dialog_confirm_lottie_rating_title;
    /**
     * The threshold group has its own title and sub-title, apart from the plain rate title and
     * sub-title.
     */
    public static final int obrateus_dialog_threshold_sub_title_rate = R.string.obrateus_dialog_threshold_sub_title_rate;
    public static final int obrateus_dialog_threshold_title_rate = R.string.obrateus_dialog_threshold_title_rate;
    public static final int obrateus_err_string_lenght = R.string.obrateus_err_string_lenght;
    /**
     * The hope group mirrors the bottom group with one title and one sub-title per star count,
     * plus a general title and texts before and after the threshold. Spellings match the resource
     * names, so changing one here alone breaks the R reference.
     */
    public static final int obrateus_hope_bsd_five_star_sub_title = R.string.obrateus_hope_bsd_five_star_sub_title;
    public static final int obrateus_hope_bsd_five_star_title = R.string.obrateus_hope_bsd_five_star_title;
    public static final int obrateus_hope_bsd_four_star_sub_title = R.string.obrateus_hope_bsd_four_star_sub_title;
    public static final int obrateus_hope_bsd_four_star_title = R.string.obrateus_hope_bsd_four_star_title;
    public static final int obrateus_hope_bsd_one_star_sub_title = R.string.obrateus_hope_bsd_one_star_sub_title;
    public static final int obrateus_hope_bsd_one_star_title = R.string.obrateus_hope_bsd_one_star_title;
    public static final int obrateus_hope_bsd_text_after_threshould = R.string.obrateus_hope_bsd_text_after_threshould;
    public static final int obrateus_hope_bsd_text_before_threshould = R.string.obrateus_hope_bsd_text_before_threshould;
    public static final int obrateus_hope_bsd_three_star_sub_title = R.string.obrateus_hope_bsd_three_star_sub_title;
    public static final int obrateus_hope_bsd_three_star_title = R.string.obrateus_hope_bsd_three_star_title;
    public static final int obrateus_hope_bsd_title = R.string.obrateus_hope_bsd_title;
    public static final int obrateus_hope_bsd_two_star_sub_title = R.string.obrateus_hope_bsd_two_star_sub_title;
    public static final int obrateus_hope_bsd_two_star_title = R.string.obrateus_hope_bsd_two_star_title;
}
