/*
 * Turns a downloaded pictogram into a grid sticker on CardEditorFragment's sticker view. When
 * Glide calls onResourceReady, the image is unwrapped to a Bitmap and rescaled for re-edited
 * icons. The pictogram is given its source icon size and colour flag, and a StickerItem is built
 * from its fields. The editor's stickerCount is advanced and its value becomes the new sticker's
 * id, also written into the matching backgroundInfo entry. Then one of six placement calls is
 * chosen. The constructor used sets resized, which decides whether the saved background and item
 * sizes or the page size feed that placement.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import java.util.ArrayList;

/**
 * Glide listener for a page's pictogram (icon grid) loaded from http(s). When the icon arrives it
 * is placed as StickerLoadTask places one read from a file: a re-edited icon is first scaled from
 * the template canvas to the card view, then the grid sticker takes the next id.
 */
public final class PictogramLoadListener implements RequestListener {
    public final CardEditorFragment editor;
    /**
     * The stored layer; this listener writes back its source icon size and its colour-change flag.
     */
    public final PictogramSticker pictogram;
    /**
     * Gives the canvas size that re-edited icons are scaled from; when null, no scaling is done.
     */
    public final SavedProject template;
    /**
     * Icon size in template canvas units, scaled by the card-to-canvas ratio for re-edited icons
     * and used unchanged otherwise.
     */
    public final float width;
    public final float height;
    /**
     * The list the pictogram was taken from; the pictogram's index in it locates the matching
     * entry in the editor's background info.
     */
    public final ArrayList pictogramList;
    public final float xPos;
    public final float yPos;
    public final double angle;
    /**
     * Only the normal zero-matrix path reads pageWidth and pageHeight, passing them on to
     * StickerPlacementTask.
     */
    public final int pageWidth;
    public final int pageHeight;
    /** Set by the resize constructor: the icon is placed on a resized canvas (old background and item size given). */
    public final boolean resized;
    /**
     * bgWidth through itemHeight are read only when resized is true.
     */
    public final float bgWidth;
    public final float bgHeight;
    public final float itemWidth;
    public final float itemHeight;

    /**
     * Normal placement: the resize-only sizes are zeroed because that path never reads them.
     */
    public PictogramLoadListener(CardEditorFragment editor, PictogramSticker pictogram, SavedProject template, float width, float height, ArrayList pictogramList, float xPos, float yPos, double angle, int pageWidth, int pageHeight) {
        this.editor = editor;
        this.pictogram = pictogram;
        this.template = template;
        this.width = width;
        this.height = height;
        this.pictogramList = pictogramList;
        this.xPos = xPos;
        this.yPos = yPos;
        this.angle = angle;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.resized = false;
        this.bgWidth = 0.0F;
        this.bgHeight = 0.0F;
        this.itemWidth = 0.0F;
        this.itemHeight = 0.0F;
    }

