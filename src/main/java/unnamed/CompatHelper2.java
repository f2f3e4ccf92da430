/*
 * Static helpers that call platform APIs from newer Android releases, namely back-invoked
 * callbacks and typed Bundle.getParcelable, and return plain Object values.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class CompatHelper2 {
    /**
     * Throws ClassCastException when obj is not an OnBackInvokedCallback.
     */
    public static OnBackInvokedCallback toBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, BackCallbackAdapter backCallbackAdapter) {
        // 1000000 is passed as the priority argument.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backCallbackAdapter);
    }

    /**
     * Returns null when the key is absent or holds no value of the requested class.
     */
    public static Object getProviderData(Bundle bundle) {
        return bundle.getParcelable("androidx.identitycredentials.BUNDLE_KEY_PROVIDER_DATA", Intent.class);
    }

    public static Object getProfilePictureUri(Bundle bundle) {
        return bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }
}
