/*
 * Holds constants only, each copying one R.layout id under the same name, so code can refer to
 * these layouts through one class instead of through R directly.
 */
package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Layout ids of the font, rate-us, background-remover and social-login modules (the app's R.layout values).
 */
public final class LayoutIds {
    /**
     * Private so the class is never instantiated; every member is static.
     */
    private LayoutIds() {
    }

    /**
     * Rate-us dialog layouts: the bottom-sheet, five-star, full-screen and threshold variants plus
     * the animated ones, listed as the resources name them.
     */
    public static final int include_ob_rate_us_bottom_dialog = R.layout.include_ob_rate_us_bottom_dialog;
    public static final int include_ob_rate_us_dialog_five_star = R.layout.include_ob_rate_us_dialog_five_star;
    public static final int include_ob_rate_us_dialog_full_screen = R.layout.include_ob_rate_us_dialog_full_screen;
    public static final int include_ob_rate_us_dialog_konfttie = R.layout.include_ob_rate_us_dialog_konfttie;
    public static final int include_ob_rate_us_dialog_lottie = R.layout.include_ob_rate_us_dialog_lottie;
    public static final int include_ob_rate_us_dialog_threshold = R.layout.include_ob_rate_us_dialog_threshold;
    /**
     * The hope rate-us variants each come in a phone layout and a separate _tablet layout, so the
     * caller picks the id by device type.
     */
    public static final int include_ob_rate_us_hope_bottom_dialog = R.layout.include_ob_rate_us_hope_bottom_dialog;
    public static final int include_ob_rate_us_hope_bottom_dialog_tablet = R.layout.include_ob_rate_us_hope_bottom_dialog_tablet;
    public static final int include_ob_rate_us_hope_v2_bottom_dialog = R.layout.include_ob_rate_us_hope_v2_bottom_dialog;
    public static final int include_ob_rate_us_hope_v2_bottom_dialog_tablet = R.layout.include_ob_rate_us_hope_v2_bottom_dialog_tablet;
    public static final int include_ob_rate_us_hope_v3_bottom_dialog_tablet = R.layout.include_ob_rate_us_hope_v3_bottom_dialog_tablet;
    public static final int item_hope_rate_suggestion = R.layout.item_hope_rate_suggestion;
    /**
     * Help dialog of the background remover.
     */
    public static final int ob_bg_remover_dialog_help = R.layout.ob_bg_remover_dialog_help;
    /**
     * Font module screens: search history card, download dialog with a native ad, filter popup
     * window and the search fragment.
     */
    public static final int ob_font_card_search_history = R.layout.ob_font_card_search_history;
    public static final int ob_font_download_native_ad_dialog = R.layout.ob_font_download_native_ad_dialog;
    public static final int ob_font_popup_filter_window = R.layout.ob_font_popup_filter_window;
    public static final int ob_font_search_fragment_layout = R.layout.ob_font_search_fragment_layout;
    /**
     * Web view screens used by the social login module.
     */
    public static final int obsociallogin_activity_linkedin_webview = R.layout.obsociallogin_activity_linkedin_webview;
    public static final int obsociallogin_activity_twitter_webview = R.layout.obsociallogin_activity_twitter_webview;

    // Layout ids of the ad views.
    public static final int ob_admob_ad_banner_view_fix_height = R.layout.ob_admob_ad_banner_view_fix_height;
    public static final int ob_admob_ad_large_home_native = R.layout.ob_admob_ad_large_home_native;
    public static final int ob_admob_ad_large_native = R.layout.ob_admob_ad_large_native;
}
