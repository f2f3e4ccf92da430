/*
 * Function-reference adapter that exposes a DeferredHandle's handle method as a one-argument
 * function. invoke casts its argument to Throwable, forwards it to the receiver and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ErrorSinkAdapter extends FunctionReferenceImpl implements ApplyGradientFunction {
    public ErrorSinkAdapter(Object target) {
        super(1, target, DeferredHandle.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        ((DeferredHandle) this.receiver).handle(error);
    }
}
