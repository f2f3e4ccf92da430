/*
 * Presents a map's contents as a Set whose behaviour depends on kind. Kind 0 reads an
 * ArrayMapStore for iteration and size and otherwise uses AbstractSet's defaults. Every other kind
 * treats the backing map as a BackingMap and works on its key-value entries. For kind 1, add,
 * contains, remove and clear all go straight to the map, so the set keeps no entries of its own.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapBackedSet extends AbstractSet {
    public final int kind;
    public final Map backing;

    public MapBackedSet(Map map, int i) {
        super();
        this.kind = i;
        this.backing = map;
    }

    @Override
    public boolean add(Object o) {
        // Adds only when the exact key-value pair is absent, returning false for a duplicate. The
        // key must be Comparable or the cast throws. Other kinds fall to AbstractSet, whose add
        // throws UnsupportedOperationException.
        switch (kind) {
            case 1:
                Map.Entry entry = (Map.Entry) o;
                if (!contains(entry)) {
                    Comparable key = (Comparable) entry.getKey();
                    Object value = entry.getValue();
                    ((BackingMap) backing).putValue(key, value);
                    return true;
                }
                return false;
            default:
                return super.add(o);
        }
    }

    @Override
    public void clear() {
        switch (kind) {
            case 1:
                ((BackingMap) backing).clear();
                break;
            default:
                super.clear();
                break;
        }
    }

    @Override
    public boolean contains(Object o) {
        switch (kind) {
            case 1:
                Map.Entry entry = (Map.Entry) o;
                Object key = entry.getKey();
                Object obj = ((BackingMap) backing).get(key);
                Object value = entry.getValue();
                // Matches on key lookup, then on value identity or equals, so a pair with a null
                // value matches whenever get returns null.
                return (obj == value) || (obj != null && obj.equals(value));
            default:
                return super.contains(o);
        }
    }

    @Override
    public Iterator iterator() {
        switch (kind) {
            case 0:
                return new ArrayMapIterator((ArrayMapStore) this.backing);
            default:
            case 1:
                return new BackingMapIterator((BackingMap) backing);
        }
    }

    @Override
    public boolean remove(Object o) {
        switch (kind) {
            case 1:
                Map.Entry entry = (Map.Entry) o;
                // Removes the key only when the stored value matches the entry's value, so a pair
                // with a different value leaves the map unchanged.
                if (contains(entry)) {
                    ((BackingMap) backing).remove(entry.getKey());
                    return true;
                }
                return false;
            default:
                return super.remove(o);
        }
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0:
                return ((ArrayMapStore) backing).size;
            default:
            case 1:
                return ((BackingMap) backing).size();
        }
    }
}
