package unnamed;

/**
 * Receives the value of a ruler picker while it scrolls and when it stops.
 */
public interface RulerValueListener {

    /** The ruler shows value; userAction is true while the user drives the scroll. */
    void onValueChanged(int value, boolean userAction);

    /** The ruler came to rest on value. */
    default void onRulerStop(int value) {
    }

    /** Same as {@link #onValueChanged}; the scroll view reports through this name. */
    default void onValueChange(int value, boolean userAction) {
        onValueChanged(value, userAction);
    }
}
