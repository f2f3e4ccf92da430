package unnamed;

import android.util.Log;

/**
 * Shared helpers of the social login flows: debug logging under a tag.
 */
public final class ObSocialLoginCommonMethods {
    private ObSocialLoginCommonMethods() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
