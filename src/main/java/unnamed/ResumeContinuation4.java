/*
 * Continuation used by SuspendingOperation.perform: on resume it stores the incoming value in
 * result, sets the top bit of label, and calls perform again with a null first argument and
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation4 extends BaseContinuation {
    Object result;
    Object L$0;
    int label;
    final SuspendingOperation this$0;

    public ResumeContinuation4(SuspendingOperation operation, Continuation continuation) {
        super(continuation);
        this.this$0 = operation;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.perform(null, this);
    }
}
