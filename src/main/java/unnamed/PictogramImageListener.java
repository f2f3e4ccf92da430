package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Puts a remotely loaded pictogram back on CardEditorFragment's sticker layer when an undo/redo
 * step restores it. Kind 0 adds back a pictogram that had been deleted; kind 1 replaces the one
 * with the same id (an edited pictogram).
 */
public final class PictogramImageListener implements RequestListener<Drawable> {
    public final CardEditorFragment editor;
    public final PictogramSticker stickerData;
    public final float xPos;
    public final float yPos;
    public final float canvasWidth;
    public final float canvasHeight;
    public final double angle;
    public final int kind;

    public PictogramImageListener(CardEditorFragment editor, PictogramSticker stickerData, float xPos, float yPos,
                                  float canvasWidth, float canvasHeight, double angle, int kind) {
        this.editor = editor;
        this.stickerData = stickerData;
        this.xPos = xPos;
        this.yPos = yPos;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.angle = angle;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A failed load leaves the layer as it is.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (resource == null || editor.stickerView == null || !editor.isAdded()) {
            return false;
        }
        // It rebuilds a row of an undo or redo state: a picture that arrives after the state is applied is no new
        // change; recorded, it would clear the redo list.
        boolean recording = editor.isRecordingHistory;
        editor.isRecordingHistory = false;
        try {
            GridStickerDrawable sticker = new GridStickerDrawable(resource);
            sticker.setUrl(stickerData.getIconImage());
            sticker.setIndex(stickerData.getStickerIndex());
            sticker.setAlpha(stickerData.getOpacity());
            sticker.setStickerColorChange(stickerData.getStickerColorChange());
            sticker.setStickerVisible(stickerData.getStickerVisible());
            sticker.setStickerLock(stickerData.getStickerLock());
            if (stickerData.getColor1() != null && !stickerData.getColor1().isEmpty()) {
                sticker.setColor1(Color.parseColor(AppUtils2.normalizeColorCode(stickerData.getColor1())));
            }
            if (stickerData.getColor2() != null && !stickerData.getColor2().isEmpty()) {
                sticker.setColor2(Color.parseColor(AppUtils2.normalizeColorCode(stickerData.getColor2())));
            }
            if (kind == 1) {
                editor.stickerView.removeSticker(stickerData.getId());
            }
            editor.stickerView.addPictogramSticker(sticker, stickerData, stickerData.getId(), xPos, yPos,
                    canvasWidth, canvasHeight, CardEditorFragment.density, angle, false);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        editor.isRecordingHistory = recording;
        return false;
    }
}
