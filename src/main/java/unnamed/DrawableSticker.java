package unnamed;

import android.graphics.drawable.Drawable;

/**
 * An editor sticker drawn from a drawable (graphics, shapes, loaded images): the app's
 * StickerDrawable.
 */
public class DrawableSticker extends StickerDrawable {
    public DrawableSticker(Drawable drawable) {
        super(drawable);
    }

    public DrawableSticker(Drawable drawable, float width, float height) {
        super(drawable, width, height);
    }
}
