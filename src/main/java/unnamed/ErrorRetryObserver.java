/*
 * A coroutine continuation frame whose retry check accepts an ExpectedFailure at once and passes
 * every other throwable to the inherited handleFailure.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ErrorRetryObserver extends ContinuationFrame {
    public ErrorRetryObserver(Continuation Continuation, Rp coroutineContext) {
        super(Continuation, coroutineContext);
    }

    @Override
    public final boolean shouldRetry(Throwable th) {
        if (th instanceof ExpectedFailure) {
            return true;
        }
        return handleFailure(th);
    }
}
