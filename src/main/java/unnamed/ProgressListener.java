package unnamed;

/**
 * Marks the owner a fill-progress view reports its end to; the splash screen is that owner and
 * moves on when the fill completes.
 */
public interface ProgressListener {
}
