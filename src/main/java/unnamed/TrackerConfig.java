package unnamed;

/**
 * Settings of the analytics session tracking: a session shorter than minSessionDuration or longer
 * than sessionTimeout (both in milliseconds) is not reported.
 */
public class TrackerConfig {
    public final long minSessionDuration;
    public final long sessionTimeout;

    public TrackerConfig() {
        this(10_000L, Long.MAX_VALUE);
    }

    public TrackerConfig(long minSessionDuration, long sessionTimeout) {
        this.minSessionDuration = minSessionDuration;
        this.sessionTimeout = sessionTimeout;
    }
}
