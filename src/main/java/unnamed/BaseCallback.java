package unnamed;

/**
 * Common supertype of the app's callback objects; it declares nothing itself, callbacks are
 * recognised by it and by their own interfaces (for example SelectionListener).
 */
public interface BaseCallback {
}
