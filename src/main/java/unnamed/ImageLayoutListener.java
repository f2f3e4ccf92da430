/*
 * Writes layout-dependent state into the shared ImageRotateEditor once its views have a size. Mode
 * 0 sets the centre and scale; other modes set viewWidth, viewHeight and scaledBitmap, which is
 * then shown centred in imageView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.ViewTreeObserver;

/**
 * One layout listener for ImageRotateEditor. Mode 0 sets the centre and scale, and any other mode
 * fits sourceBitmap into imageView.
 */
public final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int mode;
    public final ImageRotateEditor editor;

    public ImageLayoutListener(ImageRotateEditor editor, int mode) {
        this.mode = mode;
        this.editor = editor;
    }

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0: {
                ImageRotateEditor e = editor;
                // -1 marks an unset centre. With a view present, the centre becomes half its size
                // (a 1080x1920 view gives 540,960) and the listener unregisters itself.
                if (e.centerX == -1 || e.centerY == -1) {
                    if (e.view != null) {
                        e.centerX = e.view.getWidth() / 2;
                        e.centerY = e.view.getHeight() / 2;
                        e.scale = ImageRotateEditor.calculateScale(19, e.view.getWidth(), e.view.getHeight());
                        e.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        return;
                    }
                }
                // Reached when a centre is already set or view is null. Scale is reset to 1 and
                // the listener stays registered.
                e.scale = 1.0f;
                break;
            }
            default: {
                ImageRotateEditor e = editor;
                // A nonzero recorded size means the bitmap was already placed, so later layout
                // passes do nothing.
                if (e.viewHeight != 0 && e.viewWidth != 0) {
                    break;
                }
                if (e.imageView != null && e.sourceBitmap != null && e.imageView.getWidth() > 0 && e.imageView.getHeight() > 0) {
                    e.viewHeight = e.imageView.getHeight();
                    e.viewWidth = e.imageView.getWidth();
                    Matrix matrix = new Matrix();
                    // Both axes are scaled to the shorter view side, so the result is square. A
                    // 1080x1920 view and a 540x300 bitmap give factors 2.0 and 3.6 and a 1080x1080
                    // bitmap.
                    float scale = (float) Math.min(e.viewWidth, e.viewHeight) / e.sourceBitmap.getWidth();
                    float scale2 = (float) Math.min(e.viewWidth, e.viewHeight) / e.sourceBitmap.getHeight();
                    matrix.postScale(scale, scale2);
                    e.scaledBitmap = Bitmap.createBitmap(e.sourceBitmap, 0, 0, e.sourceBitmap.getWidth(), e.sourceBitmap.getHeight(), matrix, false);

                    if (e.scaledBitmap != null && !e.scaledBitmap.isRecycled()) {
                        // These offsets centre the scaled bitmap. For that example x = 540 - 540 =
                        // 0 and y = 960 - 540 = 420, added onto whatever imageMatrix already
                        // holds.
                        float x = (e.viewWidth / 2.0f) - (e.scaledBitmap.getWidth() / 2.0f);
                        float y = (e.viewHeight / 2.0f) - (e.scaledBitmap.getHeight() / 2.0f);

                        if (e.imageView != null && e.imageMatrix != null) {
                            e.imageMatrix.postTranslate(x, y);
                            e.imageView.setImageBitmap(e.scaledBitmap);
                            e.imageView.setImageMatrix(e.imageMatrix);
                        }
                    }
                }
                break;
            }
        }
    }
}
