/*
 * Runs a suspend block as a coroutine whose body starts only when onStart is called. The
 * constructor builds the block's continuation with this object as both receiver and completion,
 * and onStart resumes it through its interceptor with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class SuspendRunner extends FontTypeface {
    public final Continuation continuation;

    public SuspendRunner(CoroutineContext parentContext, SuspendFunction block) {
        super(parentContext, false);
        this.continuation = AssetReader.createContinuation(block, this, this);
    }

    @Override
    public final void onStart() {
        Continuation cont = this.continuation;
        try {
            Assertions.resumeCancellableWith(AssetReader.intercepted(cont), ResultUtils.constructor_impl(Unit.INSTANCE));
        } catch (Throwable th) {
            // If starting fails, this coroutine is completed with the failure and the throwable is
            // still rethrown to the caller.
            resumeWith(ResultUtils.constructor_impl(AppUtils.wrapFailure(th)));
            throw th;
        }
    }
}
