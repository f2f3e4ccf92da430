package unnamed;

/**
 * The owner of a config-change callback. {@link WeakExecutorCallback} holds it weakly, so a
 * registration never keeps its owner alive.
 */
public interface ConfigObserver {
    /** Told the tracker's new config version, on the executor it registered with. */
    void onConfigVersionChanged(int version);
}
