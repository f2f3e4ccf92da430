/*
 * Cancelable deferred handle that passes the cancellation cause to its ErrorSinkAdapter at most
 * once, guarded by an atomic flag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InvokeOnceHandler extends DeferredHandle {
    /**
     * Flips _invoked$volatile from 0 to 1 atomically. Concurrent cancellations race, and only one
     * of them sees the swap succeed.
     */
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked$volatile");
    public final ErrorSinkAdapter handler;
    /**
     * Must stay a volatile int with exactly this name, or newUpdater fails when the class loads.
     */
    private volatile int _invoked$volatile = 0;

    public InvokeOnceHandler(ErrorSinkAdapter loginInterface) {
        this.handler = loginInterface;
    }

    @Override
    public final boolean isCancelable() {
        return true;
    }

    @Override
    public final void handleCancellation(Throwable th) {
        // Runs the handler only on the first call.
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }
}
