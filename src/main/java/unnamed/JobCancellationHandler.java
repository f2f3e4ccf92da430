/*
 * Exposes a SyncRepository as a coroutine job. Cancellation, exceptional completion and normal
 * completion are forwarded to the repository's tryComplete or complete, and reads, awaits and
 * iteration are delegated to it. setCancelHandler races with the repository's close through one
 * atomic handler slot. The handler is therefore either stored, or run once with the close cause,
 * or rejected with an exception.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.coroutines.CoroutineContext;

public final class JobCancellationHandler extends AbstractJobCoroutine implements PostActionsContract, CancelableJob {
    /**
     * Shared repository that holds all completion and value state; this class keeps none of its
     * own.
     */
    public final SyncRepository job;

    @Override
    public void cancel(CancellationException cancellationException) {
        // The repository is completed first, with true, and only then does the base class's
        // onCancelInternal run with the same exception.
        this.job.tryComplete(true, cancellationException);
        onCancelInternal(cancellationException);
    }

    @Override
    public boolean completeExceptionally(Throwable th) {
        return this.job.tryComplete(false, th);
    }

    @Override
    public void cancelInternal(CancellationException cancellationException) {
        // An already completed job has nothing left to cancel.
        if (isCompletedInternal()) {
            return;
        }
        if (cancellationException == null) {
            // A null cause is replaced by a default JobCancellationException that carries this
            // job's debug name.
            cancellationException = new JobCancellationException(getDebugName(), null, this);
        }
        cancel(cancellationException);
    }

    @Override
    public void onCancelled(boolean z, Throwable th) {
        // A failure is logged against the coroutine context only when the repository rejected it
        // and z is false.
        if (!this.job.tryComplete(false, th) && !z) {
            AppLogger.log((CoroutineContext) getContext(), th);
        }
    }

    @Override
    public void onCompleted(Object obj) {
        // Normal completion closes the repository with a null cause; obj is not passed on.
        this.job.complete(null);
    }

    // Registers the handler, or runs it at once if the job was already closed.
    public void setCancelHandler(ResumeWithException resumeWithException) {
        SyncRepository job = this.job;
        AtomicReferenceFieldUpdater updater;
        // The handler is stored when the slot is empty; a failed swap is retried only while the
        // slot still reads null.
        do {
            updater = SyncRepository.closeHandlerUpdater;
            if (updater.compareAndSet(job, null, resumeWithException)) {
                return;
            }
        } while (updater.get(job) == null);
        Object current;
        while (true) {
            current = updater.get(job);
            Symbol closed = ChannelSymbols.HANDLER_CLOSED;
            // If the slot holds the closed marker, only the caller whose swap to the invoked
            // marker succeeds runs the handler with the close cause; others re-read the slot.
            if (current != closed) {
                break;
            }
            Symbol invoked = ChannelSymbols.HANDLER_INVOKED;
            do {
                if (updater.compareAndSet(job, closed, invoked)) {
                    resumeWithException.invoke(job.getCloseCause());
                    return;
                }
            } while (updater.get(job) == closed);
        }
        // Any other slot content means a handler was already set or already ran, and both cases
        // end in IllegalStateException.
        if (current == ChannelSymbols.HANDLER_INVOKED) {
            throw new IllegalStateException("Another handler was already registered and successfully invoked");
        }
        throw new IllegalStateException(("Another handler is already registered: " + current).toString());
    }

    @Override
    public Object getValue() {
        return this.job.getValue();
    }

    @Override
    public Object resolve(SerializationContext serializationContext, Object obj) {
        return this.job.resolve(serializationContext, obj);
    }

    @Override
    public Object awaitValue(Object obj) {
        return this.job.awaitValue(obj);
    }

    @Override
    public ValueIterator2 iterator() {
        SyncRepository syncRepository = this.job;
        return new ValueIterator2(syncRepository);
    }

    @Override
    public Object await(ContinuationCallback continuationCallback) {
        Object objAwait = SyncRepository.await(this.job, continuationCallback);
        return objAwait;
    }

    public JobCancellationHandler(CoroutineContext coroutineContext, SyncRepository syncRepository) {
        super(coroutineContext, true);
        this.job = syncRepository;
    }
}
