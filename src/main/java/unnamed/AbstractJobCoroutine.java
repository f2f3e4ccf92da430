/*
 * Base for a coroutine that is also its own job. It attaches to the parent job found in the given
 * context, then exposes a context that includes itself. resumeWith turns the body's result into a
 * completion value, and onCompletionInternal routes the final state to onCompleted or onCancelled
 * for subclasses.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class AbstractJobCoroutine extends AbstractDeferred implements Continuation, Listener2 {
    public final CoroutineCtx context;

    public AbstractJobCoroutine(CoroutineCtx parentContext, boolean active) {
        super(active);
        // The parent link is set up before context is built from parentContext plus this job.
        initParentJob((CancellableTask) parentContext.get(Logger5.JOB_KEY));
        context = parentContext.plus(this);
    }

    @Override
    public final void handleJobException(ExceptionInfo ex) {
        Logger4.handleCoroutineException(context, ex);
    }

    @Override
    public final void onCompletionInternal(Object obj) {
        if (!(obj instanceof FailedResult)) {
            onCompleted(obj);
            return;
        }
        FailedResult failedResult = (FailedResult) obj;
        Throwable th = failedResult.cause;
        // A nonzero handled flag, read atomically, tells onCancelled whether the failure was
        // already handled.
        onCancelled(FailedResult.handledUpdater.get(failedResult) != 0, th);
    }

    public void onCancelled(boolean handled, Throwable th) {
    }

    public void onCompleted(Object result) {
    }

    @Override
    public final CoroutineCtx getCoroutineContext() {
        return context;
    }

    @Override
    public final CoroutineCtx getContext() {
        return context;
    }

    @Override
    public final String nameString() {
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override
    public final void resumeWith(Object obj) {
        Throwable th = ResultUtils.exceptionOrNull_impl(obj);
        if (th != null)
            obj = new FailedResult(false, th);
        Object tryMakeCompleting = tryMakeCompleting(obj);
        if (tryMakeCompleting == AppLog.SUSPENDED)
            return;
        afterResume(tryMakeCompleting);
    }
}
