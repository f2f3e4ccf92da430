package unnamed;

import android.graphics.drawable.Drawable;

/**
 * An editor sticker showing a loaded image (a picked photo, a downloaded sticker image, an
 * asset): a StickerDrawable drawn at the size it is given.
 */
public class ImageSticker extends StickerDrawable {
    public ImageSticker(Drawable drawable) {
        super(drawable);
    }

    public ImageSticker(Drawable drawable, float width, float height) {
        super(drawable, width, height);
    }
}
