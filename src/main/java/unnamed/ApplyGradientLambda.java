/*
 * Zero-argument callable that hands the builder's current gradient to the stored apply function
 * and returns HS0.a.
 */
package unnamed;

public final class ApplyGradientLambda extends LambdaBase implements dK {
    final ApplyGradientFunction applyGradient;
    final GradientBuilder builder;

    public ApplyGradientLambda(ApplyGradientFunction applyGradient, GradientBuilder builder) {
        super(0);
        this.applyGradient = applyGradient;
        this.builder = builder;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return HS0.a;
    }

    public final void invoke_2() {
        // The gradient is read at call time, so changes made to the builder after construction are
        // seen.
        GradientBuilder builder = this.builder;
        this.applyGradient.invoke(builder.gradient);
    }
}
