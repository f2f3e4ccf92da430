/*
 * Wraps a key so that equality and hashing follow the key alone, with mutable flags and a cache
 * object carried alongside it. Two wrappers match only when both are exactly KeyWrapper, and the
 * key must be non-null because both methods dereference it.
 */
package unnamed;

public final class KeyWrapper {
    public boolean dirty;
    public CallbackDelegate cache;
    public final Object key;
    public boolean pinned;

    public KeyWrapper(Object key) {
        this.key = key;
        this.cache = new CallbackDelegate(1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || KeyWrapper.class != obj.getClass()) {
            return false;
        }
        return this.key.equals(((KeyWrapper) obj).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
