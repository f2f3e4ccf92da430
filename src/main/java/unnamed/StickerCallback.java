package unnamed;

/**
 * Marks a page editor that handles the events of the stickers on its canvas (select, move, delete). It declares no callbacks: the
 * panels reach the editor through its own class.
 */
public interface StickerCallback {
}
