package unnamed;

import com.google.gson.Gson;

/**
 * Entry to the app's shared Gson instances and its analytics events. Both live in TypedHolder:
 * getMainInstance holds the Gson variants, getSharedInstance sends events. getInstance is a
 * small front with the two calls the social screens use.
 */
public final class Analytics3 {

    private static Analytics3 instance;

    private Analytics3() {
    }

    /** The holder of the plain, special and expose-only Gson instances. */
    public static TypedHolder getMainInstance() {
        return TypedHolder.getMainInstance();
    }

    /** The analytics sender. */
    public static TypedHolder getSharedInstance() {
        return TypedHolder.getSharedInstance();
    }

    public static synchronized Analytics3 getInstance() {
        if (instance == null) {
            instance = new Analytics3();
        }
        return instance;
    }

    /** The plain Gson used for request bodies. */
    public Gson gson() {
        return getMainInstance().getPlainGson();
    }

    /** Logs an event with its source ("click_from") and two extra parameters. */
    public void logEvent(String eventName, String source, String extra1, String extra2) {
        if (eventName == null) {
            return;
        }
        getSharedInstance().logEventWithParams(eventName, source, extra1, extra2);
    }
}
