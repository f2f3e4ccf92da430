/*
 * Four container kinds, each flagged for whether it is list-like; only the two vector kinds are.
 */
package unnamed;

public enum ContainerKind {
    SCALAR(false), VECTOR(true), PACKED_VECTOR(true), MAP(false);

    private final boolean isList;

    ContainerKind(boolean isList) {
        this.isList = isList;
    }

    public boolean isList() {
        return isList;
    }
}
