package unnamed;

import com.bg.socialcardmaker.R;

/**
 * String resources of the shape crop and colour picker screens.
 */
public final class ObColorStrings {

    private ObColorStrings() {
    }

    public static final int app_name = R.string.app_name;
    public static final int ob_cs_err_error_list = R.string.ob_cs_err_error_list;
}
