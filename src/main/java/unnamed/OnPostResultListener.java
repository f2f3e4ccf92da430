package unnamed;

/**
 * Marks a screen that is told the outcome of publishing a post. It declares no callbacks: nothing
 * in the app calls through this type.
 */
public interface OnPostResultListener {
}
