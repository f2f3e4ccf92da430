/*
 * Iterator over a MutableMapBacking's values. It fails on concurrent change, returns the value at
 * the next index, records that index as the last returned, and calls advance before returning.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * An iterator over the values of a {@link MutableMapBacking}.
 */
public final class ValueIterator extends ValueIteratorBase implements Iterator, KMappedMarker {

    public ValueIterator(MutableMapBacking map) {
        super(map);
    }

    @Override
    public Object next() {
        checkForModification();
        if (nextIndex >= ((MutableMapBacking) map).length) throw new NoSuchElementException();
        lastIndex = nextIndex++;
        Object[] values = ((MutableMapBacking) map).valuesArray;
        NullChecks.notNull(values);
        Object result = values[lastIndex];
        advance();

        return result;
    }

}
