package unnamed;

/**
 * Callbacks of a scrolling list screen: which row was tapped (with its adapter position), whether
 * the list has scrolled far enough to offer the "back to top" button, and that loading failed. A
 * screen overrides what it reacts to; the defaults ignore the event.
 */
public interface ErrorCallback {

    default void onItemClick(int position) {
    }

    default void setViewVisible(boolean visible) {
    }

    default void onError() {
    }

    /** A switch of the list screen changed. */
    default void onToggle(boolean enabled) {
    }

    /** The list now holds itemsCount rows. */
    default void onItemChanged(int itemsCount) {
    }
}
