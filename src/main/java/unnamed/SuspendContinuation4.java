/*
 * Continuation for a suspending call of ContinuationHost. invokeSuspend stores the resume result,
 * sets the sign bit of label and calls ContinuationHost.resumeSuspended with this object. The
 * spilled fields hold values kept across suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation4 extends BaseContinuation {
    Object result;
    Object spilledValue0;
    final ContinuationHost host;
    int label;
    Object spilledValue1;

    public SuspendContinuation4(ContinuationHost host, Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return ContinuationHost.resumeSuspended(this.host, this);
    }
}
