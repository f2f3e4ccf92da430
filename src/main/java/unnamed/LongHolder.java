/*
 * Mutable, serializable box for one long, printed as its decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class LongHolder implements Serializable {
    /**
     * The value element.
     */
    public long element;

    @Override
    public String toString() {
        return String.valueOf(element);
    }
}
