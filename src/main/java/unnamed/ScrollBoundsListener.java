/*
 * Callback for scroll bound changes and scroll deltas with a top-of-list flag.
 */
package unnamed;

public interface ScrollBoundsListener {
    void onBoundsChanged(int scrollX, int scrollY, int dx, int dy);

    void onScrolled(int dx, int dy, int scrollY, boolean isScrolledToTop);
}
