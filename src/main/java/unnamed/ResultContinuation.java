/*
 * Frame for ContinuationHost.suspendCall that keeps two saved objects, a flag and a state label.
 * On resume it stores the result, sets the label's sign bit and calls suspendCall again with
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResultContinuation extends BaseContinuation {
    Object L$0;
    Object L$1;
    boolean Z$0;
    int label;
    Object result;
    final ContinuationHost this$0;

    public ResultContinuation(ContinuationHost continuationHost, Continuation completion) {
        super(completion);
        this.this$0 = continuationHost;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        return ContinuationHost.suspendCall(this.this$0, false, this);
    }
}
