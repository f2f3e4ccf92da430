package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Keeps the suspended state of an Emitter.emit call, namely a saved local, the resume label and
 * the result.
 */
public final class EmitContinuation extends BaseContinuation {
    Object L$0;

    int label;

    Object result;

    final Emitter this$0;

    public EmitContinuation(Emitter emitter, Continuation continuation) {
        super(continuation);
        this.this$0 = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering emit with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
