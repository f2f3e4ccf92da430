/*
 * Base for lambdas that record their parameter count and can act as a continuation. The string
 * form uses the superclass rendering when a completion is attached, and otherwise a rendered
 * lambda description.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ArityLambda extends RestrictedContinuation implements ArityFunction {
    private final int arity;

    /**
     * Creates the lambda with no completion continuation.
     */
    public ArityLambda(int i) {
        this(i, null);
    }

    public ArityLambda(int i, Continuation continuation2) {
        super(continuation2);
        this.arity = i;
    }

    @Override // unnamed.ArityFunction
    public int getArity() {
        return this.arity;
    }

    @Override // unnamed.RestrictedContinuation
    public String toString() {
        // With a completion attached, the superclass rendering is kept.
        if (getCompletion() != null) {
            return super.toString();
        }
        ClassRefs.factory.getClass();
        String rendered = LambdaRenderer.renderLambdaToString(this);
        // Fails if the renderer returned null, and the message names the call.
        Preconditions2.checkExpressionNotNull(rendered, "renderLambdaToString(...)");
        return rendered;
    }
}
