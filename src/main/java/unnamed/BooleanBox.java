/*
 * Mutable, serializable holder for one boolean, printed as "true" or "false".
 */
package unnamed;

import java.io.Serializable;

public final class BooleanBox implements Serializable {
    public boolean element;

    @Override
    public String toString() {
        return String.valueOf(this.element);
    }
}
