/*
 * Continuation whose invokeSuspend stores the incoming result, sets the top bit of label while
 * keeping its lower bits, and re-enters owner.invoke with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ContinuationWrapper extends BaseContinuation {
    final SuspendOwner owner;

    Object result;

    int label = 0;

    Object state1 = null;

    Object state0 = null;

    public ContinuationWrapper(final SuspendOwner owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return this.owner.invoke(null, this);
    }
}
