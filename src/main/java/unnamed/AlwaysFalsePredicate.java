/*
 * Predicate whose test returns false for every argument.
 */
package unnamed;

import java.util.function.Predicate;

public final class AlwaysFalsePredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // The cast still runs, so a non-null argument that is not a ValueHolder throws
        // ClassCastException.
        ValueHolder valueHolder = (ValueHolder) obj;
        return false;
    }
}
