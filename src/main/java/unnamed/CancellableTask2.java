/*
 * Runs a stored cancel step at most once: under the object's lock the first execute call marks the
 * task started and running, the action then runs outside the lock, and running is cleared with
 * notifyAll so threads waiting on this object wake up.
 */
package unnamed;

public final class CancellableTask2 {

    /**
     * Cast to AnimationCancelAction by execute, so it must be that type or null; with null,
     * execute only clears running.
     */
    public Object task;
    public boolean started;
    public boolean running;
    /** Set when a file download ended with a non-2xx reply; headerFields holds its headers. */
    public boolean serverError;
    /** Set when a file download failed with an I/O error. */
    public boolean connectionError;
    public java.util.Map<String, java.util.List<String>> headerFields;

    public void execute() {
        AnimationCancelAction task2;
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
            running = true;
            task2 = (AnimationCancelAction) this.task;
        }

        if (task2 != null) {
            try {
                Runnable runnable = task2.cancelAction;
                // With no custom cancel action, the animator is cancelled before the end action
                // runs.
                if (runnable == null) {
                    task2.animator.cancel();
                    task2.endAction.run();

                } else {
                    runnable.run();
                }
            } catch (Throwable throwable) {
                // Running is cleared and waiters are woken before the rethrow, so a failing action
                // does not leave them blocked.
                synchronized (this) {
                    running = false;
                    notifyAll();
                }
                throw throwable;

            }
        }
        synchronized (this) {
            running = false;
            notifyAll();
        }

    }
}
