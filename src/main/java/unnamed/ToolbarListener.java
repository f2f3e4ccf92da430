package unnamed;

/**
 * Marks an editor host that owns the editor's toolbar. It declares no callbacks: nothing in the
 * app calls through this type.
 */
public interface ToolbarListener {
}
