/*
 * Builds one pictogram sticker for the card editor and hands it to the editor's StickerView. run()
 * picks a loader by itemMode: mode 0 decodes a local file, and any other mode asks the fragment
 * for a Drawable. For re-edited stickers, the image is resized by the ratio between the current
 * card view and the saved canvas, and the resulting size is written back onto the sticker. A
 * StickerItem is then filled from the sticker's properties. The task increments the fragment's
 * stickerCount, stamps that id on the matching JSON entry, then picks one of four placement calls.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ui.view.sticker.StickerView;

import java.util.ArrayList;

/**
 * Loads a pictogram sticker's image, scales it to the current card size when re-edited,
 * and adds it to the editor's sticker view.
 */
public final class StickerLoadTask implements Runnable {
    /**
     * Rotation passed unchanged to whichever placement call is made.
     */
    public final double angle;
    /**
     * List that holds backgroundStkr; the sticker's index here selects the entry in the fragment's
     * pictogram sticker JSON that receives the new id, so both lists must share the same order.
     */
    public final ArrayList arrayListExisting;
    public final PictogramSticker backgroundStkr;
    public final CardEditorFragment editorFragment;
    public final float height;
    /**
     * Saved project whose canvas width and height are the reference size for rescaling re-edited
     * stickers; null leaves both scale factors at 1.
     */
    public final SavedProject iconTemplateItem;
    /**
     * 0 selects the file-decoding branch; every other value takes the Drawable branch.
     */
    public final int itemMode;
    /**
     * Page size is forwarded only to StickerPlacementTask in the posted, zero-matrix path.
     */
    public final int pageh;
    public final int pagew;
    public final float posx;
    public final float posy;
    /**
     * Together with height, the saved icon size, multiplied by the scale factors before it is used
     * or stored.
     */
    public final float width;

    /**
     * Only stores its arguments, so the fragment's views and fields are read when run() executes,
     * not when the task is built.
     */
    public StickerLoadTask(CardEditorFragment cardEditorFragment, PictogramSticker pictogramSticker, SavedProject templateItem, float width, float height, ArrayList arrayList, float posx, float posy, double angle, int pagew, int pageh, int itemMode) {
        this.itemMode = itemMode;
        this.editorFragment = cardEditorFragment;
        this.backgroundStkr = pictogramSticker;
        this.iconTemplateItem = templateItem;
        this.width = width;
        this.height = height;
        this.arrayListExisting = arrayList;
        this.posx = posx;
        this.posy = posy;
        this.angle = angle;
        this.pagew = pagew;
        this.pageh = pageh;
    }

