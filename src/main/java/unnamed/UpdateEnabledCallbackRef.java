/*
 * Bound, argument-free function reference to OnBackPressedHelper.updateEnabledCallbacks; invoke
 * calls it on the receiver and returns UnitResult.INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class UpdateEnabledCallbackRef extends FunctionReferenceImpl implements NoArgFunction {
    public UpdateEnabledCallbackRef(Object receiver) {
        super(0,
                receiver,
                OnBackPressedHelper.class,
                "updateEnabledCallbacks",
                "updateEnabledCallbacks()V",
                0);
    }

    @Override
    public Object invoke() {
        invokeUpdate();
        return UnitResult.INSTANCE;
    }

    /**
     * The receiver must be an OnBackPressedHelper, or the cast fails.
     */
    public final void invokeUpdate() {
        ((OnBackPressedHelper) receiver).updateEnabledCallbacks();
    }
}
