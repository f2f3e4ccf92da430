/*
 * A Glide RequestListener that turns a loaded sticker image into an editor sticker. It wraps the
 * Drawable in a DrawableSticker, gives it a new id from the editor's counter and writes that id
 * into the sticker's JSON entry. It then copies the Sticker2 model's settings onto the drawable
 * and passes it to the editor's sticker view with the stored floats and delay. Both type branches
 * do the same work, except that type 0 first stops when the editor has no sticker JSON list. Every
 * path returns false, and errors are printed and swallowed.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class StickerLoadListener3 implements RequestListener {

    public final CardEditorFragment editor;
    public final float centerX;
    public final float centerY;
    public final Sticker2 sticker;
    public final ArrayList stickers;
    public final float minScale;
    public final float maxScale;
    public final float minAlpha;
    public final float maxAlpha;
    public final float startX;
    public final float startY;
    /**
     * This value and the floats above are passed to applyStickerTransform without change.
     */
    public final double delay;

    /**
     * A value of 0 selects the branch that also checks the editor's sticker JSON list; any other
     * value skips that check.
     */
    public final int type;

    public StickerLoadListener3(CardEditorFragment editor, float centerX, float centerY, Sticker2 sticker, ArrayList stickers, float minScale, float maxScale, float minAlpha, float maxAlpha, float startX, float startY, double delay, int type) {
        this.type = type;
        this.editor = editor;
        this.centerX = centerX;
        this.centerY = centerY;
        this.sticker = sticker;
        this.stickers = stickers;
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.minAlpha = minAlpha;
        this.maxAlpha = maxAlpha;
        this.startX = startX;
        this.startY = startY;
        this.delay = delay;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        switch (this.type) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (this.type) {
            case 0: {
                Drawable drawable = (Drawable) resource;
                StickerDrawable stickerDrawable;

                try {
                    stickerDrawable = new DrawableSticker(drawable, this.centerX, this.centerY);
                    // Stops when the editor has no sticker JSON list, so nothing is added to the
                    // sticker view.
                    if (this.editor.backgroundInfo.getStickerJson() == null) {
                        return false;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }

                try {
                    CardEditorFragment editor = this.editor;
                    // The counter is raised first, and the same new value is written to the JSON
                    // entry and passed as the id to applyStickerTransform, so the two always
                    // match.
                    ++editor.stickerCount;
                    // indexOf gives the position of the first equal entry, or -1 when the sticker
                    // is not in stickers; any exception from this lookup is caught below, and the
                    // sticker is not placed.
                    editor.backgroundInfo.getStickerJson().get(this.stickers.indexOf(this.sticker)).setId(editor.stickerCount);

                    stickerDrawable.setUrl(this.sticker.getStickerImage());
                    stickerDrawable.setAlpha(this.sticker.getOpacity());
                    stickerDrawable.setIsFree(this.sticker.getIsFree());
                    stickerDrawable.setIndex(this.sticker.getStickerIndex());
                    // The color-change flag is true only for a non-null, non-empty color, and it
                    // is set on both the model and the drawable.
                    this.sticker.setStickerColorChange(this.sticker.getColor() != null && !this.sticker.getColor().isEmpty());
                    stickerDrawable.setStickerColorChange(this.sticker.getColor() != null && !this.sticker.getColor().isEmpty());
                    stickerDrawable.setStickerVisible(this.sticker.getStickerVisible());
                    stickerDrawable.setStickerLock(this.sticker.getStickerLock());
                    stickerDrawable.setDrawingSticker(this.sticker.isDrawingSticker());

                    if (this.sticker.getColor() != null && !this.sticker.getColor().isEmpty()) {
                        this.sticker.getColor();
                        // A color that still fails Color.parseColor after normalizing throws and
                        // is caught, which skips placement because applyStickerTransform comes
                        // later.
                        stickerDrawable.setColor(Color.parseColor(AppUtils2.normalizeColorCode(this.sticker.getColor())));
                    }

                    // The final argument is true when the sticker's stored values pass
                    // isZeroMatrix and false otherwise; all other arguments are the same.
                    if (CardEditorFragment.isZeroMatrix(this.sticker.getValues())) {
                        editor.stickerView.applyStickerTransform(editor.stickerCount, stickerDrawable, this.sticker, this.minScale, this.maxScale, this.minAlpha, this.maxAlpha, this.startX, this.startY, this.delay, true);
                        return false;
                    }

                    editor.stickerView.applyStickerTransform(editor.stickerCount, stickerDrawable, this.sticker, this.minScale, this.maxScale, this.minAlpha, this.maxAlpha, this.startX, this.startY, this.delay, false);
                    // Returning false lets Glide also deliver the resource to its target.
                    return false;
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return false;
            }
            default: {
                // Does the same steps as type 0 without the sticker JSON null check; a null list
                // fails at the id lookup and is caught.
                Drawable drawable = (Drawable) resource;
                StickerDrawable stickerDrawable;

                try {
                    stickerDrawable = new DrawableSticker(drawable, this.centerX, this.centerY);
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }

                try {
                    CardEditorFragment editor = this.editor;
                    ++editor.stickerCount;
                    editor.backgroundInfo.getStickerJson().get(this.stickers.indexOf(this.sticker)).setId(editor.stickerCount);

                    stickerDrawable.setUrl(this.sticker.getStickerImage());
                    stickerDrawable.setAlpha(this.sticker.getOpacity());
                    stickerDrawable.setIsFree(this.sticker.getIsFree());
                    stickerDrawable.setIndex(this.sticker.getStickerIndex());
                    this.sticker.setStickerColorChange(this.sticker.getColor() != null && !this.sticker.getColor().isEmpty());
                    stickerDrawable.setStickerColorChange(this.sticker.getColor() != null && !this.sticker.getColor().isEmpty());
                    stickerDrawable.setStickerVisible(this.sticker.getStickerVisible());
                    stickerDrawable.setStickerLock(this.sticker.getStickerLock());
                    stickerDrawable.setDrawingSticker(this.sticker.isDrawingSticker());

                    if (this.sticker.getColor() != null && !this.sticker.getColor().isEmpty()) {
                        this.sticker.getColor();
                        stickerDrawable.setColor(Color.parseColor(AppUtils2.normalizeColorCode(this.sticker.getColor())));
                    }

                    if (CardEditorFragment.isZeroMatrix(this.sticker.getValues())) {
                        editor.stickerView.applyStickerTransform(editor.stickerCount, stickerDrawable, this.sticker, this.minScale, this.maxScale, this.minAlpha, this.maxAlpha, this.startX, this.startY, this.delay, true);
                        return false;
                    }

                    editor.stickerView.applyStickerTransform(editor.stickerCount, stickerDrawable, this.sticker, this.minScale, this.maxScale, this.minAlpha, this.maxAlpha, this.startX, this.startY, this.delay, false);
                    return false;
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return false;
            }
        }
    }
}
