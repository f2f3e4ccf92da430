/*
 * Holds state for a call to ActivityChecks.awaitResult: invokeSuspend stores the result, sets the
 * top bit of label, and calls awaitResult again with nulls and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation2 extends BaseContinuation {
    Object L$0;
    Object L$1;
    Object L$2;
    boolean Z$0;
    int label;
    Object result;

    public SuspendContinuation2(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return ActivityChecks.awaitResult(null, null, false, this);
    }
}
