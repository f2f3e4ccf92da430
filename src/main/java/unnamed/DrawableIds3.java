package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Drawables of the ad placeholders, under the names the code uses. Each is the app's own resource id.
 */
public final class DrawableIds3 {
    private DrawableIds3() {
    }

    public static final int ob_admob_ad_google_play = R.drawable.ob_admob_ad_google_play;
}
