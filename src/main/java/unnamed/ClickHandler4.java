package unnamed;

/**
 * Marks an editor fragment that handles the clicks of its own tool panels. It declares no
 * callbacks: nothing in the app calls through this type.
 */
public interface ClickHandler4 {
}
