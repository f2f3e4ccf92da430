/*
 * Comparable item ordered by flag 4 first, then by ascending priority, with ascending sequence
 * breaking ties.
 */
package unnamed;

public final class PriorityItem extends FlaggedItem implements Comparable {
    public long sequence;

    public PriorityItem(int i) {
        super(i);
    }

    @Override
    public final int compareTo(Object obj) {
        PriorityItem other = (PriorityItem) obj;
        long j = 0;
        // items carrying flag 4 sort after those without it
        if (hasFlag(4) != other.hasFlag(4)) {
            return hasFlag(4) ? 1 : -1;
        }
        // For example, priority 3 against 5 gives -2, so this item sorts first. Equal priorities
        // fall through to sequence, and the result is 0 only when both values match.
        long j2 = this.priority - other.priority;
        if (j2 == 0) {
            j2 = this.sequence - other.sequence;
            if (j2 == j) {
                return 0;
            }
        }
        return j2 > 0 ? 1 : -1;
    }
}
