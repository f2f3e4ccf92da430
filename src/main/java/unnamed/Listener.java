package unnamed;

/**
 * Receives the gestures of a list whose items can be dragged to a new place or swiped away.
 */
public interface Listener {
    /** The item at fromPosition was dragged over toPosition. */
    void onItemMoved(int fromPosition, int toPosition);

    /** The item at position was swiped away. */
    void onItemSwiped(int position);

    /** The user let go of the dragged item. */
    void onDragFinished();
}
