package unnamed;

import android.os.Bundle;

/**
 * Puts one string parameter into an event's bundle and logs the event.
 */
public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    public static void putStringAndLog(Bundle params, String key, String value, String eventName, Bundle eventParams) {
        AnalyticsLogger.logEvent(params, key, value, eventName, eventParams);
    }
}
