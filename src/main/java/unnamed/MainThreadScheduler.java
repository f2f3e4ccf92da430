package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Scheduler that runs work on the main (UI) thread, where views may be touched: work handed to it
 * from the main thread runs at once, from any other thread it is posted to the main looper.
 */
public final class MainThreadScheduler implements Executor {
    private static final MainThreadScheduler MAIN = new MainThreadScheduler();

    private Handler handler;

    private MainThreadScheduler() {
    }

    public static MainThreadScheduler mainThread() {
        return MAIN;
    }

    @Override
    public synchronized void execute(Runnable command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(command);
    }
}
