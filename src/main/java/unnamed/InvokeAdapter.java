/*
 * Adapts an ApplyGradientFunction to Transform: apply hands its argument to the function's invoke
 * and returns that result unchanged.
 */
package unnamed;

public final class InvokeAdapter implements Transform {
    public final ApplyGradientFunction function;

    public InvokeAdapter(ApplyGradientFunction function) {
        this.function = function;
    }

    @Override
    public final Object apply(WrappedIoException2 artifactSpec) {
        return this.function.invoke(artifactSpec);
    }
}
