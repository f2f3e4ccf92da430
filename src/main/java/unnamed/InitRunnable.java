package unnamed;

import android.os.Trace;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * A single Runnable whose type field selects which job run performs.
 */
public final class InitRunnable implements Runnable {
    public final int type;

    public InitRunnable(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                try {
                    Method method = TraceHelper.traceMethod;
                    // The finally block closes the trace section even on the early returns.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // Does nothing unless EmojiCompat.k is non-null.
                    if (EmojiCompat.k != null) {
                        EmojiCompat.a().c();
                        return;
                    }
                    return;
                } finally {
                    Method method = TraceHelper.traceMethod;
                    Trace.endSection();
                }
            case 1:
                EraserFragment.isBusy = false;
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                // Types 4 and 5 run the same product query.
                BillingManager.getInstance().queryProductDetails(true, ActionType.AUTO_SYNC);
                return;
            case 5:
                BillingManager.getInstance().queryProductDetails(true, ActionType.AUTO_SYNC);
                return;
            default:
                // Drop executors that were shut down and purge cancelled tasks from the rest
                for (ScheduledThreadPoolExecutor scheduledThreadPoolExecutor : new ArrayList<ScheduledThreadPoolExecutor>(ExecutorRegistry.executors.keySet())) {
                    if (scheduledThreadPoolExecutor.isShutdown()) {
                        ExecutorRegistry.executors.remove(scheduledThreadPoolExecutor);
                    } else {
                        scheduledThreadPoolExecutor.purge();
                    }
                }
                return;
        }
    }

    @Override
    public final String toString() {
        switch (type) {
            // Type 2 does nothing when run, hence this name.
            case 2:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }
}
