/*
 * Creates unstarted threads named with a prefix chosen by daemon plus a count kept per factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final AtomicInteger counter;

    public WorkerThreadFactory(boolean daemon) {
        super();
        this.daemon = daemon;
        // Incremented before use, so the first thread gets suffix 1; with daemon true the names
        // run WM.task-1, then WM.task-2.
        this.counter = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        StringBuilder builder;
        Preconditions2.checkNotNull(runnable, "runnable");
        // Here daemon only chooses the prefix; this method never calls setDaemon on the new
        // Thread.
        String prefix = this.daemon ? "WM.task-" : "androidx.work-";
        builder = StringUtils.newStringBuilder(prefix);
        builder.append(this.counter.incrementAndGet());
        return new Thread(runnable, builder.toString());
    }
}
