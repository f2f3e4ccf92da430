/*
 * Glide callback that, once an image loads, turns it into a sticker on CardEditorFragment's
 * StickerView, replacing the sticker with the same id. The constructor captures the target size,
 * the PictogramSticker's data and the placement: position, scale and rotation. variant chooses
 * between a grid form (0), which also copies grid layout fields, and a plain form. Both forms
 * scale the bitmap, copy the sticker's properties and colours onto a GridStickerDrawable, then
 * remove and re-add the sticker by id. Both callbacks return false.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ui.view.sticker.StickerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

public final class StickerResourceListener implements RequestListener {
    /**
     * 0 selects the grid branch in onResourceReady; every other value takes the default branch.
     */
    public final int variant;
    /**
     * Target bitmap size, truncated toward zero when cast to int, so 120.9f becomes 120.
     */
    public final float width;
    public final float height;
    public final PictogramSticker stickerData;
    public final CardEditorFragment owner;
    public final float posX;
    public final float posY;
    public final float scaleX;
    public final float scaleY;
    public final double rotation;

    public StickerResourceListener(CardEditorFragment owner, float width, float height, PictogramSticker stickerData, float posX, float posY, float scaleX, float scaleY, double rotation, int i) {
        this.variant = i;
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.stickerData = stickerData;
        this.posX = posX;
        this.posY = posY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
    }

    @Override
    public final boolean onLoadFailed(GlideException loadException, Object model, Target target, boolean isFirstResource) {
        int i = this.variant;
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Returning false from both branches lets Glide also deliver the resource to its target as
        // usual.
        switch (this.variant) {
            case 0:
                    PictogramSticker stickerDrawable = this.stickerData;
            Drawable drawable = (Drawable) resource;
            CardEditorFragment cardEditorFragment = this.owner;
                try {
                            Activity activity = cardEditorFragment.activity;
                    // The drawable is converted to a bitmap and resized to width × height before
                    // wrapping, so the sticker's pixel size comes from the constructor values, not
                    // from the loaded image.
                    Bitmap scaleBitmap = CardEditorFragment.scaleBitmap(CardEditorFragment.drawableToBitmap(drawable), (int) this.width, (int) this.height);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(cardEditorFragment.getResources(), scaleBitmap);
                    GridStickerDrawable gridStickerDrawable = new GridStickerDrawable(bitmapDrawable);
                    gridStickerDrawable.setUrl(stickerDrawable.getIconImage());
                    gridStickerDrawable.setIndex(stickerDrawable.getStickerIndex());
                    gridStickerDrawable.setAlpha(stickerDrawable.getOpacity());
                    gridStickerDrawable.setStickerColorChange(stickerDrawable.getStickerColorChange());
                    gridStickerDrawable.setStickerVisible(stickerDrawable.getStickerVisible());
                    gridStickerDrawable.setStickerLock(stickerDrawable.getStickerLock());
                    // Item counts and column count are copied only in this branch.
                    gridStickerDrawable.setTotalItem(stickerDrawable.getTotalItem());
                    gridStickerDrawable.setFillItem(stickerDrawable.getFillItemCount());
                    gridStickerDrawable.setColumnCount(stickerDrawable.getColumnCount());
                    // intValue() unboxes the spacing. A null spacing throws here, and the catch
                    // below prints it; the old sticker stays.
                    gridStickerDrawable.setItemSpacingHorizontal(stickerDrawable.getHorizontalSpacing().intValue());
                    gridStickerDrawable.setItemSpacingVertical(stickerDrawable.getVerticalSpacing().intValue());
                    // Colours are set only when non-empty. Color.parseColor throws on a string it
                    // cannot read; since this runs before removeStickerById, the catch leaves the
                    // existing sticker in place.
                    if (stickerDrawable.getColor1() != null && !stickerDrawable.getColor1().isEmpty()) {
                        stickerDrawable.getColor1();
                        gridStickerDrawable.setColor1(Color.parseColor(AppUtils2.normalizeColorCode(stickerDrawable.getColor1())));
                    }
                    if (stickerDrawable.getColor2() != null && !stickerDrawable.getColor2().isEmpty()) {
                        stickerDrawable.getColor2();
                        gridStickerDrawable.setColor2(Color.parseColor(AppUtils2.normalizeColorCode(stickerDrawable.getColor2())));
                    }
                    gridStickerDrawable.makeXYPosition();
                    float x = this.posX;
                    float y = this.posY;
                    StickerView stickerView = cardEditorFragment.stickerView;
                    int id2 = stickerDrawable.getId();
                    float scaleX = this.scaleX;
                    float scaleY = this.scaleY;
                    // The static density is passed for both the x and the y density arguments.
                    float density = CardEditorFragment.density;
                    double d = this.rotation;
                    // Only this branch sets the view's stickerScaleX and stickerScaleY before the
                    // add.
                    stickerView.stickerScaleX = scaleX;
                    stickerView.stickerScaleY = scaleY;
                    // Any sticker already holding this id is removed once its replacement is
                    // built. The add is deferred through View.post, unlike the default branch,
                    // which adds synchronously.
                    stickerView.removeStickerById(id2);
                    // The lambda reads the locals above, which Java requires to be effectively
                    // final.
                    stickerView.post(() -> stickerView.addSticker(id2, gridStickerDrawable, stickerDrawable, x, y, scaleX, scaleY, density, density, d, false));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return false;
            default:
                    PictogramSticker stickerDrawable2 = this.stickerData;
            Drawable drawable2 = (Drawable) resource;
            CardEditorFragment cardEditorFragment2 = this.owner;
                try {
                            Activity activity2 = cardEditorFragment2.activity;
                    Bitmap scaleBitmap2 = CardEditorFragment.scaleBitmap(CardEditorFragment.drawableToBitmap(drawable2), (int) this.width, (int) this.height);
                    BitmapDrawable bitmapDrawable2 = new BitmapDrawable(cardEditorFragment2.getResources(), scaleBitmap2);
                    GridStickerDrawable view = new GridStickerDrawable(bitmapDrawable2);
                    view.setUrl(stickerDrawable2.getIconImage());
                    view.setIndex(stickerDrawable2.getStickerIndex());
                    // setAlpha receives the sticker's stored opacity with no conversion here.
                    view.setAlpha(stickerDrawable2.getOpacity());
                    view.setStickerColorChange(stickerDrawable2.getStickerColorChange());
                    view.setStickerVisible(stickerDrawable2.getStickerVisible());
                    view.setStickerLock(stickerDrawable2.getStickerLock());
                    if (stickerDrawable2.getColor1() != null && !stickerDrawable2.getColor1().isEmpty()) {
                        stickerDrawable2.getColor1();
                        view.setColor1(Color.parseColor(AppUtils2.normalizeColorCode(stickerDrawable2.getColor1())));
                    }
                    if (stickerDrawable2.getColor2() != null && !stickerDrawable2.getColor2().isEmpty()) {
                        stickerDrawable2.getColor2();
                        view.setColor2(Color.parseColor(AppUtils2.normalizeColorCode(stickerDrawable2.getColor2())));
                    }
                    // Default branch sets no grid fields and skips makeXYPosition. The sticker is
                    // replaced directly.
                    cardEditorFragment2.stickerView.removeStickerById(stickerDrawable2.getId());
                    // Uses the same placement arguments as the grid branch, read straight from the
                    // fields.
                    cardEditorFragment2.stickerView.addSticker(stickerDrawable2.getId(), view, stickerDrawable2, this.posX, this.posY, this.scaleX, this.scaleY, CardEditorFragment.density, CardEditorFragment.density, this.rotation, false);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return false;
        }
    }
}
