/*
 * Walks an AttributeList by index, handing out a new Attribute for each key and value pair and
 * skipping keys that AttributeList.isInternalKey accepts. The list's size is captured at
 * construction and checked on each hasNext and next, so any size change not made through remove
 * throws ConcurrentModificationException.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class AttributeIterator implements Iterator {

    public final AttributeList attributes;

    public int cursor;

    /**
     * Holds the list size rather than a separate counter; remove lowers it in step with the list.
     */
    public int expectedModCount;

    public AttributeIterator(AttributeList attributes) {
        this.attributes = attributes;
        this.expectedModCount = attributes.size;
        this.cursor = 0;
    }

    @Override
    public final boolean hasNext() {
        AttributeList attributes = this.attributes;
        if (attributes.size != this.expectedModCount) {
            throw new ConcurrentModificationException("Use Iterator#remove() instead to remove attributes while iterating.");
        }
        // Skip internal attributes
        while (this.cursor < attributes.size && AttributeList.isInternalKey((String) attributes.keys[this.cursor])) {
            this.cursor++;
        }
        return this.cursor < attributes.size;
    }

    @Override
    public final Object next() {
        AttributeList attributes = this.attributes;
        if (attributes.size != this.expectedModCount) {
            throw new ConcurrentModificationException("Use Iterator#remove() instead to remove attributes while iterating.");
        }
        if (this.cursor >= attributes.size) {
            throw new NoSuchElementException();
        }
        // next does not skip internal keys itself, so it depends on hasNext having moved the
        // cursor past them first.
        String[] keys = attributes.keys;
        int i = this.cursor;
        Attribute attribute = new Attribute((String) keys[i], (String) attributes.vals[i], attributes);
        this.cursor++;
        return attribute;
    }

    @Override
    public final void remove() {
        // Steps back to the element next last returned, so that after removeAt shifts the later
        // entries down, the cursor points at the one that followed it.
        int i = this.cursor - 1;
        this.cursor = i;
        this.attributes.removeAt(i);
        this.expectedModCount--;
    }
}
