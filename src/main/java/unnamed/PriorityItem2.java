/*
 * Holds a list of items and a long priority, and orders instances by priority ascending. priority
 * starts at -9223372036854775807, one above Long.MIN_VALUE, so items with no priority set sort
 * first.
 */
package unnamed;

import java.util.ArrayList;

public final class PriorityItem2 implements Comparable {
    public final ArrayList items;
    public long priority = -9223372036854775807L;

    public PriorityItem2() {
        this.items = new ArrayList();
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        PriorityItem2 priorityItem = (PriorityItem2) other;
        return Long.compare(this.priority, priorityItem.priority);
    }
}
