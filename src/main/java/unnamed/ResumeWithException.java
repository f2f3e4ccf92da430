/*
 * Callback that, when invoked, resumes its held CancellableContinuation with a successful Unit
 * result and returns Unit. The argument is cast to Throwable, so a non-null argument of any other
 * type throws ClassCastException before the continuation resumes.
 */
package unnamed;

import kotlin.Unit;

public final class ResumeWithException implements ApplyGradientFunction {

    public final CancellableContinuation continuation;

    public ResumeWithException(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Throwable th = (Throwable) obj;
        Object result = Result.constructor_impl(unit);

        continuation.resumeWith(result);
        return unit;
    }
}
