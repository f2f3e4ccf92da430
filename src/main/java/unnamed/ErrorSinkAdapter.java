package unnamed;

import kotlin.Unit;

/**
 * Function reference that passes a Throwable to DeferredHandle.handle and returns Unit.
 */
public final class ErrorSinkAdapter extends FunctionReferenceBase implements ApplyGradientFunction {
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
