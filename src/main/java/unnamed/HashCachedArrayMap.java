/*
 * Array map that memoizes hashCode in cachedHash. Each mutator overridden here resets the cache to
 * 0 before delegating, so the next hashCode call recomputes the value from the parent.
 */
package unnamed;

public final class HashCachedArrayMap extends ArrayMapStore {
    public int cachedHash;

    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public final void putAllEntries(ArrayMapBase map) {
        this.cachedHash = 0;
        super.putAllEntries(map);
    }

    @Override
    public final int hashCode() {
        // Zero doubles as "not computed", so a map whose real hash is 0 is recomputed on every
        // call.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public final Object removeAt(int index) {
        this.cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public final Object setAt(int index, Object value) {
        this.cachedHash = 0;
        return super.setAt(index, value);
    }

    @Override
    public final Object put(Object key, Object value) {
        this.cachedHash = 0;
        return super.put(key, value);
    }

    public HashCachedArrayMap(int capacity) {
        super(capacity);
    }
}
