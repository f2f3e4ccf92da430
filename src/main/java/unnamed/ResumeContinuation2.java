/*
 * A continuation that stores the value it is resumed with and re-enters FontRecord.resume, passing
 * itself. That call can then read result and label from this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation2 extends BaseContinuation {
    final FontRecord owner;
    Object result;
    int label;
    Object state0;
    Object state1;

    public ResumeContinuation2(FontRecord owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override  // unnamed.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the continuation as resumed
        this.label |= 0x80000000;
        return FontRecord.resume(this.owner, this);
    }
}
