/*
 * Runs a task in the way the mode sets. Mode 0 and any unknown mode run it on the calling thread.
 * Mode 1 starts a new thread for each task. Mode 2 posts it to the main looper.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {
    public final int mode;

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            case 1:
                new Thread(runnable).start();
                return;
            case 2:
                // A new Handler is created for every task. Posting only queues the task, so
                // execute returns before it runs.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }

    /**
     * Shared instance that runs each task inline.
     */
    public static final ThreadExecutor directExecutor = new ThreadExecutor(0);

    public ThreadExecutor(int mode) {
        this.mode = mode;
    }
}
