/*
 * Keeps the result and state label for a suspended StateMachine call: invokeSuspend stores the
 * result, sets the sign bit of label and re-enters outer.resume with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends BaseContinuation {
    Object result;
    int label;
    final StateMachine outer;
    Object savedArg;
    public SuspendContinuation(StateMachine sm, Continuation completion) {
        super(completion);
        this.outer = sm;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.resume(this);
    }
}
