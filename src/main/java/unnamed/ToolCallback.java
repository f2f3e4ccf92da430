package unnamed;

/**
 * Marks a page editor that opens and closes its own tool panels. It declares no callbacks: the
 * panels reach the editor through its own class.
 */
public interface ToolCallback {
}
