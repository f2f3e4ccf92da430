package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Schedulers for work kept off the main thread. {@link #io} is a growing pool of daemon threads for
 * blocking work (saving bitmaps, reading files, database queries); idle threads are reused.
 */
public final class BackgroundSchedulers {
    public static final Executor io = newIoPool();

    private BackgroundSchedulers() {
    }

    private static ExecutorService newIoPool() {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, "io-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        return Executors.newCachedThreadPool(factory);
    }
}
