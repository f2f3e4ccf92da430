/*
 * Callbacks a host implements to hear about sticker, image, page, lock and edit-mode events. Only
 * onStickerFlipped and onImageAdded have default no-op bodies, so an implementer must supply every
 * other method, even ones it ignores.
 */
package unnamed;

import com.ui.view.sticker.CustomImageView;

public interface StickerListener {
    void onStickerTouched(Sticker sticker);

    void onStickerSelected(Sticker sticker);

    default void onStickerFlipped(Sticker sticker) {
    }

    void onPageChanged(int pageNumber);

    void onStickerDeleted(Sticker sticker);

    void onLockChanged(boolean isLocked);

    void onStickerDuplicated(Sticker sticker);

    void onImageChanged(int pageNumber, CustomImageView imageView);

    void onImageSelected(CustomImageView imageView);

    void onStickerEdited(Sticker sticker);

    void onStickerMoved(Sticker sticker);

    void onStickerRotated(Sticker sticker);

    void onImageDeleted(CustomImageView imageView);

    void setEditMode(boolean viewMode);

    void onCanvasCleared();

    void onImageTouched(CustomImageView imageView);

    void onStickerAdded(Sticker sticker);

    void onStickerRemoved(Sticker sticker);

    default void onImageAdded(CustomImageView imageView) {
    }
}
