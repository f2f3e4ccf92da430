/*
 * Walks the elements array of an ElementSequence from first to last as a java.util.Enumeration,
 * keeping its place in a cursor field.
 */
package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public final class ArrayEnumeration implements Enumeration {

    /**
     * Index of the next element to hand out; starts at 0 and equals elements.length once all are
     * returned.
     */
    public int position;
    public final ElementSequence source;

    public ArrayEnumeration(ElementSequence sequence) {
        this.source = sequence;
        this.position = 0;
    }

    @Override // java.util.Enumeration
    public final boolean hasMoreElements() {
        return this.position < this.source.elements.length;
    }

    @Override // java.util.Enumeration
    public final Object nextElement() {
        int i = this.position;
        // Past the end this throws NoSuchElementException, as the Enumeration contract requires,
        // instead of an array index error.
        if (i >= this.source.elements.length) {
            throw new NoSuchElementException();
        }
        ValueSupplier2[] valueSupplier2Arr = this.source.elements;
        this.position = i + 1;
        return valueSupplier2Arr[i];
    }
}
