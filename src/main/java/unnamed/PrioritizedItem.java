package unnamed;

/**
 * Class to wrap the entity and its priority
 */
public final class PrioritizedItem implements Comparable {
    public final Payload item;
    public final int priority;

    /**
     * Constructor for PrioritizedItem.
     *
     * @param priority The priority of the item.
     * @param item The item being prioritized.
     */
    public PrioritizedItem(int priority, Payload item) {
        this.priority = priority;
        this.item = item;
    }

    /**
     * Compares this PrioritizedItem with another PrioritizedItem based on priority.
     *
     * @param o The other PrioritizedItem to compare against.
     * @return A negative integer, zero, or a positive integer as this item has priority less than,
     * equal to, or greater than the specified item's priority, respectively.
     */
    @Override
    public final int compareTo(Object o) {
        PrioritizedItem otherItem = (PrioritizedItem) o;
        // Ascending order, so priority 1 sorts before 5; Integer.compare cannot overflow as
        // subtraction could. Equal priorities compare as 0 whatever the payload.
        return Integer.compare(this.priority, otherItem.priority);
    }
}
