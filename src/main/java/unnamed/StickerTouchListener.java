/*
 * Drives a touch gesture on a StickerView's icon through down, move and up callbacks, sharing
 * state only through fields on the view. Down sets isIconTouched and tells stickerListener to
 * unlock and leave edit mode. Each move rebuilds the sticker matrix and sets isMoving. Up reports
 * a completed move, then clears both flags and redraws.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.ui.view.sticker.StickerView;

/**
 * Rotates the current sticker around its midpoint while the touch moves.
 */
public final class StickerTouchListener implements StickerTouchListener2 {

    @Override
    public final void onActionDown(StickerView stickerView, MotionEvent event) {
        if (stickerView == null || event == null) return;
        stickerView.isIconTouched = true;
        StickerListener stickerListener = stickerView.stickerListener;
        if (null != stickerListener) {
            stickerListener.onLockChanged(false);
            stickerView.stickerListener.setEditMode(false);
        }
    }

    @Override
    public final void onActionMove(StickerView stickerView, MotionEvent event) {
        if (stickerView == null || event == null) return;
        // Moves with no handling sticker are ignored; downMatrix, oldRotation and midPoint are
        // only read here, so they must be set before the first move.
        if (stickerView.handlingSticker != null) {
            StickerView.calculateDistance(stickerView.midPoint.x, stickerView.midPoint.y, event.getX(), event.getY());
            float newRotation = StickerView.angleBetween(stickerView.midPoint.x, stickerView.midPoint.y, event.getX(), event.getY());

            Matrix moveMatrix = stickerView.moveMatrix;
            // Starting from downMatrix rather than from the last move keeps the rotation absolute:
            // with oldRotation 30 and the finger at 75, the matrix is the down pose rotated by 45,
            // however many moves came before.
            moveMatrix.set(stickerView.downMatrix);
            moveMatrix.postRotate(newRotation - stickerView.oldRotation, stickerView.midPoint.x, stickerView.midPoint.y);
            stickerView.handlingSticker.setStickerAngle(newRotation - stickerView.oldRotation);
            stickerView.updateAngles(stickerView.handlingSticker.getMatrixAngle(moveMatrix), stickerView.handlingSticker.getMatrixAngle(moveMatrix));
            stickerView.handlingSticker.setMatrix(moveMatrix);
            stickerView.isMoving = true;
        }
    }

    @Override
    public final void onActionUp(StickerView stickerView, MotionEvent event) {
        if (stickerView == null) return;

        Sticker currentSticker = stickerView.getCurrentSticker();
        // The move is reported only when a sticker is selected, it moved and a listener exists. The flags
        // below are cleared either way.
        if (currentSticker != null && stickerView.isMoving && stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerMoved(currentSticker);
        }
        // The two listeners are told independently, so either or both can receive the same move.
        if (currentSticker != null && stickerView.isMoving && stickerView.stickerListener != null) {
            stickerView.stickerListener.onStickerMoved(currentSticker);
        }
        // These are cleared even when nothing was reported, so the next gesture starts fresh;
        // invalidate then redraws the view.
        stickerView.isIconTouched = false;
        stickerView.isMoving = false;
        stickerView.invalidate();
    }
}
