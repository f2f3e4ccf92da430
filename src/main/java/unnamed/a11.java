/*
 * Checks one element: null throws IllegalArgumentException, while any other Oc passes without
 * effect.
 */
package unnamed;

import java.util.function.Consumer;

public final class a11 implements Consumer {
    @Override
    public final void accept(Object obj) {
        if (((Oc) obj) == null) {
            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
        }
    }
}
