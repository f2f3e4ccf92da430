package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A fixed-size list view of an array: reads and writes go to the array itself.
 */
public final class CaptureArray extends AbstractList<Object> implements RandomAccess {

    private final Object[] array;

    public CaptureArray(Object[] array) {
        this.array = array;
    }

    @Override
    public Object get(int index) {
        return array[index];
    }

    @Override
    public Object set(int index, Object element) {
        Object old = array[index];
        array[index] = element;
        return old;
    }

    @Override
    public int size() {
        return array.length;
    }

    public Object[] toArray() {
        return array.clone();
    }
}
