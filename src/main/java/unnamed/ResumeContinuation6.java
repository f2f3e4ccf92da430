/*
 * Continuation state for SuspendingOperation.perform. invokeSuspend stores the result and sets the
 * sign bit of label to mark a resumed call. It then calls perform again with this continuation so
 * execution continues where it suspended.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation6 extends BaseContinuation {
    Object L$0;
    int label;
    Object result;
    final SuspendingOperation this$0;

    public ResumeContinuation6(SuspendingOperation operation, Continuation continuation2) {
        super(continuation2);
        this.this$0 = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.perform(null, this);
    }
}
