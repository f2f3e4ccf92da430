/*
 * Wraps backingMap through ForwardingMap; size, isEmpty, containsKey, get, keySet and entrySet
 * each leave out the null-key entry, and containsValue, equals and hashCode use Guava's standard
 * helpers, which read the filtered entrySet.
 */
package unnamed;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

// Map view that hides an entry stored under the null key
public final class NullKeyHidingMap extends ForwardingMap
{
    public final Map backingMap;

    public NullKeyHidingMap(final Map backingMap) {
        this.backingMap = backingMap;
    }

    @Override
    public final boolean containsKey(final Object o) {
        return o != null && super.containsKey(o);
    }

    @Override
    public final boolean containsValue(final Object o) {
        return super.standardContainsValue(o);
    }

    @Override
    public final Map delegate() {
        return this.backingMap;
    }

    @Override
    public final Set entrySet() {
        return Sets.filter(super.entrySet(), new NullKeyPredicate(1));
    }

    @Override
    public final boolean equals(final Object o) {
        return o != null && super.standardEquals(o);
    }

    @Override
    public final Object get(final Object o) {
        // A null key returns null; other values are cast to List, so a non-List value throws
        // ClassCastException.
        return (o == null) ? null : (List) super.get(o);
    }

    @Override
    public final int hashCode() {
        return super.standardHashCode();
    }

    @Override
    public final boolean isEmpty() {
        // Example: a backing map holding only null→v has size 1 and contains null, so the view
        // reports empty.
        return super.isEmpty() || (super.size() == 1 && super.containsKey(null));
    }

    @Override
    public final Set keySet() {
        return Sets.filter(super.keySet(), new NullKeyPredicate(2));
    }

    @Override
    public final int size() {
        // Example: {null→a, "k"→b} gives 2 − 1 = 1.
        return super.size() - (super.containsKey(null) ? 1 : 0);
    }
}
