package unnamed;

/**
 * Hears the value a ruler picker comes to rest on, after it has snapped to a tick.
 */
public interface ColumnTextView {
    void onValueChange(int value);
}
