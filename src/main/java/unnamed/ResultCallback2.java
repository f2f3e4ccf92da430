package unnamed;

/**
 * Callback with two outcomes: a result carrying the task, or cancellation.
 */
public interface ResultCallback2 {
    void onResult3(CancellableTask2 task);
    void onCancel();
}
