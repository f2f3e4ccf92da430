/*
 * Base for subscriptions that also serve as a fused queue. It extends AtomicInteger, so subclasses
 * get an atomic int for their own state. Both offer forms always throw
 * UnsupportedOperationException, and clearing, polling, disposal and fusion negotiation are left
 * to subclasses.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BasicFuseableSubscription extends AtomicInteger implements QueueDisposable {
    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called");
    }

    public final boolean offer(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Should not be called");
    }

    @Override
    public abstract void clear();

    @Override
    public abstract void dispose();

    @Override
    public abstract boolean isDisposed();

    @Override
    public abstract boolean isEmpty();

    @Override
    public abstract Object poll();

    @Override
    public abstract int requestFusion(int mode);
}
