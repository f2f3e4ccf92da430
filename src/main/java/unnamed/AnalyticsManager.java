package unnamed;

import android.os.Bundle;

/**
 * Entry point the phone screens use for analytics events. Events go to the app's analytics sender
 * ({@link TypedHolder#getSharedInstance()}), which checks names and values and adds the shared
 * counters; {@link #getAppComponent()} gives the app's shared helpers (Gson).
 */
public final class AnalyticsManager {

    private static AnalyticsManager instance;

    private AnalyticsManager() {
    }

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    /** The app's shared helper holder (its Gson instances). */
    public static TypedHolder getAppComponent() {
        return TypedHolder.getMainInstance();
    }

    /** Sends the event with the given parameters (null: none). */
    public void sendAnalyticsEvent(String eventName, Bundle params) {
        TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, params);
    }

    /**
     * Two forms: {@code logEvent(bundle, eventName)} sends the event with the bundle's parameters
     * (a null bundle: none); {@code logEvent(eventName, source)} sends the event with its source
     * as "click_from".
     */
    public void logEvent(Object first, String second) {
        if (first == null || first instanceof Bundle) {
            sendAnalyticsEvent(second, first != null ? (Bundle) first : new Bundle());
        } else {
            TypedHolder.getSharedInstance().logEventFrom(String.valueOf(first), second != null ? second : "");
        }
    }

    /** Sends the event with its source ("click_from") and up to two extra parameters. */
    public void logEvent(String eventName, String source, String extra1, String extra2) {
        logEventWithParams(eventName, source, extra1, extra2);
    }

    public void logEventWithParams(String eventName, String source, String extra1, String extra2) {
        TypedHolder.getSharedInstance().logEventWithParams(eventName, source, extra1, extra2);
    }
}
