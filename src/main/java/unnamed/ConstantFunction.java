/*
 * A Guava Function that casts its input to Integer, which throws for any other type, and always
 * returns the stored value boxed.
 */
package unnamed;

import com.google.common.base.Function;

public final class ConstantFunction implements Function {
    public final int value;

    public ConstantFunction(int value) {
        this.value = value;
    }

    @Override
    public final Object apply(Object input) {
        Integer num = (Integer) input;
        return Integer.valueOf(this.value);
    }
}
