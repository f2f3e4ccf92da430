/*
 * Passes a pair of arbitrary objects straight to the ReceiverSpanTracker constructor and adds
 * nothing of its own.
 */
package unnamed;

public final class ActionFilterPair extends ReceiverSpanTracker {
    public ActionFilterPair(Object first, Object second) {
        super(first, second);
    }
}
