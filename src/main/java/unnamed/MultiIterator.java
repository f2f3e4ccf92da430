/*
 * Walks one of four kinds of source using a single position counter. The general constructor takes
 * any source with a caller-chosen kind, while the array and PositionedCollection constructors fix
 * kinds 1 and 2. For kinds 0 and 1 and the ViewGroup case, position is the index of the next
 * element. For kind 2 it is the number of leading elements still to discard, and it falls to zero
 * as they are skipped. remove is refused for kinds 0 to 2; only the ViewGroup kind deletes the
 * child returned last.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.collections.AbstractList;

/**
 * Read-only iterator whose source depends on {@code kind}: 0 a list, 1 an array,
 * 2 an iterator that first skips {@code position} elements, otherwise a ViewGroup's children.
 */
public class MultiIterator implements Iterator, KMappedMarker {
    public final int kind;
    public final Object source;
    /**
     * Index of the next element to return, or for kind 2 the count of leading items not yet
     * skipped.
     */
    public int position = 0;

    public MultiIterator(Object obj, int kind) {
        this.kind = kind;
        source = obj;
    }

    public MultiIterator(Object[] array) {
        kind = 1;
        Preconditions2.checkNotNull(array, "array");
        source = array;
    }

    public MultiIterator(PositionedCollection holder) {
        kind = 2;
        // Keeps an iterator over the holder's items along with the holder's position, so the first
        // hasNext or next call discards that many items.
        source = holder.items.iterator();
        position = holder.position;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return position < ((AbstractList) source).size();
            case 1:
                return position < ((Object[]) source).length;
            case 2:
                // Skipping happens lazily here. With position 3 and five items, the loop consumes
                // three, leaves position at 0 and reports whether a fourth item exists.
                while (true) {
                    int toSkip = position;
                    Iterator it = (Iterator) source;
                    if (toSkip > 0 && it.hasNext()) {
                        it.next();
                        position--;
                    } else {
                        return it.hasNext();
                    }
                }
            default:
                return position < ((ViewGroup) source).getChildCount();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                // Bounds are checked first, so an exhausted list throws NoSuchElementException
                // without advancing position.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int listIndex = position;
                position = listIndex + 1;
                return ((AbstractList) source).get(listIndex);
            case 1:
                // Position is advanced before indexing. If the index was past the end, the catch
                // undoes the increment so repeated calls keep failing at the same index.
                try {
                    Object[] array = (Object[]) source;
                    int arrayIndex = position;
                    position = arrayIndex + 1;
                    return array[arrayIndex];
                } catch (ArrayIndexOutOfBoundsException e) {
                    position--;
                    throw new NoSuchElementException(e.getMessage());
                }
            case 2:
                // Same lazy skip as hasNext. Once position reaches 0, the underlying iterator's
                // next is returned, so its own exhaustion exception passes straight through.
                while (true) {
                    int toSkip = position;
                    Iterator it = (Iterator) source;
                    if (toSkip > 0 && it.hasNext()) {
                        it.next();
                        position--;
                    } else {
                        return it.next();
                    }
                }
            default:
                // getChildAt gives null for an index out of range, so iteration ends with
                // IndexOutOfBoundsException rather than NoSuchElementException, and position stays
                // advanced.
                int childIndex = position;
                position = childIndex + 1;
                View childAt = ((ViewGroup) source).getChildAt(childIndex);
                if (childAt != null) {
                    return childAt;
                }
                throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                // Steps position back to the child returned last and removes it, so the next call
                // to next returns the child that moved into that slot.
                int childIndex = position - 1;
                position = childIndex;
                ((ViewGroup) source).removeViewAt(childIndex);
                return;
        }
    }
}
