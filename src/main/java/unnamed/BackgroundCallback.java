package unnamed;

/**
 * The host of an editor page (EditorFragment and the other page hosts). The page keeps its host
 * under this type and reaches the host's own methods through the host's class, so the type
 * itself asks for none.
 */
public interface BackgroundCallback {
}
