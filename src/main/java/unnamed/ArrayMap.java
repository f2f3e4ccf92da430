/*
 * Map that keeps every entry in one flat array of alternating keys and values, so lookups are
 * linear scans and each insertion of a new key or each removal reallocates the array. Keys sit at
 * even indices with their value at the next odd index, and indexOf is the shared search that get,
 * containsKey, put, putAll and remove build on. New keys are appended at the end, so iteration
 * follows insertion order. Null keys and values are rejected on insert, and the collection views
 * are unmodifiable copies made at call time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ArrayMap implements Map {
    /**
     * Null or zero-length means empty; otherwise the length is even, e.g. three entries give
     * length 6 laid out as k0, v0, k1, v1, k2, v2.
     */
    public Object[] table;

    /**
     * Steps by 2 from index 0 so only keys are compared, returning the key's index, or -1 for a
     * null argument, an empty map or no match.
     */
    public final int indexOf(final Object obj) {
        if (!this.isEmpty() && obj != null) {
            int n = 0;
            while (true) {
                if (n >= this.table.length) {
                    n = -1;
                    break;
                }
                if (obj.equals(this.table[n])) {
                    break;
                }
                n += 2;
            }
            return n;
        }
        return -1;
    }

    @Override
    public final void clear() {
        this.table = null;
    }

    @Override
    public final boolean containsKey(final Object o) {
        return this.indexOf(o) >= 0;
    }

    /**
     * Same scan as indexOf but starting at index 1, so only values are compared; null is reported
     * absent because null values are never stored.
     */
    @Override
    public final boolean containsValue(final Object obj) {
        if (!this.isEmpty() && obj != null) {
            int n = 1;
            int n2;
            while (true) {
                if (n >= this.table.length) {
                    n2 = -1;
                    break;
                }
                if (obj.equals(this.table[n])) {
                    n2 = n;
                    break;
                }
                n += 2;
            }
            if (n2 >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each entry is built from this map and its key's even index, collected in insertion order
     * inside an unmodifiable set.
     */
    @Override
    public final Set entrySet() {
        if (this.isEmpty()) {
            return Collections.emptySet();
        }
        final LinkedHashSet<ArrayMapEntry> set = new LinkedHashSet<ArrayMapEntry>();
        for (int i = 0; i < this.table.length; i += 2) {
            set.add(new ArrayMapEntry(this, i));
        }
        return Collections.unmodifiableSet(set);
    }

    @Override
    public final Object get(final Object o) {
        final int index = this.indexOf(o);
        if (index < 0) {
            return null;
        }
        return this.table[index + 1];
    }

    @Override
    public final boolean isEmpty() {
        final Object[] table = this.table;
        return table == null || table.length == 0;
    }

    /**
     * Copies the keys into a LinkedHashSet to keep insertion order; later changes to the map do
     * not show in the returned set.
     */
    @Override
    public final Set keySet() {
        if (this.isEmpty()) {
            return Collections.emptySet();
        }
        final LinkedHashSet<Object> set = new LinkedHashSet<Object>();
        int i = 0;
        while (i < this.table.length) {
            set.add(this.table[i]);
            i += 2;
        }
        return Collections.unmodifiableSet(set);
    }

    /**
     * Three outcomes: the first entry creates a two-slot array; a new key grows the array by
     * exactly 2 and appends the pair; an existing key has its value overwritten in place and the
     * old value is returned.
     */
    @Override
    public final Object put(final Object o, final Object o2) {
        if (o == null || o2 == null) {
            throw new NullPointerException("Key or value must not be null.");
        }
        if (this.table == null) {
            this.table = new Object[] { o, o2 };
            return null;
        }
        final int index = this.indexOf(o);
        if (index < 0) {
            final Object[] table = this.table;
            final int length = table.length;
            final Object[] table2 = new Object[length + 2];
            System.arraycopy(table, 0, table2, 0, length);
            final int index2 = length + 1;
            table2[length] = o;
            table2[index2] = o2;
            this.table = table2;
            return null;
        }
        final Object[] table3 = this.table;
        final int n = index + 1;
        final Object o3 = table3[n];
        table3[n] = o2;
        return o3;
    }

    /**
     * Sizes the new array for the case where every incoming key is new, then trims it. E.g. 2
     * existing pairs (length 4) plus 3 incoming with one key already present: table2 has length
     * 10, the shared key's value is overwritten, two pairs are appended so i ends at 8, and the
     * array is cut to 8.
     */
    @Override
    public final void putAll(final Map map) {
        final Object[] table = this.table;
        if (table != null && table.length != 0) {
            final int length = table.length;
            final Object[] table2 = new Object[length + (map.size() << 1)];
            System.arraycopy(this.table, 0, table2, 0, length);
            int i = length;
            for (final Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) map.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    throw new NullPointerException("Key or value must not be null.");
                }
                // Searching the old table is enough because a Map argument holds no duplicate
                // keys, and old indices stay valid in table2 since its prefix is an unchanged
                // copy.
                final int index = this.indexOf(entry.getKey());
                if (index >= 0) {
                    table2[index + 1] = entry.getValue();
                }
                else {
                    final int n = i + 1;
                    table2[i] = entry.getKey();
                    table2[n] = entry.getValue();
                    i += 2;
                }
            }
            Object[] table3;
            if (i < table2.length) {
                table3 = new Object[i];
                System.arraycopy(table2, 0, table3, 0, i);
            }
            else {
                table3 = table2;
            }
            // The field is replaced only here, so a null entry thrown above leaves this map
            // unchanged.
            this.table = table3;
            return;
        }
        // With no existing entries nothing needs merging, so the array is sized exactly; an empty
        // argument yields a zero-length array, which isEmpty still treats as empty.
        this.table = new Object[map.size() << 1];
        int j = 0;
        for (final Map.Entry<?, ?> entry2 : (Set<Map.Entry<?, ?>>) map.entrySet()) {
            if (entry2.getKey() == null || entry2.getValue() == null) {
                throw new NullPointerException("Key or value must not be null.");
            }
            final Object[] table4 = this.table;
            final int n2 = j + 1;
            table4[j] = entry2.getKey();
            this.table[n2] = entry2.getValue();
            j += 2;
        }
    }

    /**
     * Returns the removed value or null if absent; the last pair collapses the map to null,
     * otherwise the pair is cut out, e.g. removing index 2 from length 6 copies slots 0 to 1 and 4
     * to 5 into a length-4 array.
     */
    @Override
    public final Object remove(final Object o) {
        final int index = this.indexOf(o);
        if (index < 0) {
            return null;
        }
        final Object[] table = this.table;
        final Object o2 = table[index + 1];
        final int length = table.length;
        if (length == 2) {
            this.table = null;
        }
        else {
            final Object[] table2 = new Object[length - 2];
            System.arraycopy(table, 0, table2, 0, index);
            System.arraycopy(this.table, index + 2, table2, index, length - index - 2);
            this.table = table2;
        }
        return o2;
    }

    @Override
    public final int size() {
        final Object[] table = this.table;
        if (table == null) {
            return 0;
        }
        return table.length >> 1;
    }

    /**
     * Values come back in insertion order as an unmodifiable list copy; an empty map returns the
     * shared empty set, which still fits the Collection return type.
     */
    @Override
    public final Collection values() {
        if (this.isEmpty()) {
            return Collections.emptySet();
        }
        final int n = this.table.length >> 1;
        final ArrayList<Object> list = new ArrayList<Object>(n);
        for (int i = 1; i < this.table.length; i += 2) {
            list.add(this.table[i]);
        }
        return Collections.unmodifiableList(list);
    }
}
