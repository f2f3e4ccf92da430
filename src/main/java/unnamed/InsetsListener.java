package unnamed;

/**
 * Receives the space the system bars take: the status bar height on top, the navigation bar at the
 * bottom and, in the three-value form, the keyboard height. All values are pixels, never negative.
 * A screen overrides the form it needs; the three-value form hands on to the two-value one.
 */
public interface InsetsListener {

    default void systemBarSpacing(int top, int bottom) {
    }

    default void systemBarSpacing(int top, int bottom, int keyboard) {
        systemBarSpacing(top, bottom);
    }
}
