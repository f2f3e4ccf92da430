/*
 * Maps integer ids to trim modes: 1 gives SIMULTANEOUSLY, 2 gives INDIVIDUALLY, and any other id
 * throws IllegalArgumentException naming the id.
 */
package unnamed;

public enum TrimPathType {
    SIMULTANEOUSLY,
    INDIVIDUALLY;

    public static TrimPathType forId(int i) {
        if (i != 1) {
            if (i == 2) {
                return INDIVIDUALLY;
            }
            throw new IllegalArgumentException(ListUtils.concatWithValue(i, "Unknown trim path type "));
        }
        return SIMULTANEOUSLY;
    }
}
