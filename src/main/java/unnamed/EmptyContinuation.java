/*
 * Kotlin Continuation singleton whose context is the shared EmptyContext and whose resumeWith
 * ignores any value or exception passed to it, for callers that need a continuation but no
 * follow-up.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContext emptyContext = EmptyContext.INSTANCE;
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return emptyContext;
    }

    @Override
    public final void resumeWith(Object obj) {
    }
}
