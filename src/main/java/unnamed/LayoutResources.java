package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Layouts of the rate-us and background remover screens, under the names the code uses. Each is the app's own resource id.
 */
public final class LayoutResources {
    private LayoutResources() {
    }

    public static final int include_ob_rate_us_playstore = R.layout.include_ob_rate_us_playstore;
    public static final int ob_bg_remove_first_time_user = R.layout.ob_bg_remove_first_time_user;
    public static final int ob_bg_remover_activity_main = R.layout.ob_bg_remover_activity_main;
}
