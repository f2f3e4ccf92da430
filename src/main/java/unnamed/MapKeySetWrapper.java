/*
 * Live key-set view over a MutableMapBacking: size, lookups, iteration, removal and clear all go
 * to the backing map, so changes show on both sides. Adding throws UnsupportedOperationException,
 * since a key alone carries no value to store.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class MapKeySetWrapper extends AbstractSizedSet {
    public final MutableMapBacking backing;

    public MapKeySetWrapper(MutableMapBacking mutableMapBacking) {
        Preconditions2.checkNotNull(mutableMapBacking, "backing");
        this.backing = mutableMapBacking;
    }

    @Override
    public final int getSize() {
        return this.backing.size();
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        // The null check runs first, so a null collection fails on that check rather than with
        // UnsupportedOperationException.
        Preconditions2.checkNotNull(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backing.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return this.backing.keysIterator$kotlin_stdlib();
    }

    @Override
    public final boolean remove(Object obj) {
        return this.backing.removeKey$kotlin_stdlib(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Preconditions2.checkNotNull(collection, "elements");
        // The backing's mutability check runs before the inherited bulk removal, so if that check
        // throws, no element has been removed; retainAll below follows the same order.
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Preconditions2.checkNotNull(collection, "elements");
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.retainAll(collection);
    }
}
