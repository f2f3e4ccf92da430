/*
 * A value type whose equality, hash code and text all come from its extras map. equals accepts any
 * CreationExtras and compares the two maps with Preconditions2.areEqual.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap();

    public final boolean equals(Object other) {
        return (other instanceof CreationExtras) && Preconditions2.areEqual(this.extras, ((CreationExtras) other).extras);
    }

    public final int hashCode() {
        return this.extras.hashCode();
    }

    public final String toString() {
        return "CreationExtras(extras=" + this.extras + ")";
    }
}
