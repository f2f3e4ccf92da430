/*
 * A one-argument callback that, when invoked with a Throwable, cancels the wrapped
 * ListenableFuture without interrupting it. The throwable itself is ignored.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import kotlin.Unit;

public final class FutureCancelHandler extends LambdaBase
                                       implements ApplyGradientFunction {
    final ListenableFuture future;

    public FutureCancelHandler(ListenableFuture future) {
        super(1);
        this.future = future;
    }

    @Override
    public Object invoke(Object arg) {
        this.invoke((Throwable)arg);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        this.future.cancel(false);
    }
}
