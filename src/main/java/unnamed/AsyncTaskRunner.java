package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs {@link #task} on the io pool and hands its result to {@link #callback} on the main thread.
 * A task that throws is printed and the callback is not told.
 */
public final class AsyncTaskRunner {
    public Callable task;
    public CheckListener callback;

    public AsyncTaskRunner() {
    }

    public void execute() {
        final Callable work = this.task;
        final CheckListener done = this.callback;
        if (work == null) {
            return;
        }
        BackgroundSchedulers.io.execute(() -> {
            final Object result;
            try {
                result = work.call();
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
            if (done != null) {
                MainThreadScheduler.mainThread().execute(() -> done.onResult(result));
            }
        });
    }
}
