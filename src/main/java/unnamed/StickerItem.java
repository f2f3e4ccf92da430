package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A pictogram sticker on the card: a grid of copies of one picture (GridStickerDrawable), plus the
 * catalog image id it was made from. In the sticker list an item with id -11 is the "loading more"
 * row.
 */
public class StickerItem extends GridStickerDrawable {
    private Integer imgId;

    public StickerItem(@NonNull Drawable drawable) {
        super(drawable);
    }

    public Integer getImgId() {
        return imgId;
    }

    public void setImgId(Integer imgId) {
        this.imgId = imgId;
    }
}