    /**
     * For a canvas being resized: the icon is placed from the saved background size (bgWidth x
     * bgHeight) and item size, as StickerRenderTask places file icons on a resize.
     */
    public PictogramLoadListener(CardEditorFragment editor, PictogramSticker pictogram, SavedProject template, float width, float height, ArrayList pictogramList, float xPos, float yPos, float bgWidth, float bgHeight, float itemWidth, float itemHeight, double angle) {
        this.editor = editor;
        this.pictogram = pictogram;
        this.template = template;
        this.width = width;
        this.height = height;
        this.pictogramList = pictogramList;
        this.xPos = xPos;
        this.yPos = yPos;
        this.angle = angle;
        // The page size is zeroed because only the non-resized path reads it.
        this.pageWidth = 0;
        this.pageHeight = 0;
        this.resized = true;
        this.bgWidth = bgWidth;
        this.bgHeight = bgHeight;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false lets Glide run its own failure handling on the target; no sticker is
        // placed and stickerCount is not advanced.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        CardEditorFragment f = editor;
        // ImageLoader3.loadImage hands the image over as a drawable.
        if (resource instanceof BitmapDrawable) {
            resource = ((BitmapDrawable) resource).getBitmap();
        }
        // Any other resource type, a detached fragment or a missing sticker view ends here, before
        // an id is taken.
        if (!(resource instanceof Bitmap) || !f.isAdded() || f.stickerView == null) {
            return false;
        }
        try {
            Bitmap bitmap = (Bitmap) resource;
            float scaleX = 1.0F;
            float scaleY = 1.0F;
            View card = f.cardView;
            // Scaling needs reEdited to be exactly TRUE (null counts as false) and every size to
            // be positive, which also keeps the divisions below from dividing by zero.
            if (Boolean.TRUE.equals(pictogram.getReEdited()) && template != null && card != null && card.getWidth() > 0 && card.getHeight() > 0
                    && template.getCanvasWidth() != null && template.getCanvasWidth() > 0 && template.getCanvasHeight() != null && template.getCanvasHeight() > 0) {
                // Example: a 540x540 card with a 1080x1080 template canvas gives 0.5 on both axes,
                // so a 200x100 icon is scaled to 100x50.
                scaleX = card.getWidth() / template.getCanvasWidth().floatValue();
                scaleY = card.getHeight() / template.getCanvasHeight().floatValue();
                // The int casts truncate: 0.5 times 201 gives 100.5, which becomes 100.
                bitmap = CardEditorFragment.scaleBitmap(bitmap, (int) (width * scaleX), (int) (height * scaleY));
            }
            // A null or recycled bitmap is not placed, and stickerCount is still untouched.
            if (bitmap == null || bitmap.isRecycled()) {
                return false;
            }
            f.bitmapSticker2 = bitmap;
            // Records the size actually drawn: the scaled size for a re-edited icon, otherwise
            // width and height unchanged, since both scales stay 1.
            pictogram.setSourceIconWidth(width * scaleX);
            pictogram.setSourceIconHeight(height * scaleY);
            StickerItem item = new StickerItem(new BitmapDrawable(f.getResources(), bitmap));
            // Incremented before use, so the new sticker's id is the new count: a count of 4 gives
            // id 5.
            f.stickerCount++;
            if (f.backgroundInfo != null && f.backgroundInfo.getPictogramStickerJson() != null) {
                // PictogramSticker does not override equals, so indexOf finds this very object.
                // The entry at the same index gets the new id; if the lists differ in length, no
                // id is written.
                int index = pictogramList.indexOf(pictogram);
                if (index >= 0 && index < f.backgroundInfo.getPictogramStickerJson().size()) {
                    f.backgroundInfo.getPictogramStickerJson().get(index).setId(f.stickerCount);
                }
            }
            item.setUrl(pictogram.getIconImage());
            item.setAlpha(pictogram.getOpacity());
            item.setIndex(pictogram.getStickerIndex());
            // The colour-change flag is recomputed from color1, overriding the stored value on
            // both the pictogram and the item.
            boolean hasColor = pictogram.getColor1() != null && !pictogram.getColor1().isEmpty();
            pictogram.setStickerColorChange(hasColor);
            item.setStickerColorChange(hasColor);
            item.setStickerVisible(pictogram.getStickerVisible());
            item.setStickerLock(pictogram.getStickerLock());
            item.setTotalItem(pictogram.getTotalItem());
            item.setFillItem(pictogram.getFillItemCount());
            item.setColumnCount(pictogram.getColumnCount());
            // Spacing is set only when present.
            if (pictogram.getHorizontalSpacing() != null) {
                item.setItemSpacingHorizontal(pictogram.getHorizontalSpacing().intValue());
            }
            if (pictogram.getVerticalSpacing() != null) {
                item.setItemSpacingVertical(pictogram.getVerticalSpacing().intValue());
            }
            if (hasColor) {
                // Color.parseColor throws IllegalArgumentException on a string it can't parse; the
                // catch below logs it, but by then stickerCount has already moved on.
                item.setColor1(Color.parseColor(AppUtils2.normalizeColorCode(pictogram.getColor1())));
            }
            if (pictogram.getColor2() != null && !pictogram.getColor2().isEmpty()) {
                item.setColor2(Color.parseColor(AppUtils2.normalizeColorCode(pictogram.getColor2())));
            }
            item.makeXYPosition();
            int id = f.stickerCount;
            // The branch is chosen first by resized, then by the editor's customRatioPending, then
            // by whether CardEditorFragment.isZeroMatrix accepts the stored values. Each of the
            // three has one call for either answer.
            boolean zeroMatrix = CardEditorFragment.isZeroMatrix(pictogram.getValues());
            if (resized) {
                if (zeroMatrix) {
                    f.stickerView.addValuedSticker(item, pictogram, id, xPos, yPos, bgWidth, bgHeight, itemWidth, itemHeight, CardEditorFragment.density, angle, false);
                } else {
                    f.stickerView.addSticker(id, item, pictogram, xPos, yPos, bgWidth, bgHeight, itemWidth, itemHeight, angle, false);
                }
            } else if (f.customRatioPending) {
                if (zeroMatrix) {
                    f.stickerView.addScaledStickerAtPosition(item, pictogram, id, xPos, yPos, f.canvasWidth, f.canvasHeight, f.canvasScale, f.firstFloat, CardEditorFragment.density, angle, false);
                } else {
                    f.stickerView.addScaledStickerWithMatrix(id, item, pictogram, xPos, yPos, f.canvasWidth, f.canvasHeight, f.canvasScale, f.firstFloat, angle, false);
                }
            } else if (zeroMatrix) {
                // post runs the placement later from the view's message queue, so the canvas size
                // is stored on the view first.
                f.stickerView.canvasWidth = f.canvasWidth;
                f.stickerView.canvasHeight = f.canvasHeight;
                // true: the icon came from a download (file-loaded icons pass false).
                f.stickerView.post(new StickerPlacementTask(f.stickerView, item, pictogram, id, xPos, yPos, f.canvasWidth, f.canvasHeight, CardEditorFragment.density, angle, true, pageWidth, pageHeight, 0));
            } else {
                f.stickerView.addStickerWithMatrix(item, pictogram, id, xPos, yPos, f.canvasWidth, f.canvasHeight, CardEditorFragment.density, angle, false);
            }
        } catch (Throwable e) {
            // Any failure inside the block is logged here, and the method still returns false.
            e.printStackTrace();
        }
        // false lets Glide also deliver the resource to its target.
        return false;
    }
}
