package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Boolean resources of the rate-us dialog.
 */
public final class RateUsBools {
    /** True in the sw600dp (tablet) resources. */
    public static final int isTablet = R.bool.isTablet;

    private RateUsBools() {
    }
}
