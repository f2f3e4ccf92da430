/*
 * A Runnable that rebuilds one pictogram sticker on the card editor from saved data. Mode 0
 * decodes the icon file into a bitmap; any other mode loads a drawable through the editor. For a
 * re-edited sticker, the image is scaled by the ratio of the card view's size to the saved canvas
 * size. A StickerItem then copies the sticker's opacity, index, visibility, lock, grid counts,
 * spacing and colours. The next stickerCount becomes the id in the saved JSON list, and the item
 * is added to stickerView with the captured bounds, rotation, skew and zoom. Errors are printed,
 * and the sticker is not added.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Objects;

public final class StickerRenderTask implements Runnable {
    public final int mode;
    public final CardEditorFragment editor;
    public final PictogramSticker sticker;
    public final SavedProject canvasInfo;
    /**
     * The icon's width before scaling. height below is its unscaled height.
     */
    public final float width;
    public final float height;
    /**
     * Used to find this sticker's index, which must match its position in backgroundInfo's
     * pictogram sticker JSON list.
     */
    public final ArrayList stickers;
    public final float boundLeft;
    public final float boundTop;
    public final float boundRight;
    public final float boundBottom;
    public final float rotation;
    public final float skew;
    public final double zoom;

    public StickerRenderTask(CardEditorFragment editor, PictogramSticker sticker, SavedProject canvasInfo, float width, float height, ArrayList stickers, float boundLeft, float boundTop, float boundRight, float boundBottom, float rotation, float skew, double zoom, int mode) {
        this.mode = mode;
        this.editor = editor;
        this.sticker = sticker;
        this.canvasInfo = canvasInfo;
        this.width = width;
        this.height = height;
        this.stickers = stickers;
        this.boundLeft = boundLeft;
        this.boundTop = boundTop;
        this.boundRight = boundRight;
        this.boundBottom = boundBottom;
        this.rotation = rotation;
        this.skew = skew;
        this.zoom = zoom;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ArrayList stickerList = this.stickers;
        // Stays 1, meaning no scaling, when sizes are unknown or the sticker was not re-edited.
        float aspectW = 1.0f;
        float fBoundRight = this.width;
        float iconHeight = this.height;
        CardEditorFragment editor = this.editor;
        SavedProject canvasInfo = this.canvasInfo;
        switch (mode) {
            case 0:
                PictogramSticker sticker = this.sticker;
                try {
                    // A null or empty icon path ends the run without adding anything.
                    if (sticker.getIconImage() != null && !sticker.getIconImage().isEmpty()) {
                        editor.bitmapSticker2 = Bitmap.createBitmap(BitmapFactory.decodeFile(sticker.getIconImage().replace("file://", "")));
                        if (editor.bitmapSticker2 != null) {
                            float aspectH = 1.0f;
                            if (sticker.getReEdited()) {
                                // The factors are computed only when the card view has a positive
                                // size and both canvas sizes are non-null and positive; otherwise
                                // they stay 1. For example, a card 1080 wide over a canvas 540
                                // wide gives aspectW 2, so an icon width of 100 becomes 200.
                                if (canvasInfo != null && editor.cardView != null && editor.cardView.getWidth() > 0 && editor.cardView.getHeight() > 0 && canvasInfo.getCanvasWidth() != null && canvasInfo.getCanvasWidth() > 0.0f && canvasInfo.getCanvasHeight() != null && canvasInfo.getCanvasHeight() > 0.0f) {
                                    aspectW = (float) editor.cardView.getWidth() / canvasInfo.getCanvasWidth();
                                    aspectH = (float) editor.cardView.getHeight() / canvasInfo.getCanvasHeight();
                                }
                                // Width and height are scaled separately here, so the bitmap's
                                // aspect ratio can change.
                                editor.bitmapSticker2 = EditorFragment2.scaleBitmap(editor.bitmapSticker2, (int) (fBoundRight * aspectW), (int) (iconHeight * aspectH));
                            }
                            // The source size is recorded even without re-editing, when both
                            // factors are 1.
                            sticker.setSourceIconWidth(fBoundRight * aspectW);
                            sticker.setSourceIconHeight(iconHeight * aspectH);
                            if (editor.bitmapSticker2 != null) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(editor.getResources(), editor.bitmapSticker2);
                                StickerItem stickerItem = new StickerItem(bitmapDrawable);
                                // The count is raised before use, so the JSON id and the id given
                                // to stickerView are the same new number.
                                editor.stickerCount++;
                                // A sticker missing from stickers gives index -1. get then throws,
                                // and the catch below reports it.
                                editor.backgroundInfo.getPictogramStickerJson().get(stickerList.indexOf(sticker)).setId(editor.stickerCount);
                                stickerItem.setUrl(sticker.getIconImage());
                                stickerItem.setAlpha(sticker.getOpacity());
                                stickerItem.setIndex(sticker.getStickerIndex());
                                // The colour-change flag is true exactly when color1 is non-empty.
                                sticker.setStickerColorChange(!(sticker.getColor1() == null || sticker.getColor1().isEmpty()));
                                boolean isColorChange = !(sticker.getColor1() == null || sticker.getColor1().isEmpty());
                                stickerItem.setStickerColorChange(isColorChange);
                                stickerItem.setStickerVisible(sticker.getStickerVisible());
                                stickerItem.setStickerLock(sticker.getStickerLock());
                                stickerItem.setTotalItem(sticker.getTotalItem());
                                stickerItem.setFillItem(sticker.getFillItemCount());
                                stickerItem.setColumnCount(sticker.getColumnCount());
                                // Both spacing values must be non-null. intValue truncates, e.g.
                                // 12.7 becomes 12.
                                stickerItem.setItemSpacingHorizontal(sticker.getHorizontalSpacing().intValue());
                                stickerItem.setItemSpacingVertical(sticker.getVerticalSpacing().intValue());
                                if (sticker.getColor1() != null && !sticker.getColor1().isEmpty()) {
                                    sticker.getColor1();
                                    // Colours are set only for non-empty strings, so empty ones
                                    // keep the item's defaults.
                                    stickerItem.setColor1(ActivityUtils.parseColor(sticker.getColor1()));
                                }
                                if (sticker.getColor2() != null && !sticker.getColor2().isEmpty()) {
                                    sticker.getColor2();
                                    stickerItem.setColor2(ActivityUtils.parseColor(sticker.getColor2()));
                                }
                                stickerItem.makeXYPosition();
                                // addValuedSticker is used when isZeroMatrix holds for the saved
                                // values, and it also receives EditorFragment2.density. Otherwise
                                // addSticker takes the same data with the id first.
                                if (EditorFragment2.isZeroMatrix(sticker.getValues())) {
                                    editor.stickerView.addValuedSticker(stickerItem, sticker, editor.stickerCount, this.boundLeft, this.boundTop, this.boundRight, this.boundBottom, this.rotation, this.skew, EditorFragment2.density, this.zoom, false);
                                } else {
                                    Objects.toString(sticker);
                                    editor.stickerView.addSticker(editor.stickerCount, stickerItem, sticker, this.boundLeft, this.boundTop, this.boundRight, this.boundBottom, this.rotation, this.skew, this.zoom, false);
                                }
                            }
                            // Reached only after the bitmap checks. A null bitmap returns just
                            // below instead.
                            break;
                        }
                        return;
                    }
                    return;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    break;
                }
            default:
                PictogramSticker pictogramSticker = this.sticker;
                // A null drawable skips the sticker without any message.
                Drawable stickerDrawable = editor.loadDrawable(pictogramSticker.getIconImage());
                if (stickerDrawable != null) {
                    try {
                        Drawable drawable = null;
                        // canvasInfo and cardView must be non-null here, because their getters are
                        // called before the guarded check.
                        if (pictogramSticker.getReEdited()) {
                            canvasInfo.getCanvasWidth();
                            canvasInfo.getCanvasHeight();
                            editor.cardView.getWidth();
                            editor.cardView.getHeight();
                            float aspectH = 1.0f;

                            if (editor.cardView != null && editor.cardView.getWidth() > 0 && editor.cardView.getHeight() > 0 && canvasInfo.getCanvasWidth() != null && canvasInfo.getCanvasWidth() > 0.0f && canvasInfo.getCanvasHeight() != null && canvasInfo.getCanvasHeight() > 0.0f) {
                                aspectW = ((float) editor.cardView.getWidth() / canvasInfo.getCanvasWidth());
                                aspectH = ((float) editor.cardView.getHeight() / canvasInfo.getCanvasHeight());
                            }

                            // keep the aspect ratio by using the smaller scale on both sides
                            aspectW = Math.min(aspectW, aspectH);
                            Bitmap originalBitmap = EditorFragment2.drawableToBitmap(stickerDrawable);
                            // For example, card 1080x1920 over canvas 540x1280 gives factors 2 and
                            // 1.5, so 1.5 is used for both and a 100x80 icon becomes 150x120.
                            Bitmap scaledBitmap = EditorFragment2.scaleBitmap(originalBitmap, (int) (fBoundRight * aspectW), (int) (iconHeight * aspectW));
                            drawable = new BitmapDrawable(editor.getResources(), scaledBitmap);
                        }
                        // Without re-editing, the factor is 1 and the unscaled drawable is used.
                        pictogramSticker.setSourceIconWidth(fBoundRight * aspectW);
                        pictogramSticker.setSourceIconHeight(iconHeight * aspectW);
                        pictogramSticker.setStickerColorChange(pictogramSticker.getColor1() != null && !pictogramSticker.getColor1().isEmpty());
                        // drawable is still null unless the sticker was re-edited.
                        StickerItem stickerItem2 = new StickerItem(drawable != null ? drawable : stickerDrawable);
                        editor.stickerCount++;
                        editor.backgroundInfo.getPictogramStickerJson().get(stickerList.indexOf(pictogramSticker)).setId(editor.stickerCount);
                        stickerItem2.setUrl(pictogramSticker.getIconImage());
                        stickerItem2.setAlpha(pictogramSticker.getOpacity());
                        stickerItem2.setIndex(pictogramSticker.getStickerIndex());
                        stickerItem2.setStickerColorChange(!(pictogramSticker.getColor1() == null || pictogramSticker.getColor1().isEmpty()));
                        stickerItem2.setStickerVisible(pictogramSticker.getStickerVisible());
                        stickerItem2.setStickerLock(pictogramSticker.getStickerLock());
                        stickerItem2.setTotalItem(pictogramSticker.getTotalItem());
                        stickerItem2.setFillItem(pictogramSticker.getFillItemCount());
                        stickerItem2.setColumnCount(pictogramSticker.getColumnCount());
                        stickerItem2.setItemSpacingHorizontal(pictogramSticker.getHorizontalSpacing().intValue());
                        stickerItem2.setItemSpacingVertical(pictogramSticker.getVerticalSpacing().intValue());
                        if (pictogramSticker.getColor1() != null && !pictogramSticker.getColor1().isEmpty()) {
                            stickerItem2.setColor1(ActivityUtils.parseColor(pictogramSticker.getColor1()));
                        }
                        if (pictogramSticker.getColor2() != null && !pictogramSticker.getColor2().isEmpty()) {
                            stickerItem2.setColor2(ActivityUtils.parseColor(pictogramSticker.getColor2()));
                        }
                        stickerItem2.makeXYPosition();

                        if (EditorFragment2.isZeroMatrix(pictogramSticker.getValues())) {
                            editor.stickerView.addValuedSticker(stickerItem2, pictogramSticker, editor.stickerCount, this.boundLeft, this.boundTop, this.boundRight, this.boundBottom, this.rotation, this.skew, EditorFragment2.density, this.zoom, false);
                        } else {
                            Objects.toString(pictogramSticker);
                            editor.stickerView.addSticker(editor.stickerCount, stickerItem2, pictogramSticker, this.boundLeft, this.boundTop, this.boundRight, this.boundBottom, this.rotation, this.skew, this.zoom, false);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                break;
        }
    }
}
