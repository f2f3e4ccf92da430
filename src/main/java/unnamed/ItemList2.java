/*
 * Immutable list of TrackGroup2 entries with value equality, plus a query for whether any group of
 * a given type has a selected track.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;

public final class ItemList2 {
    public static final ItemList2 EMPTY = new ItemList2(ImmutableList.of());

    public final ImmutableList items;

    public ItemList2(ImmutableList items) {
        this.items = ImmutableList.copyOf(items);
    }

    /**
     * Scans the items in order and returns true at the first group that has at least one true
     * entry in trackSelected and whose getType equals type. An empty list returns false, and each
     * element is cast to TrackGroup2.
     */
    public final boolean hasItemWithId(int type) {
        int index = 0;
        while (true) {
            ImmutableList list = this.items;
            if (index >= list.size()) {
                return false;
            }

            TrackGroup2 group = (TrackGroup2) list.get(index);
            if (Booleans.contains(group.trackSelected, true) && group.getType() == type) {
                return true;
            }

            index++;
        }
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            // An exact class match is used instead of instanceof, so two lists are equal only when
            // their items lists are equal.
            if (ItemList2.class == otherClass) {
                ItemList2 otherList = (ItemList2) other;
                return items.equals(otherList.items);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    static {
        ArrayUtils.toKey(0);
    }
}
