/*
 * Wraps a CancellableContinuation so that resuming it also clears the ResumeHolder's field through
 * its atomic updater. Both resume paths pass Unit and callbacks built from the holder and this
 * guard in place of the caller's onCancellation; context, cancellation registration,
 * completeResume and resumeWith go straight to the delegate.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class ResumeGuard implements SuspendResume, ContinuationBridge {

    public final ResumeHolder holder;

    public final CancellableContinuation delegate;

    public ResumeGuard(ResumeHolder holder, CancellableContinuation delegate) {
        this.holder = holder;
        this.delegate = delegate;
    }

    @Override
    public final Sentinel tryResume(Object obj, CancellationCallback onCancellation) {
        Unit unit = (Unit) obj;
        ResumeHolder holder = this.holder;
        ResumeRunnable resume = new ResumeRunnable(1, holder, this);
        // A non-null sentinel means the resume was accepted, and only then is the holder cleared;
        // null leaves the holder as it was.
        Sentinel sentinelD = this.delegate.tryResumeImpl(unit, resume);
        if (sentinelD != null) {
            ResumeHolder.updater.set(holder, null);
        }
        return sentinelD;
    }

    @Override
    public final void invokeOnCancellation(Segment cause, int mode) {
        CancellableContinuation continuation = this.delegate;
        continuation.invokeOnCancellation(cause, mode);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.context;
    }

    @Override
    public final void resume(Object obj, CancellationCallback onCancellation) {
        Unit unit = Unit.INSTANCE;
        ResumeHolder holder = this.holder;
        // Here the holder is cleared before resuming, with Unit regardless of obj, in the
        // delegate's own resume mode.
        ResumeHolder.updater.set(holder, null);
        DispatchRunnable dispatchRunnable =
                new DispatchRunnable(new DispatchBlock(1, holder, this), 0);

        CancellableContinuation continuation = this.delegate;
        continuation.resumeImpl(unit, continuation.resumeMode, dispatchRunnable);
    }

    @Override
    public final void completeResume(Object obj) {
        CancellableContinuation continuation = this.delegate;
        continuation.completeResume(obj);
    }

    @Override
    public final void resumeWith(Object obj) {
        CancellableContinuation continuation = this.delegate;
        continuation.resumeWith(obj);
    }
}
