package unnamed;

/**
 * Told on the main thread when a {@link BackgroundTask} has finished, with the task's result.
 */
public interface CheckListener {
    void onResult(Object result);
}
