package unnamed;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Holds the app's consent information from the User Messaging Platform: whether the user's consent
 * for ads is known, required or given, and so whether ads may be requested.
 */
public final class ConsentManager {
    private static ConsentManager instance;

    public final ConsentInformation consentInformation;

    private ConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /** The one instance, made from the application context on the first call. */
    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context.getApplicationContext());
        }
        return instance;
    }
}
