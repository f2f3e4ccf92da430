package unnamed;

import java.io.Serializable;

/**
 * Base of the small function objects (Kotlin-style lambdas): records how many arguments the
 * function takes.
 */
public abstract class LambdaBase implements Serializable {
    private final int arity;

    protected LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(arity=" + arity + ")";
    }
}
