package unnamed;

/**
 * Told by a StickerView (or a frame image) when a sticker is moved, removed, reordered or
 * changed by a gesture.
 */
public interface StickerOperationListener {
    void onStickerMoved(Sticker sticker);

    void onStickerDeleted(Sticker sticker);

    void onStickerLayerChanged(Sticker sticker);

    void onStickerChanged();
}
