package unnamed;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.ui.view.sticker.StickerView;

/**
 * Scale icon of a StickerView: dragging it away from or towards the sticker's midpoint
 * resizes the current sticker about that midpoint.
 */
public final class ScaleIconEvent implements StickerTouchListener2 {

    /** Below this size on screen (px) a sticker is not shrunk any further. */
    private static final float MIN_SIZE = 10f;

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        if (stickerView == null || event == null) return;
        stickerView.isIconTouched = true;
        StickerListener stickerListener = stickerView.stickerListener;
        if (stickerListener != null) {
            stickerListener.onLockChanged(false);
            stickerListener.setEditMode(false);
        }
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (stickerView == null || event == null) return;
        Sticker sticker = stickerView.handlingSticker;
        if (sticker == null || sticker.isStickerLock() || stickerView.oldDistance <= 0f) return;

        float newDistance = StickerView.calculateDistance(stickerView.midPoint.x, stickerView.midPoint.y, event.getX(), event.getY());
        float factor = newDistance / stickerView.oldDistance;
        // Each move starts again from the touch-down matrix, so the factor is the total change
        // since down (distance 100 at down and 150 now scales the sticker to 1.5x).
        Matrix moveMatrix = stickerView.moveMatrix;
        moveMatrix.set(stickerView.downMatrix);
        moveMatrix.postScale(factor, factor, stickerView.midPoint.x, stickerView.midPoint.y);
        float scale = sticker.getMatrixScale(moveMatrix);
        if (sticker.getWidth() * scale < MIN_SIZE || sticker.getHeight() * scale < MIN_SIZE) return;
        sticker.setMatrix(moveMatrix);
        sticker.setStickerResized(true);
        stickerView.isMoving = true;
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (stickerView == null) return;
        Sticker currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && stickerView.isMoving) {
            stickerView.isModified = true;
            if (stickerView.getOnStickerOperationListener() != null) {
                stickerView.getOnStickerOperationListener().onStickerMoved(currentSticker);
            }
            if (stickerView.stickerListener != null) {
                stickerView.stickerListener.onStickerMoved(currentSticker);
            }
        }
        stickerView.isIconTouched = false;
        stickerView.isMoving = false;
        stickerView.invalidate();
    }
}
