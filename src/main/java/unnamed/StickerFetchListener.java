/*
 * Turns a sticker image fetched by Glide into a DrawableSticker on the editor's sticker view.
 * onResourceReady unwraps a BitmapDrawable and stops quietly when the fragment is detached, the
 * view is gone or the bitmap is recycled. Otherwise it copies the stored sticker's opacity, lock,
 * visibility, colour and index onto the new sticker. It raises the fragment's shared stickerCount
 * first and uses the new value both as the sticker's id and as the id written back into
 * backgroundInfo's sticker list; one of three StickerView methods then places it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import java.util.ArrayList;

/**
 * Glide listener for a page's sticker image loaded from a URL (kind 0: the address as stored,
 * kind 1: with the server base URL in front). When the bitmap arrives the sticker takes the next
 * id and is placed the way CardEditorFragment places a sticker read from a file.
 */
public final class StickerFetchListener implements RequestListener {
    public final CardEditorFragment editor;
    public final float width;
    public final float height;
    /**
     * List that holds stickerData; its index there is taken as the matching index in
     * backgroundInfo's sticker JSON list.
     */
    public final ArrayList stickerList;
    public final Sticker2 stickerData;
    public final float xPos;
    public final float yPos;
    public final double angle;
    /**
     * Passed through only on the zero-matrix placement path, together with forceRepaint.
     */
    public final int regenerateViews;
    public final int forceRepaint;
    public final int kind;

    public StickerFetchListener(CardEditorFragment editor, float width, float height, ArrayList stickerList, Sticker2 stickerData, float xPos, float yPos, double angle, int regenerateViews, int forceRepaint, int kind) {
        this.editor = editor;
        this.width = width;
        this.height = height;
        this.stickerList = stickerList;
        this.stickerData = stickerData;
        this.xPos = xPos;
        this.yPos = yPos;
        this.angle = angle;
        this.regenerateViews = regenerateViews;
        this.forceRepaint = forceRepaint;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide; no sticker is added.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        CardEditorFragment f = editor;
        // ImageLoader3.loadImage hands the image over as a drawable.
        if (resource instanceof BitmapDrawable) {
            resource = ((BitmapDrawable) resource).getBitmap();
        }
        // Anything but a bitmap, a detached fragment or a missing sticker view ends here without
        // adding a sticker or raising stickerCount.
        if (!(resource instanceof Bitmap) || !f.isAdded() || f.stickerView == null) {
            return false;
        }
        Bitmap bitmap = (Bitmap) resource;
        if (bitmap.isRecycled()) {
            return false;
        }
        try {
            f.bitmapSticker2 = bitmap;
            DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(f.getResources(), bitmap), width, height);
            f.stickerCount++;
            if (f.backgroundInfo != null && f.backgroundInfo.getStickerJson() != null) {
                // indexOf matches by equals; -1, or an index past the JSON list (for example item
                // 3 of a 2-entry list), leaves the stored ids unchanged.
                int index = stickerList.indexOf(stickerData);
                if (index >= 0 && index < f.backgroundInfo.getStickerJson().size()) {
                    f.backgroundInfo.getStickerJson().get(index).setId(f.stickerCount);
                }
            }
            sticker.setUrl(stickerData.getStickerImage());
            sticker.setAlpha(stickerData.getOpacity());
            sticker.setIsFree(stickerData.getIsFree());
            sticker.setIndex(stickerData.getStickerIndex());
            // An empty colour string counts as no colour; the flag goes to both the data and the
            // sticker.
            boolean hasColor = stickerData.getColor() != null && !stickerData.getColor().isEmpty();
            stickerData.setStickerColorChange(hasColor);
            sticker.setStickerColorChange(hasColor);
            sticker.setStickerVisible(stickerData.getStickerVisible());
            sticker.setStickerLock(stickerData.getStickerLock());
            sticker.setDrawingSticker(stickerData.isDrawingSticker());
            if (hasColor) {
                // A colour that Color.parseColor rejects throws, and the catch below swallows it,
                // so that sticker is never added.
                sticker.setColor(Color.parseColor(ActivityUtils.normalizeColorCode(stickerData.getColor())));
            }
            int id = f.stickerCount;
            boolean zeroMatrix = CardEditorFragment.isZeroMatrix(stickerData.getValues());
            // A pending custom ratio wins. Otherwise an all-zero matrix is placed from xPos/yPos
            // unless the data is re-edited on a non-fresh install: reEdited TRUE with
            // freshAppInstall 0 goes to the matrix branch, while reEdited null always counts as
            // not re-edited.
            if (f.customRatioPending) {
                f.stickerView.addStickerScaled(id, sticker, stickerData, xPos, yPos, f.canvasWidth, f.canvasHeight, f.canvasScale, f.firstFloat, angle, zeroMatrix);
            } else if (zeroMatrix && (UserSession.getInstance().getFreshAppInstall() == 1 || !Boolean.TRUE.equals(stickerData.getReEdited()))) {
                f.stickerView.addStickerAtPosition(sticker, stickerData, id, xPos, yPos, f.canvasWidth, f.canvasHeight, CardEditorFragment.density, angle, false, regenerateViews, forceRepaint);
            } else {
                f.stickerView.addStickerWithMatrix(sticker, stickerData, id, xPos, yPos, f.canvasWidth, f.canvasHeight, CardEditorFragment.density, angle, false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // False lets Glide still hand the image to its target.
        return false;
    }
}
