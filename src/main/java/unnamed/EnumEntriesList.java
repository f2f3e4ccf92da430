/*
 * Wraps an enum's constants array as a fixed-size list whose lookups go by ordinal.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;

/**
 * The constants of an enum as a read-only list, in declaration order.
 */
public final class EnumEntriesList extends AbstractList<Enum<?>> implements Serializable {

    private final Enum<?>[] entries;

    public EnumEntriesList(Enum<?>[] entries) {
        this.entries = entries;
    }

    @Override
    public Enum<?> get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }

    @Override
    public boolean contains(Object element) {
        return element instanceof Enum && indexOf(element) >= 0;
    }

    @Override
    public int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        int ordinal = ((Enum<?>) element).ordinal();
        // The ordinal serves directly as the index, and the identity check rejects a constant of
        // another enum type that shares the ordinal.
        return ordinal < entries.length && entries[ordinal] == element ? ordinal : -1;
    }
}
