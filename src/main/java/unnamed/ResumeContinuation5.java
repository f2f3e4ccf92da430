/*
 * Resumes owner.perform with this object as its continuation. It stores the incoming result and
 * sets the sign bit of label, leaving the lower bits unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation5 extends BaseContinuation {

    Object result;
    int label;
    final ContinuationHost owner;
    Object delegate;
    public ResumeContinuation5(ContinuationHost owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.perform(null, false, this);
    }
}
