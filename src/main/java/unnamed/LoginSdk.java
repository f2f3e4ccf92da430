package unnamed;

import android.app.Activity;

import com.facebook.FacebookSdk;

/**
 * Starts the Facebook login SDK the first time a sign-in screen opens. Later calls do nothing.
 */
public final class LoginSdk {

    private LoginSdk() {
    }

    public static void initialize(Activity activity) {
        if (activity == null) {
            return;
        }
        if (!FacebookSdk.isFullyInitialized()) {
            FacebookSdk.fullyInitialize();
        }
    }
}
