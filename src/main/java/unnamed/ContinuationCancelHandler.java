/*
 * Completion handler for an AbstractDeferred whose handle method works by mode. Mode 0 cancels a
 * ResumableTask with a cause taken from the owning job. Mode 1 passes the throwable to a
 * CancelCallback. Any other mode resumes an AwaitTask with the job's final state, as a failure or
 * as a success. Only mode 0 answers true to handlesCancelling.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ContinuationCancelHandler extends DeferredHandle {
    public final int mode;
    /**
     * Its type depends on mode: ResumableTask for 0, CancelCallback for 1 and AwaitTask otherwise.
     * A mismatch fails with ClassCastException inside handle.
     */
    public final Object continuation;

    @Override // unnamed.DeferredHandle
    public final boolean handlesCancelling() {
        switch (mode) {
            default:
                return false;
            case 1:
                return false;
            case 0:
                return true;
        }
    }

    @Override // unnamed.DeferredHandle
    public final void handle(Throwable th) {
        ResumableTask task;
        switch (mode) {
            default:
                AbstractDeferred job = owner();
                task = (AwaitTask) this.continuation;
                // Reads the owner's raw state. A FailedState resumes the task with its cause
                // wrapped as a failure; any other state is unboxed and resumed as a success value.
                Object obj = AbstractDeferred.STATE.get(job);
                if (obj instanceof FailedState) {
                    Throwable th2 = ((FailedState) obj).cause;
                    task.resumeWith(ResultUtils.constructor_impl(AppUtils.wrapFailure(th2)));
                    return;
                }
                task.resumeWith(ResultUtils.constructor_impl(AppLog.unboxState(obj)));
                return;
            case 1:
                ((CancelCallback) this.continuation).invoke(th);
                return;
            case 0:
                AbstractDeferred job2 = owner();
                task = (ResumableTask) this.continuation;
                Throwable cause = task.cancellationCause(job2);
                if (task.isReusable()) {
                    ReusableDispatch element = (ReusableDispatch) task.delegate;
                    AtomicReferenceFieldUpdater updater = ReusableDispatch.REUSABLE_STATE;
                    // hand the cause to a claimed slot, or release the slot before cancelling
                    claimLoop:
                    while (true) {
                        Object obj2 = updater.get(element);
                        RawQueryDataSpec marker = Assertions.CLAIMED_MARKER;
                        if (Preconditions2.areEqual(obj2, marker)) {
                            do {
                                // Swapping the cause in for the marker returns at once, so
                                // task.cancel below is skipped. This inner loop retries only while
                                // the marker is still present; otherwise control goes back to the
                                // outer re-read.
                                if (updater.compareAndSet(element, marker, cause)) {
                                    return;
                                }
                            } while (updater.get(element) == marker);
                        } else if (obj2 instanceof Throwable) {
                            // A Throwable already in the slot means a cause has been recorded, so
                            // handling stops without cancelling.
                            return;
                        } else {
                            do {
                                // Any other value is reset to null and the loop ends, so the task
                                // is cancelled below. If another thread changed the slot in the
                                // meantime, the outer loop reads it again.
                                if (updater.compareAndSet(element, obj2, null)) {
                                    break claimLoop;
                                }
                            } while (updater.get(element) == obj2);
                        }
                    }
                }
                task.cancel(cause);
                // Only a task that is not reusable detaches from its parent after it is cancelled.
                if (!task.isReusable()) {
                    task.detachChild();
                    return;
                }
                return;
        }
    }

    public ContinuationCancelHandler(Object obj, int i) {
        super();
        this.mode = i;
        this.continuation = obj;
    }
}
