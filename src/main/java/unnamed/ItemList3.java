/*
 * Exposes an array of ByteString values as a read-only, random-access Kotlin list. The parallel
 * ids array is stored alongside but is not read by these methods.
 */
package unnamed;

import java.util.RandomAccess;
import kotlin.collections.AbstractList;

public final class ItemList3 extends AbstractList implements RandomAccess {
    public final ByteString[] items;
    public final int[] ids;

    public ItemList3(ByteString[] items2, int[] ids2) {
        this.items = items2;
        this.ids = ids2;
    }

    @Override
    public final boolean contains(Object o) {
        // Non-ByteString arguments, including null, are rejected before the AbstractList search.
        // contains then gives false, and indexOf and lastIndexOf give -1.
        if (!(o instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) o);
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) o);
    }

    @Override
    public final Object get(int i) {
        // Indexes straight into the array, so an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        return this.items[i];
    }

    @Override
    public final int getSize() {
        return this.items.length;
    }
}
