/*
 * ListenableFuture that forwards every query, wait and listener registration to an inner
 * DelegateFuture. It holds its CompleterHolder only weakly, so this future doesn't keep the holder
 * alive. cancel is the one call with extra work: after a successful cancel it clears the holder's
 * tag and future and completes the holder's cancellationFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakFuture implements ListenableFuture<Object> {
    public final WeakReference holderRef;
    public final DelegateFuture future = new DelegateFuture(this);

    public WeakFuture(CompleterHolder holder) {
        this.holderRef = new WeakReference(holder);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The holder is read before cancelling; if it has been collected already, only the
        // delegate is cancelled.
        CompleterHolder holder = (CompleterHolder)this.holderRef.get();
        boolean cancelled = this.future.cancel(mayInterruptIfRunning);
        // Cleanup runs only when this call actually cancelled the delegate, not when it was
        // already done or cancelled.
        if (cancelled && holder != null) {
            holder.tag = null;
            holder.future = null;
            holder.cancellationFuture.set(null);
        }

        return cancelled;
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.future.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.future.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }


    @Override
    public final String toString() {
        return this.future.toString();
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.future.addListener(listener, executor);
    }
}
