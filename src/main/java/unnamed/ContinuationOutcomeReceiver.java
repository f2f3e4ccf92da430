/*
 * Bridges an Android OutcomeReceiver callback to a Kotlin coroutine Continuation. Whichever of
 * onResult or onError arrives first resumes the continuation with a wrapped value, and the
 * inherited AtomicBoolean flag turns any later callback into a no-op.
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.coroutines.Continuation;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver<Object, Throwable> {
    private final Continuation continuation;

    @Override
    public void onError(Throwable error) {
        // compareAndSet flips false to true only once across threads, so the continuation is
        // resumed by at most one of the two callbacks.
        if (this.compareAndSet(false, true)) {
            Object result = ResultUtils.constructor_impl(AppUtils.wrapFailure(error));
            this.continuation.resumeWith(result);
        }
    }

    public void onResult(Object result) {
        if (this.compareAndSet(false, true)) {
            Object output = ResultUtils.constructor_impl(result);
            this.continuation.resumeWith(output);
        }

    }

    public String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + this.get() + ')';
    }

    public ContinuationOutcomeReceiver(Continuation continuation) {
        super(false);
        this.continuation = continuation;
    }
}
