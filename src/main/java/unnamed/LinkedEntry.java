/*
 * Map entry with next and prev links, so entries can be chained both ways. Key and value are fixed
 * at construction.
 */
package unnamed;

import java.util.Map;

public final class LinkedEntry implements Map.Entry {
    public final Object key;
    public LinkedEntry next;
    public LinkedEntry prev;
    public final Object value;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object object) {
        // Every call throws, so the value can only be chosen when the entry is built.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof LinkedEntry)) {
            return false;
        }
        LinkedEntry entry = (LinkedEntry) object;
        // Both key and value must be non-null here, or a NullPointerException is thrown. Only
        // another LinkedEntry can be equal.
        return (this.key).equals(entry.key) && this.value.equals(entry.value);
    }

    @Override
    public final int hashCode() {
        // The hash is the XOR of the two hashes, so equal entries hash alike. A key equal to its
        // value, such as "a"="a", gives 0.
        return (this.key).hashCode() ^ (this.value.hashCode());
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
