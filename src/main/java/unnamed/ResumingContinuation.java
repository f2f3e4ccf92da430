package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Coroutine continuation for SuspendedFlow.execute: invokeSuspend stores the resumed result, sets
 * the sign bit of label and calls execute again with itself.
 */
public final class ResumingContinuation extends BaseContinuation {
    Object arg0;
    Object arg1;
    int label;
    final SuspendedFlow flow;
    Object result;

    public ResumingContinuation(SuspendedFlow suspendedFlow, Continuation continuation2) {
        super(continuation2);
        this.flow = suspendedFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.execute(null, this);
    }
}
