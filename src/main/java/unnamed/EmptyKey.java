/*
 * Loading the class runs a static initializer that calls NumberLists.of and MediaUtils.fieldKey.
 * equals returns true for the same reference and false for objects that are not EmptyKey.
 */
package unnamed;

public final class EmptyKey {
    static {
        NumberLists.of(0, 1, 2, 3, 4);
        MediaUtils.fieldKey(5);
        MediaUtils.fieldKey(6);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof EmptyKey) {
            ((EmptyKey) other).getClass();
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
