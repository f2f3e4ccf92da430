package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Strings of the shape-crop list (the app's R.string values).
 */
public final class ShapeCropStringRes {
    private ShapeCropStringRes() {
    }

    public static final int ob_cs_err_no_internet = R.string.ob_cs_err_no_internet;
}
