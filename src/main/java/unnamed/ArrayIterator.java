/*
 * Forward-only iterator over an object array, starting at index 0, with the array and the cursor
 * exposed as public fields.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator implements Iterator {
    public final Object[] items;
    public int position = 0;

    public ArrayIterator(Object[] data) {
        this.items = data;
    }

    @Override
    public final boolean hasNext() {
        return position < items.length;
    }

    @Override
    public final Object next() {
        int current = position;
        // Once position reaches the length, next throws rather than reading past the end; on a
        // 2-item array the third call fails, reporting position 2.
        if (current == items.length) {
            throw new NoSuchElementException("Out of elements: " + position);
        }
        position = current + 1;
        return items[current];
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Cannot remove element from an Array.");
    }
}
