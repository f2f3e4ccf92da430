/*
 * Non-copying view of the index range from startIndex up to endIndex of another AbstractList.
 * Index i maps to source index offset + i. The range is checked against the source size when the
 * view is built, and each get is checked against length.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;
import kotlin.collections.AbstractList;

public final class SubList extends AbstractList implements RandomAccess {
    public final AbstractList source;
    public final int offset;
    public final int length;

    public SubList(AbstractList list, int startIndex, int endIndex) {
        Preconditions2.checkNotNull(list, "list");
        this.source = list;
        this.offset = startIndex;
        AbstractList.Companion.getClass();
        ListChecks.checkRangeIndexes(startIndex, endIndex, list.size());
        this.length = endIndex - startIndex;
    }

    @Override
    public final Object get(int i) {
        AbstractList.Companion.getClass();
        ListChecks.checkElementIndex(i, this.length);
        return this.source.get(this.offset + i);
    }

    @Override
    public final int getSize() {
        return this.length;
    }

    @Override
    public final List subList(int i, int i2) {
        AbstractList.Companion.getClass();
        ListChecks.checkRangeIndexes(i, i2, this.length);
        int i3 = this.offset;
        // Builds the new view on the original source rather than on this view, so nested views
        // never stack. For example, offset 2 and subList(1, 3) give SubList(source, 3, 5).
        return new SubList(this.source, i + i3, i3 + i2);
    }
}
