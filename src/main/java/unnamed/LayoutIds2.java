package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Layout ids of the ad views.
 */
public abstract class LayoutIds2 {
    public static final int ob_admob_ad_banner_view_fix_height = R.layout.ob_admob_ad_banner_view_fix_height;
    public static final int ob_admob_ad_large_home_native = R.layout.ob_admob_ad_large_home_native;
    public static final int ob_admob_ad_large_native = R.layout.ob_admob_ad_large_native;
}
