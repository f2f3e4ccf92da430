/*
 * Live view of an array map's values as a java.util.Collection. Queries and removals read and
 * change the backing map, while add and addAll throw UnsupportedOperationException. Iteration goes
 * through ArrayMapIterator on the same map, and the bulk methods walk entries by index with
 * valueAt and removeAt.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ValuesCollection implements Collection {
    /**
     * Backing map. The view keeps no values of its own, so every change to the map shows up here.
     */
    public final ArrayMapStore map;

    public ValuesCollection(ArrayMapStore arrayMapStore) {
        this.map = arrayMapStore;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // contains and remove both rely on indexOf returning the entry's slot, or a negative
        // number when the value is absent.
        return this.map.indexOf(obj) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // Stops at the first missing element. An empty argument gives true.
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapIterator(this.map, 1);
    }

    @Override
    public final boolean remove(Object obj) {
        ArrayMapBase arrayMapBase = this.map;
        // Only the first matching entry is removed, even when the value occurs several times.
        int index = arrayMapBase.indexOf(obj);
        if (index < 0) {
            return false;
        }
        arrayMapBase.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        ArrayMapBase arrayMapBase = this.map;
        int size = arrayMapBase.size;
        boolean changed = false;
        // removeAt shifts the later entries down, so index and size step back to check the same
        // slot again. For example, values [a, b, b] with {b} removes slot 1, checks slot 1 again
        // and removes the second b.
        for (int index = 0; index < size; index++) {
            if (collection.contains(arrayMapBase.valueAt(index))) {
                arrayMapBase.removeAt(index);
                index--;
                size--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ArrayMapBase arrayMapBase = this.map;
        int size = arrayMapBase.size;
        boolean changed = false;
        for (int index = 0; index < size; index++) {
            // Uses the same shift handling as removeAll, but removes the values the argument does
            // not contain.
            if (!collection.contains(arrayMapBase.valueAt(index))) {
                arrayMapBase.removeAt(index);
                index--;
                size--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final Object[] toArray() {
        ArrayMapBase arrayMapBase = this.map;
        int size = arrayMapBase.size;
        Object[] values = new Object[size];
        for (int index = 0; index < size; index++) {
            values[index] = arrayMapBase.valueAt(index);
        }
        return values;
    }

    @Override
    public final Object[] toArray(Object[] values) {
        ArrayMapBase arrayMapBase = this.map;
        int size = arrayMapBase.size;
        // An array that is too short is replaced by one of the same component type. A longer one
        // gets null right after the last value; for example, length 5 with 3 values sets slot 3 to
        // null.
        if (values.length < size) {
            values = (Object[]) Array.newInstance(values.getClass().getComponentType(), size);
        }
        for (int index = 0; index < size; index++) {
            values[index] = arrayMapBase.valueAt(index);
        }
        if (values.length > size) {
            values[size] = null;
        }
        return values;
    }
}
