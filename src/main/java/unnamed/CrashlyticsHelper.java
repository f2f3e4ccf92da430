package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Sends a note or a caught error to Crashlytics.
 */
public final class CrashlyticsHelper {
    private CrashlyticsHelper() {
    }

    public static void log(String message, FirebaseCrashlytics crashlytics) {
        if (crashlytics != null && message != null) {
            crashlytics.log(message);
        }
    }

    /** Records the message as a non-fatal exception. */
    public static void logException(String message, FirebaseCrashlytics crashlytics) {
        if (crashlytics != null && message != null) {
            crashlytics.recordException(new Exception(message));
        }
    }
}
