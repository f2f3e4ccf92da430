package unnamed;

import com.google.common.base.Function;

public final class ConstantFunction implements Function {
    public final int value;

    public ConstantFunction(int i) {
        this.value = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Returns the stored value for any input. A non-Integer input fails the cast.
        Integer num = (Integer) obj;
        return Integer.valueOf(this.value);
    }
}
