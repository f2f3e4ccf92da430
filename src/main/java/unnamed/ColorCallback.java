package unnamed;

/**
 * Marks a page editor that takes the colours picked in the colour panels. It declares no callbacks: the
 * panels reach the editor through its own class.
 */
public interface ColorCallback {
}
