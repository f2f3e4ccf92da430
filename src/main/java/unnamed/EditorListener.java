package unnamed;

/**
 * Marks the page host a page editor reports to. The editors cast it to EditorFragment, the only
 * host, to hand back page changes.
 */
public interface EditorListener {
}
