/*
 * Continuation for outer.a: on resume it stores the result and calls outer.a again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendStateMachine extends BaseContinuation {
    int label;
    final KF outer;

    Object result;
    Object spill0;
    Object spill1;

    public SuspendStateMachine(KF outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // MIN_VALUE sets only the sign bit, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        KF kf = this.outer;
        return kf.a(null, this);
    }
}
