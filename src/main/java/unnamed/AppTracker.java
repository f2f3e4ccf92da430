package unnamed;

/**
 * App-wide event tracker. Screens call {@link #ensureInitialized()} before they log an event, so
 * the one instance exists from then on.
 */
public final class AppTracker {

    private static AppTracker instance;

    private AppTracker() {
    }

    /** Creates the tracker on first use and returns it. */
    public static synchronized AppTracker ensureInitialized() {
        if (instance == null) {
            instance = new AppTracker();
        }
        return instance;
    }
}
