package unnamed;

import com.bg.socialcardmaker.R;

/**
 * String ids used by the ad helpers.
 */
public abstract class AdStrings {
    public static final int err_no_app_found = R.string.err_no_app_found;
}
