/*
 * Continuation frame for SuspendWorker.execute that keeps the state-machine label, two saved
 * locals and the resumed result. On resume it stores the result, sets the sign bit of label and
 * re-enters execute with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendWorkerContinuation extends BaseContinuation {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final SuspendWorker this$0;

    public SuspendWorkerContinuation(SuspendWorker worker, Continuation continuation2) {
        super(continuation2);
        this.this$0 = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as resumed from this continuation
        this.label |= Integer.MIN_VALUE;
        return SuspendWorker.execute(this.this$0, null, null, this);
    }
}