    /**
     * Every path ends in a return, and each branch catches its own exceptions and prints them, so
     * a failed sticker is skipped without reaching the caller. scaleX starts at 1 here, while
     * scaleY is reset to 1 inside each branch.
     */
    @Override
    public final void run() {
        ArrayList arrayList = this.arrayListExisting;
        // Cleared below when color1 is null or empty, so it ends up matching the flag set on the
        // sticker.
        boolean colorChange = true;
        SavedProject templateItem = this.iconTemplateItem;
        float scaleX = 1.0f;
        float iconWidth = this.width;
        float iconHeight = this.height;
        CardEditorFragment cardEditorFragment = this.editorFragment;
        switch (this.itemMode) {
            case 0:
                PictogramSticker pictogramSticker = this.backgroundStkr;
                try {
                    // A sticker with no image path is skipped before decoding or id assignment, so
                    // stickerCount is left unchanged.
                    if (pictogramSticker.getIconImage() == null || pictogramSticker.getIconImage().isEmpty()) {
                        return;
                    }
                    Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(pictogramSticker.getIconImage().replace("file://", "")));
                    cardEditorFragment.bitmapSticker2 = bitmap;
                    if (bitmap == null || bitmap.isRecycled()) {
                        return;
                    }
                    float scaleY = 1.0f;
                    // Only re-edited stickers are rescaled; others keep scale 1, so their recorded
                    // source size equals the saved width and height.
                    if (pictogramSticker.getReEdited()) {
                        View view = cardEditorFragment.cardView;
                        // Any missing or non-positive size leaves the scale at 1, which also keeps
                        // the divisions below from dividing by zero.
                        if (templateItem == null || view == null || view.getWidth() <= 0 || cardEditorFragment.cardView.getHeight() <= 0 || templateItem.getCanvasWidth() == null || templateItem.getCanvasWidth().floatValue() <= 0.0f || templateItem.getCanvasHeight() == null || templateItem.getCanvasHeight().floatValue() <= 0.0f) {
                            scaleX = 1.0f;
                        } else {
                            // Example: a 1080-pixel-wide card view over a saved canvas width of
                            // 540 gives scaleX 2, so a 100-unit icon is scaled to 200 pixels.
                            scaleX = view.getWidth() / templateItem.getCanvasWidth().floatValue();
                            scaleY = cardEditorFragment.cardView.getHeight() / templateItem.getCanvasHeight().floatValue();
                        }
                        // The int casts truncate, e.g. 100 × 1.337 = 133.7 becomes 133 pixels.
                        cardEditorFragment.bitmapSticker2 = CardEditorFragment.scaleBitmap(cardEditorFragment.bitmapSticker2, (int) (iconWidth * scaleX), (int) (iconHeight * scaleY));
                    }
                    // The size is recorded even when no rescale happened, in which case it equals
                    // the saved size.
                    pictogramSticker.setSourceIconWidth(iconWidth * scaleX);
                    pictogramSticker.setSourceIconHeight(iconHeight * scaleY);
                    Bitmap bitmap2 = cardEditorFragment.bitmapSticker2;
                    if (bitmap2 != null && !bitmap2.isRecycled()) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(cardEditorFragment.getResources(), cardEditorFragment.bitmapSticker2);
                        StickerItem stickerItem = new StickerItem(bitmapDrawable);
                        // The counter is raised first, so the id is the new value: with
                        // stickerCount 3 this sticker gets id 4, and the same 4 goes to the
                        // placement call.
                        cardEditorFragment.stickerCount++;
                        // indexOf returns -1 when the sticker is not in the list, which makes get
                        // throw; the catch below then ends the task without adding the sticker.
                        cardEditorFragment.backgroundInfo.getPictogramStickerJson().get(arrayList.indexOf(pictogramSticker)).setId(cardEditorFragment.stickerCount);
                        stickerItem.setUrl(pictogramSticker.getIconImage());
                        stickerItem.setAlpha(pictogramSticker.getOpacity());
                        stickerItem.setIndex(pictogramSticker.getStickerIndex());
                        pictogramSticker.setStickerColorChange(pictogramSticker.getColor1() != null && !pictogramSticker.getColor1().isEmpty());
                        if (pictogramSticker.getColor1() == null || pictogramSticker.getColor1().isEmpty()) {
                            colorChange = false;
                        }
                        stickerItem.setStickerColorChange(colorChange);
                        stickerItem.setStickerVisible(pictogramSticker.getStickerVisible());
                        stickerItem.setStickerLock(pictogramSticker.getStickerLock());
                        stickerItem.setTotalItem(pictogramSticker.getTotalItem());
                        stickerItem.setFillItem(pictogramSticker.getFillItemCount());
                        stickerItem.setColumnCount(pictogramSticker.getColumnCount());
                        // Spacing values are truncated to whole pixels, e.g. 12.9 becomes 12.
                        stickerItem.setItemSpacingHorizontal(pictogramSticker.getHorizontalSpacing().intValue());
                        stickerItem.setItemSpacingVertical(pictogramSticker.getVerticalSpacing().intValue());
                        // Colors are normalized before parsing; Color.parseColor throws on a
                        // string it cannot read, and that exception lands in the catch below.
                        if (pictogramSticker.getColor1() != null && !pictogramSticker.getColor1().isEmpty()) {
                            stickerItem.setColor1(Color.parseColor(AppUtils2.normalizeColorCode(pictogramSticker.getColor1())));
                        }
                        if (pictogramSticker.getColor2() != null && !pictogramSticker.getColor2().isEmpty()) {
                            stickerItem.setColor2(Color.parseColor(AppUtils2.normalizeColorCode(pictogramSticker.getColor2())));
                        }
                        stickerItem.makeXYPosition();
                        // With a custom ratio pending, the scaled variants also receive
                        // canvasScale and firstFloat. Within each pair, an all-zero matrix as
                        // judged by isZeroMatrix takes the position-based call, and any other
                        // matrix takes the matrix-based call.
                        if (cardEditorFragment.customRatioPending) {
                            if (CardEditorFragment.isZeroMatrix(pictogramSticker.getValues())) {
                                cardEditorFragment.stickerView.addScaledStickerAtPosition(stickerItem, pictogramSticker, cardEditorFragment.stickerCount, this.posx, this.posy, cardEditorFragment.canvasWidth, cardEditorFragment.canvasHeight, cardEditorFragment.canvasScale, cardEditorFragment.firstFloat, CardEditorFragment.density, this.angle, false);
                                return;
                            } else {
                                cardEditorFragment.stickerView.addScaledStickerWithMatrix(cardEditorFragment.stickerCount, stickerItem, pictogramSticker, this.posx, this.posy, cardEditorFragment.canvasWidth, cardEditorFragment.canvasHeight, cardEditorFragment.canvasScale, cardEditorFragment.firstFloat, this.angle, false);
                                return;
                            }
                        }
                        if (CardEditorFragment.isZeroMatrix(pictogramSticker.getValues())) {
                            StickerView stickerView = cardEditorFragment.stickerView;
                            float canvasWidth = cardEditorFragment.canvasWidth;
                            float canvasHeight = cardEditorFragment.canvasHeight;
                            // The canvas size is written onto the view before posting, so the
                            // placement task can read it when it runs.
                            stickerView.canvasWidth = canvasWidth;
                            stickerView.canvasHeight = canvasHeight;
                            // post queues the placement on the view's UI-thread message queue
                            // instead of placing it immediately; the false argument differs from
                            // the true passed by the Drawable branch.
                            stickerView.post(new StickerPlacementTask(stickerView, stickerItem, pictogramSticker, cardEditorFragment.stickerCount, this.posx, this.posy, canvasWidth, canvasHeight, CardEditorFragment.density, this.angle, false, this.pagew, this.pageh, 0));
                            return;
                        } else {
                            cardEditorFragment.stickerView.addStickerWithMatrix(stickerItem, pictogramSticker, cardEditorFragment.stickerCount, this.posx, this.posy, cardEditorFragment.canvasWidth, cardEditorFragment.canvasHeight, CardEditorFragment.density, this.angle, false);
                            return;
                        }
                    }
                    // Reached when the fragment's bitmap is null or recycled at this point;
                    // nothing is added.
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            // Any mode other than 0 loads through the fragment; a null Drawable ends the task
            // without changing stickerCount.
            default:
                PictogramSticker pictogramSticker2 = this.backgroundStkr;
                Drawable loadDrawable = cardEditorFragment.loadDrawable(pictogramSticker2.getIconImage());
                if (loadDrawable != null) {
                    try {
                        float scaleY = 1.0f;
                        if (pictogramSticker2.getReEdited()) {
                            View view2 = cardEditorFragment.cardView;
                            // Same guard as mode 0, written as a positive test: the scales change
                            // only when every size is present and positive.
                            if (templateItem != null && view2 != null && view2.getWidth() > 0 && cardEditorFragment.cardView.getHeight() > 0 && templateItem.getCanvasWidth() != null && templateItem.getCanvasWidth().floatValue() > 0.0f && templateItem.getCanvasHeight() != null && templateItem.getCanvasHeight().floatValue() > 0.0f) {
                                scaleX = view2.getWidth() / templateItem.getCanvasWidth().floatValue();
                                scaleY = cardEditorFragment.cardView.getHeight() / templateItem.getCanvasHeight().floatValue();
                            }
                            // The Drawable is turned into a bitmap, scaled with truncated int
                            // sizes, and wrapped back so the rest of the branch works with a
                            // single Drawable.
                            Bitmap scaleBitmap = CardEditorFragment.scaleBitmap(CardEditorFragment.drawableToBitmap(loadDrawable), (int) (iconWidth * scaleX), (int) (iconHeight * scaleY));
                            loadDrawable = new BitmapDrawable(cardEditorFragment.getResources(), scaleBitmap);
                        }
                        pictogramSticker2.setSourceIconWidth(iconWidth * scaleX);
                        pictogramSticker2.setSourceIconHeight(iconHeight * scaleY);
                        pictogramSticker2.setStickerColorChange(pictogramSticker2.getColor1() != null && !pictogramSticker2.getColor1().isEmpty());
                        StickerItem stickerItem2 = new StickerItem(loadDrawable);
                        cardEditorFragment.stickerCount++;
                        // Same index rule as mode 0: the sticker must be in the list, or get
                        // throws and the catch below skips it.
                        cardEditorFragment.backgroundInfo.getPictogramStickerJson().get(arrayList.indexOf(pictogramSticker2)).setId(cardEditorFragment.stickerCount);
                        stickerItem2.setUrl(pictogramSticker2.getIconImage());
                        stickerItem2.setAlpha(pictogramSticker2.getOpacity());
                        stickerItem2.setIndex(pictogramSticker2.getStickerIndex());
                        if (pictogramSticker2.getColor1() == null || pictogramSticker2.getColor1().isEmpty()) {
                            colorChange = false;
                        }
                        stickerItem2.setStickerColorChange(colorChange);
                        stickerItem2.setStickerVisible(pictogramSticker2.getStickerVisible());
                        stickerItem2.setStickerLock(pictogramSticker2.getStickerLock());
                        stickerItem2.setTotalItem(pictogramSticker2.getTotalItem());
                        stickerItem2.setFillItem(pictogramSticker2.getFillItemCount());
                        stickerItem2.setColumnCount(pictogramSticker2.getColumnCount());
                        stickerItem2.setItemSpacingHorizontal(pictogramSticker2.getHorizontalSpacing().intValue());
                        stickerItem2.setItemSpacingVertical(pictogramSticker2.getVerticalSpacing().intValue());
                        if (pictogramSticker2.getColor1() != null && !pictogramSticker2.getColor1().isEmpty()) {
                            stickerItem2.setColor1(Color.parseColor(AppUtils2.normalizeColorCode(pictogramSticker2.getColor1())));
                        }
                        if (pictogramSticker2.getColor2() != null && !pictogramSticker2.getColor2().isEmpty()) {
                            stickerItem2.setColor2(Color.parseColor(AppUtils2.normalizeColorCode(pictogramSticker2.getColor2())));
                        }
                        stickerItem2.makeXYPosition();
                        if (cardEditorFragment.customRatioPending) {
                            if (CardEditorFragment.isZeroMatrix(pictogramSticker2.getValues())) {
                                // Sizes the sticker against templateData's width and height, while
                                // the matrix call below and the mode-0 branch use the fragment's
                                // canvasWidth and canvasHeight.
                                cardEditorFragment.stickerView.addScaledStickerAtPosition(stickerItem2, pictogramSticker2, cardEditorFragment.stickerCount, this.posx, this.posy, cardEditorFragment.templateData.getWidth(), cardEditorFragment.templateData.getHeight(), cardEditorFragment.canvasScale, cardEditorFragment.firstFloat, CardEditorFragment.density, this.angle, false);
                                return;
                            } else {
                                cardEditorFragment.stickerView.addScaledStickerWithMatrix(cardEditorFragment.stickerCount, stickerItem2, pictogramSticker2, this.posx, this.posy, cardEditorFragment.canvasWidth, cardEditorFragment.canvasHeight, cardEditorFragment.canvasScale, cardEditorFragment.firstFloat, this.angle, false);
                                return;
                            }
                        }
                        if (CardEditorFragment.isZeroMatrix(pictogramSticker2.getValues())) {
                            StickerView stickerView2 = cardEditorFragment.stickerView;
                            float canvasWidth2 = cardEditorFragment.canvasWidth;
                            float canvasHeight2 = cardEditorFragment.canvasHeight;
                            stickerView2.canvasWidth = canvasWidth2;
                            stickerView2.canvasHeight = canvasHeight2;
                            // Passes true where mode 0 passes false; the same difference holds for
                            // the addStickerWithMatrix call below.
                            stickerView2.post(new StickerPlacementTask(stickerView2, stickerItem2, pictogramSticker2, cardEditorFragment.stickerCount, this.posx, this.posy, canvasWidth2, canvasHeight2, CardEditorFragment.density, this.angle, true, this.pagew, this.pageh, 0));
                            return;
                        } else {
                            cardEditorFragment.stickerView.addStickerWithMatrix(stickerItem2, pictogramSticker2, cardEditorFragment.stickerCount, this.posx, this.posy, cardEditorFragment.canvasWidth, cardEditorFragment.canvasHeight, CardEditorFragment.density, this.angle, true);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Reached when loadDrawable returned null.
                return;
        }
    }
}
