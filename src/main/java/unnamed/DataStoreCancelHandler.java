/*
 * Shared two-argument callback used when a scope ends before an update completes. It receives the
 * transform context and an optional cause, and completes the context's loader with a failure
 * result.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Unit;

public final class DataStoreCancelHandler
extends LambdaBase
implements tK {
    public static final DataStoreCancelHandler INSTANCE;

    static {
        INSTANCE = new DataStoreCancelHandler();
    }

    public DataStoreCancelHandler() {
        super(2);
    }

    @Override
    public Object invoke(Object message, Object cause) {
        this.invoke((TransformContext)message, (Throwable)cause);
        // Returns Unit because it answers the generic two-argument invoke.
        return Unit.INSTANCE;
    }

    public final void invoke(TransformContext transformContext, Throwable throwable) {
        wS.m(transformContext, "msg");
        // A null cause means plain cancellation, so a CancellationException with a fixed message
        // is used instead.
        if (throwable == null) {
            throwable = new CancellationException("DataStore scope was cancelled before updateData could complete");
        }
        // Fails the pending update with the cause of the cancellation.
        transformContext.loader.completeWith(new FailureResult(false, throwable));
    }
}
