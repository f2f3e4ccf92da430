package unnamed;

import android.os.SystemClock;

/**
 * Times the visits to the share (success) screen: {@link #start()} marks when one began and counts
 * it. One instance for the app.
 */
public final class UsageTracker {

    private static UsageTracker instance;

    private long startedAt = -1L;
    private int visits;

    private UsageTracker() {
    }

    public static synchronized UsageTracker getInstance() {
        if (instance == null) {
            instance = new UsageTracker();
        }
        return instance;
    }

    /** A visit begins now (monotonic clock, so wall-clock changes do not move it). */
    public synchronized void start() {
        startedAt = SystemClock.elapsedRealtime();
        visits++;
    }
}
