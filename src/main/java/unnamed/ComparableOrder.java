/*
 * Comparator over Comparable values with two shared instances: order 0 keeps natural order, and
 * any other order value reverses it by swapping the operands.
 */
package unnamed;

import java.util.Comparator;

public final class ComparableOrder implements Comparator {
    public final static ComparableOrder ASCENDING = new ComparableOrder(0);
    public final static ComparableOrder DESCENDING = new ComparableOrder(1);
    public final int order;

    public ComparableOrder(int order) {
        this.order = order;
    }

    @Override
    public final Comparator reversed() {
        // Order 0 reverses to DESCENDING; every other order value, including the shared
        // DESCENDING, reverses to ASCENDING.
        return switch (this.order) {
            case 0 -> DESCENDING;
            default -> ASCENDING;
        };
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        switch (this.order) {
            case 0: {
                final Comparable comparable = (Comparable) o;
                final Comparable comparable2 = (Comparable) o2;
                // Both operands go through Preconditions2.checkNotNull, labelled a and b, before
                // the comparison.
                Preconditions2.checkNotNull(comparable, "a");
                Preconditions2.checkNotNull(comparable2, "b");
                return comparable.compareTo(comparable2);
            }
            default: {
                final Comparable comparable3 = (Comparable) o;
                final Comparable comparable4 = (Comparable) o2;
                Preconditions2.checkNotNull(comparable3, "a");
                Preconditions2.checkNotNull(comparable4, "b");
                // Swapped operands give descending order: compare(1, 2) returns 2.compareTo(1), a
                // positive value, so 2 sorts before 1.
                return comparable4.compareTo(comparable3);
            }
        }
    }
}
