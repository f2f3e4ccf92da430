/*
 * Glide listener that, once a sticker image loads, builds a DrawableSticker carrying the
 * Sticker2's url, index, opacity, free flag, colour-change, visibility, lock, drawing flag and
 * optional colour, then adds it to the CardEditorFragment's sticker view at the stored position,
 * scale, rotation and zoom. type picks the branch: 0 and 1 use addStickerFitted, 2 and above
 * addStickerCentered, 4 and 5 skip selectSticker, 5 colours only with colour change on. Types 6
 * and above pause history recording around the add. Both callbacks return false.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

public final class StickerImageLoader implements RequestListener {
    /**
     * Editor owning the sticker view and the isRecordingHistory flag that this listener reads and
     * writes.
     */
    public final CardEditorFragment stickerHost;
    /**
     * Passed unchanged to the add call together with CardEditorFragment.density.
     */
    public final double zoom;
    public final Sticker2 sticker;
    /**
     * Values captured when the request was made; width and height size the DrawableSticker, and
     * the rest go to the add call.
     */
    public final float posX, posY, rotation, scale, width, height;
    /**
     * Selects the branch in onResourceReady.
     */
    public final int type;

    /**
     * Overload taking the sticker before width and height; both constructors fill the same fields,
     * so either argument order gives the same listener.
     */
    public StickerImageLoader(CardEditorFragment stickerEditorFragment, Sticker2 sticker, float width, float height, float posX, float posY, float scale, float rotation, double zoom, int type) {
        this.type = type;
        this.stickerHost = stickerEditorFragment;

        this.sticker = sticker;
        this.width = width;
        this.height = height;
        this.posX = posX;
        this.posY = posY;
        this.scale = scale;
        this.rotation = rotation;
        this.zoom = zoom;
    }

    /**
     * Same as the other constructor except that width and height come before the sticker.
     */
    public StickerImageLoader(CardEditorFragment stickerEditorFragment, float width, float height, Sticker2 sticker, float posX, float posY, float scale, float rotation, double zoom, int type) {
        this.type = type;
        this.stickerHost = stickerEditorFragment;

        this.width = width;
        this.height = height;
        this.sticker = sticker;
        this.posX = posX;
        this.posY = posY;
        this.scale = scale;
        this.rotation = rotation;
        this.zoom = zoom;
    }


    @Override
    public final boolean onLoadFailed(GlideException loadException, Object model, Target target, boolean isFirstResource) {
        int i = this.type;


        // Returning false leaves the failure to Glide's own handling; a failed load adds no
        // sticker.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // StickerDrawable receives them as (width, height).
        float stickerHeight = this.height;
        float stickerWidth = this.width;
        CardEditorFragment stickerHost = this.stickerHost;
        int i = this.type;

        // Types 6 and 7 rebuild a graphic of an undo or redo state (applyChangedData). A picture that arrives after
        // the state is applied is no new change: recorded, it would clear the redo list.
        boolean recording = stickerHost.isRecordingHistory;
        // Negative types also reach the default branch, but recording stays on for them because
        // only 6 and above clear it here.
        if (i >= 6) {
            stickerHost.isRecordingHistory = false;
        }

        // Each branch catches any Throwable from building or adding the sticker and only prints
        // it, so the callback still returns false and Glide sees no exception.
        switch (i) {
            case 0:
                Sticker2 sticker2 = this.sticker;
                // The cast sits outside the try block, so a resource that is not a Drawable throws
                // from this callback.
                Drawable drawable = (Drawable) resource;
                try {
                    // Types 0 to 3 and 6 and above call selectSticker with the sticker's id before
                    // building the drawable; types 4 and 5 do not.
                    stickerHost.stickerView.selectSticker(sticker2.getId());
                    // Width and height are the caller's stored values, not read from the loaded
                    // drawable here.
                    StickerDrawable stickerDrawable = new DrawableSticker(drawable, stickerWidth, stickerHeight);
                    stickerDrawable.setUrl(sticker2.getStickerImage());
                    stickerDrawable.setIsFree(sticker2.getIsFree());
                    stickerDrawable.setIndex(sticker2.getStickerIndex());
                    stickerDrawable.setAlpha(sticker2.getOpacity());
                    stickerDrawable.setStickerColorChange(sticker2.getStickerColorChange());
                    stickerDrawable.setStickerVisible(sticker2.getStickerVisible());
                    stickerDrawable.setStickerLock(sticker2.getStickerLock());
                    stickerDrawable.setDrawingSticker(sticker2.isDrawingSticker());
                    // A null or empty colour leaves the colour unset; otherwise the normalized
                    // code goes through Color.parseColor, which throws on an unparseable value, so
                    // the catch runs and the sticker is not added.
                    if (!(sticker2.getColor() == null || sticker2.getColor().isEmpty())) {
                        String colorCode = sticker2.getColor();
                        AppUtils2.normalizeColorCode(colorCode);
                        stickerDrawable.setColor(Color.parseColor(AppUtils2.normalizeColorCode(colorCode)));
                    }
                    // Only types 0 and 1 use addStickerFitted; the final argument is false in
                    // every branch.
                    stickerHost.stickerView.addStickerFitted(stickerDrawable, sticker2, sticker2.getId(), this.posX, this.posY, this.scale, this.rotation, CardEditorFragment.density, this.zoom, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            // Type 1 sets the same fields as type 0 and also adds with addStickerFitted.
            case 1:
                Sticker2 sticker22 = this.sticker;
                Drawable drawable2 = (Drawable) resource;
                try {
                    stickerHost.stickerView.selectSticker(sticker22.getId());
                    StickerDrawable stickerDrawable2 = new DrawableSticker(drawable2, stickerWidth, stickerHeight);
                    stickerDrawable2.setUrl(sticker22.getStickerImage());
                    stickerDrawable2.setIndex(sticker22.getStickerIndex());
                    stickerDrawable2.setAlpha(sticker22.getOpacity());
                    stickerDrawable2.setIsFree(sticker22.getIsFree());
                    sticker22.toString();
                    stickerDrawable2.setStickerColorChange(sticker22.getStickerColorChange());
                    stickerDrawable2.setStickerVisible(sticker22.getStickerVisible());
                    stickerDrawable2.setStickerLock(sticker22.getStickerLock());
                    stickerDrawable2.setDrawingSticker(sticker22.isDrawingSticker());
                    if (!(sticker22.getColor() == null || sticker22.getColor().isEmpty())) {
                        String colorCode2 = sticker22.getColor();
                        AppUtils2.normalizeColorCode(colorCode2);
                        stickerDrawable2.setColor(Color.parseColor(AppUtils2.normalizeColorCode(colorCode2)));
                    }
                    stickerHost.stickerView.addStickerFitted(stickerDrawable2, sticker22, sticker22.getId(), this.posX, this.posY, this.scale, this.rotation, CardEditorFragment.density, this.zoom, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            // Types 2 and 3 build like types 0 and 1 but add the sticker with addStickerCentered.
            case 2:
                Sticker2 sticker23 = this.sticker;
                Drawable drawable3 = (Drawable) resource;
                try {
                    stickerHost.stickerView.selectSticker(sticker23.getId());
                    StickerDrawable stickerDrawable3 = new DrawableSticker(drawable3, stickerWidth, stickerHeight);
                    stickerDrawable3.setUrl(sticker23.getStickerImage());
                    stickerDrawable3.setIndex(sticker23.getStickerIndex());
                    stickerDrawable3.setAlpha(sticker23.getOpacity());
                    stickerDrawable3.setIsFree(sticker23.getIsFree());
                    stickerDrawable3.setStickerColorChange(sticker23.getStickerColorChange());
                    stickerDrawable3.setStickerVisible(sticker23.getStickerVisible());
                    stickerDrawable3.setStickerLock(sticker23.getStickerLock());
                    stickerDrawable3.setDrawingSticker(sticker23.isDrawingSticker());
                    if (!(sticker23.getColor() == null || sticker23.getColor().isEmpty())) {
                        String colorCode3 = sticker23.getColor();
                        AppUtils2.normalizeColorCode(colorCode3);
                        stickerDrawable3.setColor(Color.parseColor(AppUtils2.normalizeColorCode(colorCode3)));
                    }
                    stickerHost.stickerView.addStickerCentered(stickerDrawable3, sticker23, sticker23.getId(), this.posX, this.posY, this.scale, this.rotation, CardEditorFragment.density, this.zoom, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            case 3:
                Sticker2 sticker24 = this.sticker;
                Drawable drawable4 = (Drawable) resource;
                try {
                    stickerHost.stickerView.selectSticker(sticker24.getId());
                    StickerDrawable stickerDrawable4 = new DrawableSticker(drawable4, stickerWidth, stickerHeight);
                    stickerDrawable4.setUrl(sticker24.getStickerImage());
                    stickerDrawable4.setIndex(sticker24.getStickerIndex());
                    stickerDrawable4.setAlpha(sticker24.getOpacity());
                    stickerDrawable4.setIsFree(sticker24.getIsFree());
                    stickerDrawable4.setStickerColorChange(sticker24.getStickerColorChange());
                    stickerDrawable4.setStickerVisible(sticker24.getStickerVisible());
                    stickerDrawable4.setStickerLock(sticker24.getStickerLock());
                    stickerDrawable4.setDrawingSticker(sticker24.isDrawingSticker());
                    if (!(sticker24.getColor() == null || sticker24.getColor().isEmpty())) {
                        String colorCode4 = sticker24.getColor();
                        AppUtils2.normalizeColorCode(colorCode4);
                        stickerDrawable4.setColor(Color.parseColor(AppUtils2.normalizeColorCode(colorCode4)));
                    }
                    stickerHost.stickerView.addStickerCentered(stickerDrawable4, sticker24, sticker24.getId(), this.posX, this.posY, this.scale, this.rotation, CardEditorFragment.density, this.zoom, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            // Type 4 does not call selectSticker; otherwise it builds and adds the sticker like
            // type 2.
            case 4:
                Sticker2 sticker25 = this.sticker;
                Drawable drawable5 = (Drawable) resource;
                try {
                    StickerDrawable stickerDrawable5 = new DrawableSticker(drawable5, stickerWidth, stickerHeight);
                    stickerDrawable5.setUrl(sticker25.getStickerImage());
                    stickerDrawable5.setAlpha(sticker25.getOpacity());
                    stickerDrawable5.setIndex(sticker25.getStickerIndex());
                    stickerDrawable5.setIsFree(sticker25.getIsFree());
                    stickerDrawable5.setStickerColorChange(sticker25.getStickerColorChange());
                    stickerDrawable5.setStickerVisible(sticker25.getStickerVisible());
                    stickerDrawable5.setStickerLock(sticker25.getStickerLock());
                    stickerDrawable5.setDrawingSticker(sticker25.isDrawingSticker());
                    if (!(sticker25.getColor() == null || sticker25.getColor().isEmpty())) {
                        String colorCode5 = sticker25.getColor();
                        AppUtils2.normalizeColorCode(colorCode5);
                        stickerDrawable5.setColor(Color.parseColor(AppUtils2.normalizeColorCode(colorCode5)));
                    }
                    stickerHost.stickerView.addStickerCentered(stickerDrawable5, sticker25, sticker25.getId(), this.posX, this.posY, this.scale, this.rotation, CardEditorFragment.density, this.zoom, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            // Type 5, like type 4, skips selectSticker, and it also needs the colour-change flag
            // before applying a colour.
            case 5:
                Sticker2 sticker26 = this.sticker;
                Drawable drawable6 = (Drawable) resource;
                try {
                    StickerDrawable stickerDrawable6 = new DrawableSticker(drawable6, stickerWidth, stickerHeight);
                    stickerDrawable6.setUrl(sticker26.getStickerImage());
                    stickerDrawable6.setAlpha(sticker26.getOpacity());
                    stickerDrawable6.setIsFree(sticker26.getIsFree());
                    stickerDrawable6.setIndex(sticker26.getStickerIndex());
                    stickerDrawable6.setStickerColorChange(sticker26.getStickerColorChange());
                    stickerDrawable6.setStickerVisible(sticker26.getStickerVisible());
                    stickerDrawable6.setStickerLock(sticker26.getStickerLock());
                    stickerDrawable6.setDrawingSticker(sticker26.isDrawingSticker());
                    // Example: a sticker with a colour set but colour change false gets no
                    // setColor call here, while every other type would still parse and apply that
                    // colour.
                    if (sticker26.getStickerColorChange() && !(sticker26.getColor() == null || sticker26.getColor().isEmpty())) {
                        String colorCode6 = sticker26.getColor();
                        AppUtils2.normalizeColorCode(colorCode6);
                        stickerDrawable6.setColor(Color.parseColor(AppUtils2.normalizeColorCode(colorCode6)));
                    }
                    stickerHost.stickerView.addStickerCentered(stickerDrawable6, sticker26, sticker26.getId(), this.posX, this.posY, this.scale, this.rotation, CardEditorFragment.density, this.zoom, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            // Runs with history recording off, since the flag was cleared before the switch.
            case 6:
                Sticker2 sticker27 = this.sticker;
                Drawable drawable7 = (Drawable) resource;
                try {
                    stickerHost.stickerView.selectSticker(sticker27.getId());
                    StickerDrawable stickerDrawable7 = new DrawableSticker(drawable7, stickerWidth, stickerHeight);
                    stickerDrawable7.setUrl(sticker27.getStickerImage());
                    stickerDrawable7.setAlpha(sticker27.getOpacity());
                    stickerDrawable7.setIsFree(sticker27.getIsFree());
                    stickerDrawable7.setIndex(sticker27.getStickerIndex());
                    stickerDrawable7.setStickerColorChange(sticker27.getStickerColorChange());
                    stickerDrawable7.setStickerVisible(sticker27.getStickerVisible());
                    stickerDrawable7.setStickerLock(sticker27.getStickerLock());
                    stickerDrawable7.setDrawingSticker(sticker27.isDrawingSticker());
                    if (!(sticker27.getColor() == null || sticker27.getColor().isEmpty())) {
                        String colorCode7 = sticker27.getColor();
                        AppUtils2.normalizeColorCode(colorCode7);
                        stickerDrawable7.setColor(Color.parseColor(AppUtils2.normalizeColorCode(colorCode7)));
                    }
                    stickerHost.stickerView.addStickerCentered(stickerDrawable7, sticker27, sticker27.getId(), this.posX, this.posY, this.scale, this.rotation, CardEditorFragment.density, this.zoom, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Restores the saved flag even when the add threw, because the catch does not
                // rethrow; without this the editor would keep recording off.
                stickerHost.isRecordingHistory = recording;
                return false;
            // Covers 7 and above, which build like type 6 and restore recording, and negative
            // types, for which recording was never turned off.
            default:
                Sticker2 sticker28 = this.sticker;
                Drawable drawable8 = (Drawable) resource;
                try {
                    stickerHost.stickerView.selectSticker(sticker28.getId());
                    StickerDrawable stickerDrawable8 = new DrawableSticker(drawable8, stickerWidth, stickerHeight);
                    stickerDrawable8.setUrl(sticker28.getStickerImage());
                    stickerDrawable8.setAlpha(sticker28.getOpacity());
                    stickerDrawable8.setIsFree(sticker28.getIsFree());
                    stickerDrawable8.setIndex(sticker28.getStickerIndex());
                    stickerDrawable8.setStickerColorChange(sticker28.getStickerColorChange());
                    stickerDrawable8.setStickerVisible(sticker28.getStickerVisible());
                    stickerDrawable8.setStickerLock(sticker28.getStickerLock());
                    stickerDrawable8.setDrawingSticker(sticker28.isDrawingSticker());
                    if (!(sticker28.getColor() == null || sticker28.getColor().isEmpty())) {
                        String colorCode8 = sticker28.getColor();
                        AppUtils2.normalizeColorCode(colorCode8);
                        stickerDrawable8.setColor(Color.parseColor(AppUtils2.normalizeColorCode(colorCode8)));
                    }
                    stickerHost.stickerView.addStickerCentered(stickerDrawable8, sticker28, sticker28.getId(), this.posX, this.posY, this.scale, this.rotation, CardEditorFragment.density, this.zoom, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                stickerHost.isRecordingHistory = recording;
                return false;
        }
    }
}
