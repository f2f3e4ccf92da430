package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Builds list layout managers. LinearLayoutManager does not use its Context, so none is needed.
 */
public final class LayoutManagerFactory {

    private LayoutManagerFactory() {
    }

    /** A linear layout manager with the given orientation (0 horizontal, 1 vertical), not reversed. */
    public static LinearLayoutManager createLinear(int orientation) {
        return new LinearLayoutManager(null, orientation, false);
    }
}
