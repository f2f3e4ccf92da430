/*
 * Immutable ValueSource that returns the object given at construction; reset does nothing, so the
 * value never changes.
 */
package unnamed;

import java.util.HashMap;

public final class ValueHolder4 implements ValueSource {
    public final Object value;

    public ValueHolder4() {
        // Without an argument, each instance gets its own new Object, distinct from every other
        // holder's.
        value = new Object();
    }

    public ValueHolder4(Object objView) {
        value = objView;
    }

    // Never returns normally; always ends by throwing a NullPointerException.
    public static AbstractRecord build(AppUtils3 q) {
        new CompositeHandler(11);
        new HashMap<>();
        throw null;
    }

    @Override
    public void reset() {
    }

    @Override
    public Object getValue() {
        return value;
    }

}
