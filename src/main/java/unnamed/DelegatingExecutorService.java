/*
 * Wraps a ThreadPoolExecutor behind the ExecutorService interface. Each method, toString included,
 * forwards to that pool and adds no behavior, so results, exceptions and shutdown state are the
 * pool's own. Callers holding this type see only the ExecutorService methods, not the pool's
 * configuration setters.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {

    /**
     * Ten seconds in milliseconds, that is 10000; it is static, so all instances share it.
     */
    public static final long shutdownTimeoutMillis = TimeUnit.SECONDS.toMillis(10);
    /**
     * Static and volatile, so every instance shares one count and a write on one thread is seen by
     * reads on other threads.
     */
    public static volatile int activeTaskCount;
    /**
     * The pool does all the work; the constructor does not check it for null, so a null pool fails
     * on the first call.
     */
    public final ThreadPoolExecutor delegate;

    public DelegatingExecutorService(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final void execute(Runnable command) {
        this.delegate.execute(command);
    }

    @Override
    public final List invokeAll(Collection tasks) throws InterruptedException {
        // Blocks until all tasks finish and returns their futures in the collection's iteration
        // order.
        return this.delegate.invokeAll(tasks);
    }

    @Override
    public final List invokeAll(Collection tasks, long timeout, TimeUnit unit)
            throws InterruptedException {
        return this.delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        // Returns the result of one task that completed without throwing and cancels the rest.
        return this.delegate.invokeAny(tasks);
    }

    @Override
    public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        // Returns the queued tasks that never started.
        return this.delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable task) {
        return this.delegate.submit(task);
    }

    @Override
    public final Future submit(Runnable task, Object result) {
        // The future yields the given result once the runnable completes.
        return this.delegate.submit(task, result);
    }

    @Override
    public final Future submit(Callable task) {
        return this.delegate.submit(task);
    }

    @Override
    public final String toString() {
        // Forwarding means the text shows the pool's state and counts, not this wrapper.
        return this.delegate.toString();
    }
}
