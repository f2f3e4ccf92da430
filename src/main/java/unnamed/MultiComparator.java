package unnamed;


import java.util.Comparator;

/**
 * A comparator that holds several unrelated orderings and applies the one selected by
 * {@link #kind}.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class MultiComparator implements Comparator {

  /** Selects which of the orderings in {@link #compare} is applied. */
  public final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    /**
     * Each kind casts both arguments to its own type, so passing another type throws
     * ClassCastException.
     */
    @Override
    public final int compare(Object obj, Object other) {
        switch (this.kind) {
            case 17:
                return ((BitmapCache) obj).get_id().compareTo(((BitmapCache) other).get_id());
            case 18:
                // Reverse of kind 17: descending by id.
                return ((BitmapCache) other).get_id().compareTo(((BitmapCache) obj).get_id());
            // Any kind outside 0 to 25 orders TimedValue by startMillis, earliest first.
            default:
                TimedValue timedValue = (TimedValue) obj;
                TimedValue timedValue2 = (TimedValue) other;
                return Long.compare(timedValue.startMillis, timedValue2.startMillis);
        }
    }
}
