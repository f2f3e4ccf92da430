package unnamed;

/**
 * Marks a page editor that keeps the layers of its page (order, lock, visibility). It declares no callbacks: the
 * panels reach the editor through its own class.
 */
public interface LayerCallback {
}
