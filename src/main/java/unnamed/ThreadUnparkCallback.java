/*
 * Completion hook for a coroutine whose result another thread waits for. When the result arrives,
 * the waiting thread is unparked with LockSupport.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;
import kotlin.coroutines.CoroutineContext;

public final class ThreadUnparkCallback extends AbstractJobCoroutine {
    public final Thread waitingThread;
    public final BlockingEventLoop future;

    public ThreadUnparkCallback(CoroutineContext context, Thread waitingThread, BlockingEventLoop future) {
        super(context, true);
        this.waitingThread = waitingThread;
        this.future = future;
    }

    @Override
    public final void onResult(Object result) {
        // If the result arrives on the waiting thread itself, no unpark is made.
        if (!Preconditions2.isEqual(Thread.currentThread(), this.waitingThread)) {
            LockSupport.unpark(waitingThread);
        }
    }
}
