/*
 * Orders keys by primary, then by secondary; label and tag play no part in the ordering.
 */
package unnamed;

public final class SortableColorKey implements Comparable {
    public final int primary;
    public final int secondary;
    public final String label;
    public final String tag;

    public SortableColorKey(int primary, int secondary, String label, String tag) {
        this.primary = primary;
        this.secondary = secondary;
        this.label = label;
        this.tag = tag;
    }

    @Override
    public final int compareTo(Object obj) {
        SortableColorKey other = (SortableColorKey) obj;
        Preconditions2.checkParameterNotNull(other, "other");
        int primaryDiff = this.primary - other.primary;
        // Subtraction gives the sign: (3, 1) against (3, 4) returns -3, so it sorts first.
        return primaryDiff == 0 ? this.secondary - other.secondary : primaryDiff;
    }
}
