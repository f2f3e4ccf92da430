/*
 * Runs a task on the executor of the implementing DispatcherHolder. Any other implementer fails
 * the cast.
 */
package unnamed;

public interface ExecutorDelegate {
    default void post(Runnable runnable) {
        ((DispatcherHolder) this).executor.execute(runnable);
    }
}
