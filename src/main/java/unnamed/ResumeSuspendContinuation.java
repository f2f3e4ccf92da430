/*
 * Continuation for SuspendingHandler.handle. On resume it stores the result, sets the sign bit of
 * label and re-enters handle with itself. The state fields carry progress between suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeSuspendContinuation extends BaseContinuation {

    Object state0;
    Object state1;
    Object state2;
    /**
     * Label for state machine
     */
    int label;


    final SuspendingHandler outer;
    Object result;

    public ResumeSuspendContinuation(SuspendingHandler outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return outer.handle(null, this);
    }
}
