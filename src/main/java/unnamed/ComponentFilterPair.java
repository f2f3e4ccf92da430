/*
 * Hands its two arbitrary objects unchanged to the ReceiverSpanTracker constructor and has no
 * behavior of its own.
 */
package unnamed;

public final class ComponentFilterPair extends ReceiverSpanTracker {

    public ComponentFilterPair(Object first, Object second) {
        super(first, second);
    }
}
