/*
 * Places a saved text sticker back into a StickerView, fitting its position, rotation and text
 * size to the view. Both kinds set the view's base size to the saved target size and ask
 * calculateStickerBounds for a scale factor and translations. They then rebuild the sticker matrix
 * from rotation, view scale and translation, and scale font size and line spacing by the same
 * factor. Finally they make the sticker current, add it to the view's sticker list and notify the
 * listener. Kind 0 first maps the saved position from the old base size to the current view size;
 * other kinds use it as given.
 */
package unnamed;

import com.ui.view.sticker.StickerView;

public final class StickerRestoreTask2 implements Runnable {
    /**
     * Rotation in degrees, cast to float for Matrix.postRotate.
     */
    public final double angle;
    public final int kind;
    public final float pivotX;
    public final float pivotY;
    public final TextSticker sticker;
    public final int stickerId;
    public final StickerView stickerView;
    public final float targetHeight;
    public final float targetWidth;
    public final float targetX;
    public final float targetY;

    public StickerRestoreTask2(StickerView stickerView, int stickerId, TextSticker textSticker, float targetX, float targetY, float targetWidth, float targetHeight, float pivotX, float pivotY, double angle, int kind) {
        super();
        this.kind = kind;
        this.stickerView = stickerView;
        this.stickerId = stickerId;
        this.sticker = textSticker;
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.angle = angle;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                StickerView view = stickerView;
                float viewWidth = view.getWidth();
                float viewHeight = view.getHeight();
                // Read before the base size is overwritten below, so the ratio is current size
                // over previous base. A 1080 px wide view with base 540 gives scaleX 2, so targetX
                // 100 becomes 200.
                float scaleX = viewWidth / view.baseWidth;
                float scaleY = viewHeight / view.baseHeight;
                float scaledTargetX = targetX * scaleX;
                float scaledTargetY = targetY * scaleY;
                TextSticker targetSticker = sticker;
                // This temporary transform rotates about the sticker's centre, then scales and
                // translates. It exists only to read the first mapped bound point, divided back by
                // the view's own scale.
                targetSticker.getMatrix().postRotate((float) angle, targetSticker.getCenterPoint().x, targetSticker.getCenterPoint().y);
                targetSticker.getMatrix().postScale(scaleX, scaleY);
                targetSticker.getMatrix().postTranslate(scaledTargetX, scaledTargetY);
                float boundLeft = targetSticker.getMappedBoundPoints()[0] / view.getScaleX();
                float boundTop = targetSticker.getMappedBoundPoints()[1] / view.getScaleY();
                view.baseWidth = targetWidth;
                view.baseHeight = targetHeight;
                float[] onTouchResult = view.calculateStickerBounds(boundLeft, boundTop, pivotX, pivotY, targetWidth, targetHeight);
                float scaleFactor = onTouchResult[0];
                float matrixTransX = onTouchResult[2];
                float matrixTransY = onTouchResult[3];
                float deltaX = onTouchResult[4];
                float deltaY = onTouchResult[5];
                // The matrix is reset so the temporary transform does not compound. The rotation
                // is now about the origin, and the offset is the delta plus half of each
                // translation from calculateStickerBounds.
                targetSticker.getMatrix().reset();
                targetSticker.getMatrix().postRotate((float) angle);
                targetSticker.getMatrix().postScale(view.getScaleX(), view.getScaleY());
                targetSticker.getMatrix().postTranslate(deltaX + (matrixTransX / 2.0f), deltaY + (matrixTransY / 2.0f));
                view.invalidate();
                float fontSize = targetSticker.getTextSize();
                float spacing = targetSticker.getLineSpacing();
                // Font size follows the bounds scale factor divided by the view's x scale, and
                // spacing keeps its ratio to font size. Font 40, factor 1.5 and view scale 1 give
                // 60, and spacing 10 becomes 15.
                float adjustedFontSize = (fontSize * scaleFactor) / view.getScaleX();
                float adjustedSpacing = (adjustedFontSize * spacing) / fontSize;
                targetSticker.setMaxTextSize(adjustedFontSize);
                targetSticker.setLineSpacing(adjustedSpacing, 1.0f);
                targetSticker.resizeText();
                // The sticker becomes current and gets its saved id before it is shown, added to
                // the list and passed to the listener as the touched sticker.
                view.currentSticker = targetSticker;
                targetSticker.setId(stickerId);
                // Stores the position in unscaled view coordinates; only kind 0 records it.
                targetSticker.setStickerXpos(targetSticker.getMappedBoundPoints()[0] / view.getScaleX());
                targetSticker.setStickerYpos(targetSticker.getMappedBoundPoints()[1] / view.getScaleY());
                view.setStickerVisibilityNew(targetSticker);
                view.stickers.add(targetSticker);
                StickerListener listener = view.stickerListener;
                if (listener != null) {
                    listener.onStickerTouched(targetSticker);
                }
                view.invalidate();
                return;
            }
            default: {
                StickerView view = stickerView;
                view.baseWidth = targetWidth;
                view.baseHeight = targetHeight;
                float[] onTouchResult = view.calculateStickerBounds(targetX, targetY, pivotX, pivotY, targetWidth, targetHeight);
                float scaleFactor = onTouchResult[0];
                float matrixTransX = onTouchResult[2];
                float matrixTransY = onTouchResult[3];
                float deltaX = onTouchResult[4];
                float deltaY = onTouchResult[5];
                TextSticker targetSticker = sticker;
                targetSticker.getMatrix().reset();
                // Temp scale is recorded before the matrix is rebuilt and again after the text
                // resize, so it ends at the sticker's scale after resizing.
                targetSticker.setTempScale(targetSticker.getCurrentScale());
                targetSticker.getMatrix().postRotate((float) angle);
                targetSticker.getMatrix().postScale(view.getScaleX(), view.getScaleY());
                targetSticker.getMatrix().postTranslate(deltaX + (matrixTransX / 2.0f), deltaY + (matrixTransY / 2.0f));
                view.invalidate();
                float fontSize = targetSticker.getTextSize();
                float spacing = targetSticker.getLineSpacing();
                float adjustedFontSize = (fontSize * scaleFactor) / view.getScaleX();
                float adjustedSpacing = (adjustedFontSize * spacing) / fontSize;
                targetSticker.setMaxTextSize(adjustedFontSize);
                targetSticker.setLineSpacing(adjustedSpacing, 1.0f);
                targetSticker.resizeText();
                view.currentSticker = targetSticker;
                targetSticker.setId(stickerId);
                targetSticker.setTempScale(targetSticker.getCurrentScale());
                view.setStickerVisibilityNew(targetSticker);
                view.stickers.add(targetSticker);
                StickerListener listener = view.stickerListener;
                if (listener != null) {
                    listener.onStickerTouched(targetSticker);
                }
                view.invalidate();
                return;
            }
        }
    }
}
