package unnamed;

import com.bg.socialcardmaker.R;

/**
 * The app's boolean resources used by code.
 */
public final class BoolResources {

    private BoolResources() {
    }

    /** True in the sw600dp (tablet) configuration. */
    public static final int isTablet = R.bool.isTablet;
}
