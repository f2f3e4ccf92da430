/*
 * Runs work on a new thread when onStart is set, each start replacing worker; cancel only
 * interrupts that latest thread, and a shared handler is bound to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class BackgroundTask {
    public SelectionListener onStart;
    public CheckListener onFinish;
    public Thread worker;
    public Object result;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BackgroundTask() {
    }

    public final void cancel() {
        if (onStart != null && worker != null) {
            worker.interrupt();
        }
    }

    public final void start() {
        if (onStart != null) {
            worker = new Thread(new BackgroundTaskRunnable(this, 0));
            worker.start();
        }
    }
}
