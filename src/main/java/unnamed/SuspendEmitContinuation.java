/*
 * Continuation used when FlowEmitter.emit suspends; resuming it stores the result and calls emit
 * again with this same continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendEmitContinuation extends BaseContinuation {
    final FlowEmitter this$0;
    int label;
    Object result;
    Object L$0;

    public SuspendEmitContinuation(FlowEmitter flowEmitter, Continuation continuation) {
        super(continuation);
        this.this$0 = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label lets emit tell this resumption apart from a fresh call.
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}
