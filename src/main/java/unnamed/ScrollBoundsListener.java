package unnamed;

public interface ScrollBoundsListener {
    void onBoundsChanged(int i, int i2, int i3, int i4);

    /**
     * Neither method has a default, so every implementer must provide both.
     */
    void onScrolled(int dx, int dy, int scrollY, boolean isScrolledToTop);
}
