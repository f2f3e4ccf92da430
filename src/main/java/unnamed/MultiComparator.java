package unnamed;


import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A comparator that holds several unrelated orderings and applies the one selected by
 * {@link #kind}.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class MultiComparator implements Comparator {

  /** Selects which of the orderings in {@link #compare} is applied. */
  public final int kind;

    public MultiComparator(int i) {
        this.kind = i;
    }

    /**
     * Each kind casts both arguments to its own type, so passing another type throws
     * ClassCastException. Kind 9 ranks lists through natural order.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 1:
                // Descending by j: the larger j sorts first.
                return ((jI) obj2).j - ((jI) obj).j;
            case 2:
                PriorityItem priorityItem = (PriorityItem) obj;
                PriorityItem priorityItem2 = (PriorityItem) obj2;
                return Integer.compare(priorityItem2.priority, priorityItem.priority);
            case 6:
                Integer first = (Integer) obj;
                Integer second = (Integer) obj2;
                // A value of -1 sorts before every other value, and two -1 values compare equal.
                // All other values sort ascending.
                if (first.intValue() == -1) {
                    return second.intValue() == -1 ? 0 : -1;
                }
                if (second.intValue() == -1) {
                    return 1;
                }
                return first.intValue() - second.intValue();
            case 7:
                List list = (List) obj;
                List list2 = (List) obj2;
                // Only the first element is read, so both lists must be non-empty; an empty list
                // throws IndexOutOfBoundsException.
                return Integer.compare(((SortableItem) list.get(0)).sortOrder, ((SortableItem) list2.get(0)).sortOrder);
            case 9:
                // Compares the largest element of each list by natural order; both lists must be
                // non-empty.
                return ((RankedCandidate) Collections.max((List) obj)).compareWith((RankedCandidate) Collections.max((List) obj2));
            case 10:
                // Only the first element of each list is used; both lists must be non-empty.
                return ((ScoredCandidate) ((List) obj).get(0)).compareWith((ScoredCandidate) ((List) obj2).get(0));
            case 13:
                // Longer strings sort first; strings of equal length compare equal whatever their
                // content.
                return ((String) obj2).length() - ((String) obj).length();
            case 15:
                byte[] bytes = (byte[]) obj;
                byte[] bytes2 = (byte[]) obj2;
                // Shorter arrays sort first. Equal-length arrays compare by signed bytes, so 0x80
                // (-128) sorts before 0x01.
                int length = bytes.length;
                int length2 = bytes2.length;
                if (length != length2) {
                    return length - length2;
                }
                for (int i = 0; i < bytes.length; i++) {
                    byte b = bytes[i];
                    byte b2 = bytes2[i];
                    if (b != b2) {
                        return b - b2;
                    }
                }
                return 0;
            case 16:
                FileEntry fileEntry = (FileEntry) obj;
                FileEntry fileEntry2 = (FileEntry) obj2;
                long time = fileEntry.time;
                long time2 = fileEntry2.time;
                // The earlier time sorts first; equal times fall back to compareWith.
                return time - time2 == 0 ? fileEntry.compareWith(fileEntry2) : time < time2 ? -1 : 1;
            case 17:
                return ((BitmapCache) obj).get_id().compareTo(((BitmapCache) obj2).get_id());
            case 18:
                // Reverse of kind 17: descending by id.
                return ((BitmapCache) obj2).get_id().compareTo(((BitmapCache) obj).get_id());
            case 20:
                IndexedScore indexedScore = (IndexedScore) obj;
                IndexedScore indexedScore2 = (IndexedScore) obj2;
                return indexedScore.index - indexedScore2.index;
            case 21:
                IndexedScore indexedScore3 = (IndexedScore) obj;
                IndexedScore indexedScore4 = (IndexedScore) obj2;
                return Float.compare(indexedScore3.score, indexedScore4.score);
            case 22:
                CountedEntry entry = (CountedEntry) obj;
                CountedEntry entry2 = (CountedEntry) obj2;
                // Descending by secondaryCount, then ascending by primaryKey, then ascending by
                // secondaryKey.
                int result = Integer.compare(entry2.secondaryCount, entry.secondaryCount);
                if (result == 0) {
                    int keyResult = entry.primaryKey.compareTo(entry2.primaryKey);
                    if (keyResult == 0) {
                        return entry.secondaryKey.compareTo(entry2.secondaryKey);
                    }
                    return keyResult;
                }
                return result;
            case 23:
                CountedEntry entry3 = (CountedEntry) obj;
                CountedEntry entry4 = (CountedEntry) obj2;
                // Descending by primaryCount, then descending by primaryKey and by secondaryKey,
                // because every step puts entry4 first.
                int result2 = Integer.compare(entry4.primaryCount, entry3.primaryCount);
                if (result2 == 0) {
                    int keyResult2 = entry4.primaryKey.compareTo(entry3.primaryKey);
                    if (keyResult2 == 0) {
                        return entry4.secondaryKey.compareTo(entry3.secondaryKey);
                    }
                    return keyResult2;
                }
                return result2;
            case 24:
                return ((Double) obj).compareTo((Double) obj2);
            case 25:
                PriorityHolder holder = (PriorityHolder) obj;
                PriorityHolder holder2 = (PriorityHolder) obj2;
                return Integer.compare(holder.item.priority, holder2.item.priority);
            // Any kind outside 0 to 25 orders TimedValue by startMillis, earliest first.
            default:
                TimedValue timedValue = (TimedValue) obj;
                TimedValue timedValue2 = (TimedValue) obj2;
                return Long.compare(timedValue.startMillis, timedValue2.startMillis);
        }
    }
}
