package unnamed;

/**
 * A ruler listener that calls the end of a drag "tracking stopped": the ruler's stop event
 * arrives as onTrackingStopped.
 */
public interface OnValuePickerListener extends RulerValueListener {
    /** The user let go of the ruler at value. */
    void onTrackingStopped(int value);

    @Override
    default void onRulerStop(int value) {
        onTrackingStopped(value);
    }
}
