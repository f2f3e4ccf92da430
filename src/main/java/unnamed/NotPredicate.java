/*
 * Matches a view only when none of the listed conditions match it, checking each through
 * QueryParamsBuilder.matches and stopping at the first hit, so an empty list always matches. Each
 * element is cast to Condition when reached.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class NotPredicate implements Predicate2 {
    public final List predicates;

    public NotPredicate(final List predicates) {
        this.predicates = predicates;
    }

    @Override
    public final boolean matches(final AppUtils context, final BaseView view) {
        final Iterator iterator = this.predicates.iterator();
        while (iterator.hasNext()) {
            if (QueryParamsBuilder.matches(context, (Condition)iterator.next(), view)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final String toString() {
        return "not(" + this.predicates + ")";
    }
}
