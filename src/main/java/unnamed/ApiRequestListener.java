package unnamed;

/**
 * Marks a screen that takes the results of the post API requests. It declares no callbacks:
 * nothing in the app calls through this type.
 */
public interface ApiRequestListener {
}
