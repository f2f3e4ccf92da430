package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.ui.view.sticker.StickerView;

/**
 * Posted on the frame layer when a page is laid out again on a new canvas: once the layer is laid
 * out, moves the frame's view to its saved position, size and angle (canvas units of a
 * canvasWidth x canvasHeight canvas, scaled to the layer's size) and its image view to the saved
 * image position, size and angle inside the frame (frame pixels, scaled the same way). The ratio
 * arguments are the ones the layer was given for the new canvas; with isFrameRefresh the layer is
 * redrawn at the end.
 */
public final class FrameImageLayoutTask implements Runnable {
    public final StickerView stickerView;
    public final View frameView;
    public final float xPos;
    public final float yPos;
    public final float canvasWidth;
    public final float canvasHeight;
    public final float xPosRatio;
    public final float yPosRatio;
    public final float widthRatio;
    public final float heightRatio;
    public final float angle;
    public final float width;
    public final float height;
    public final float imageWidth;
    public final float imageHeight;
    public final float imageXPos;
    public final float imageYPos;
    public final float imageAngle;
    public final boolean isFrameRefresh;

    public FrameImageLayoutTask(StickerView stickerView, View frameView, float xPos, float yPos, float canvasWidth, float canvasHeight,
                                float xPosRatio, float yPosRatio, float widthRatio, float heightRatio, float angle, float width, float height,
                                float imageWidth, float imageHeight, float imageXPos, float imageYPos, float imageAngle, boolean isFrameRefresh) {
        this.stickerView = stickerView;
        this.frameView = frameView;
        this.xPos = xPos;
        this.yPos = yPos;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.xPosRatio = xPosRatio;
        this.yPosRatio = yPosRatio;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.angle = angle;
        this.width = width;
        this.height = height;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageXPos = imageXPos;
        this.imageYPos = imageYPos;
        this.imageAngle = imageAngle;
        this.isFrameRefresh = isFrameRefresh;
    }

    @Override
    public void run() {
        if (stickerView == null || frameView == null || canvasWidth <= 0f || canvasHeight <= 0f) {
            return;
        }
        float sx = stickerView.getWidth() / canvasWidth;
        float sy = stickerView.getHeight() / canvasHeight;
        if (sx <= 0f || sy <= 0f) {
            return;
        }
        frameView.setX(xPos * sx);
        frameView.setY(yPos * sy);
        frameView.setRotation(angle);
        ViewGroup.LayoutParams frameParams = frameView.getLayoutParams();
        if (frameParams != null) {
            frameParams.width = Math.round(width * sx);
            frameParams.height = Math.round(height * sy);
            frameView.setLayoutParams(frameParams);
        }
        View image = frameView.findViewById(com.bg.socialcardmaker.R.id.customImage);
        if (image != null) {
            image.setX(imageXPos * sx);
            image.setY(imageYPos * sy);
            image.setRotation(imageAngle);
            ViewGroup.LayoutParams imageParams = image.getLayoutParams();
            if (imageParams != null) {
                imageParams.width = Math.round(imageWidth * sx);
                imageParams.height = Math.round(imageHeight * sy);
                image.setLayoutParams(imageParams);
            }
        }
        if (isFrameRefresh) {
            stickerView.invalidate();
        }
    }
}
