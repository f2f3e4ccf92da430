/*
 * Draws a Drawable as a sticker inside bounds sized either by an explicit destination size or by
 * the drawable's intrinsic size. On each draw it applies the sticker matrix, then the 3D camera
 * matrix built by draw3DRotation when a rotation is set, then the shadow bitmap, and finally the
 * drawable. CURRENT_TYPE switches between shown and hidden; when hidden, width and height report 0
 * and nothing is drawn. Opacity is kept on a 0–100 scale and converted to 0–255 for the drawable.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

public class StickerDrawable extends Sticker {

    private Drawable drawable;
    private Drawable originalDrawable;
    /**
     * Recomputed only by the constructors and setStickerWidthAndHeight, so a later setDrawable or
     * hide/show keeps the old bounds.
     */
    private Rect realBounds;
    /**
     * A positive destW or destH overrides the drawable's intrinsic size.
     */
    private int destW;
    private int destH;
    private Camera camera;
    /**
     * The two-size constructor leaves this null until draw3DRotation builds it.
     */
    private Matrix cameraMatrix;
    // 1: shown, 2: hidden
    private int CURRENT_TYPE = 1;
    private float mOpacity = 100;
    private int stickerIndex = -1;

    public StickerDrawable(Drawable drawable) {
        this.drawable = drawable;
        originalDrawable = drawable;
        // destW is 0 here, so the bounds use the intrinsic size, which requires a non-null
        // drawable.
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        cameraMatrix = new Matrix();
        camera = new Camera();
        CURRENT_TYPE = 1;
    }

    public StickerDrawable(Drawable drawable, float destW, float destH) {
        this.drawable = drawable;
        originalDrawable = drawable;
        this.destW = (int) destW;
        this.destH = (int) destH;
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        CURRENT_TYPE = 1;
    }

    @Override
    public void draw(Canvas canvas) {
        // The save count lets the catch block put the canvas back to this save level if drawing
        // throws.
        int saveCount = canvas.save();
        try {
            canvas.concat(getMatrix());
            drawable.setBounds(realBounds);
            originalDrawable.setBounds(realBounds);
            // The camera matrix is applied only when a rotation is set and draw3DRotation has
            // already built it; otherwise rotation changes are not shown.
            if (getXrotate() != 0 || getYrotate() != 0) {
                if (cameraMatrix != null) {
                    canvas.concat(cameraMatrix);
                }
            }
            switch (CURRENT_TYPE) {
                case 1:
                    // The shadow is drawn first so it lies under the drawable, offset by dx and dy
                    // in sticker coordinates.
                    if (isShadowEnable()) {
                        float dx = getStickerShadowDx();
                        float dy = getStickerShadowDy();
                        if (getStickerShadowBitmap() != null) {
                            canvas.drawBitmap(getStickerShadowBitmap(), dx, dy,null);
                        }
                    }
                    if (drawable != null) {
                        drawable.draw(canvas);
                        canvas.restore();
                        break;
                    }
                    break;

                case 2:
                    // When hidden, the matrices are still applied, but only the restore happens.
                    if (drawable != null) {
                        canvas.restore();
                    }
                    break;
                default: {
                    if (isShadowEnable()) {
                        float dx = getStickerShadowDx();
                        float dy = getStickerShadowDy();
                        if (getStickerShadowBitmap() != null) {
                            canvas.drawBitmap(getStickerShadowBitmap(), dx, dy,null);
                        }
                    }
                    if (drawable != null) {
                        drawable.draw(canvas);
                        canvas.restore();
                    }

                }

                break;
            }
        } catch(Throwable e) {
            canvas.restoreToCount(saveCount);
            e.printStackTrace();
        }
    }

    /**
     * Pivots the camera rotation on the sticker centre by shifting the matrix by minus the centre
     * before the rotation and by plus the centre after it. For example, a 201×100 sticker uses the
     * centre (100, 50) because of integer division. The camera is dropped at the end, so each call
     * starts from a fresh Camera, and this must be called again after each rotation change.
     */
    public void draw3DRotation() {
        int width = getWidth();
        int height = getHeight();
        float centerX = (float)(width / 2);
        float centerY = (float)(height / 2);
        if (this.camera == null) {
            this.camera = new Camera();
        }

        if (this.cameraMatrix == null) {
            this.cameraMatrix = new Matrix();
        }

        this.camera.save();
        this.cameraMatrix.reset();
        float xRotate = getXrotate();
        float yRotate = getYrotate();
        this.camera.rotateX(xRotate);
        this.camera.rotateY(yRotate);
        this.camera.getMatrix(this.cameraMatrix);
        this.camera.restore();
        this.cameraMatrix.preTranslate(-centerX, -centerY);
        this.cameraMatrix.postTranslate(centerX, centerY);
        this.camera = null;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getHeight() {
        // A hidden sticker reports 0; a shown one reports destH if it is positive, otherwise the
        // intrinsic height.
        if (CURRENT_TYPE == 1) {
            if (destH > 0) {
                return destH;
            }
            return drawable.getIntrinsicHeight();
        }
        return 0;
    }

    public float getOpacity() {
        return mOpacity;
    }

    public Drawable getOriginalDrawable() {
        return originalDrawable;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public TextPaint getTextPaint() {
        return null;
    }

    @Override
    public int getWidth() {
        if (CURRENT_TYPE == 1) {
            if (destW > 0) {
                return destW;
            }
            return drawable.getIntrinsicWidth();
        }
        return 0;
    }

    public void hideSticker() {
        CURRENT_TYPE = 2;
    }

    @Override
    public void release() {
        super.release();
        if (drawable != null) {
            drawable = null;
        }
        if (originalDrawable != null) {
            originalDrawable = null;
        }
        if (camera != null) {
            camera = null;
        }
        if (getStickerShadowBitmap() != null) {
            setStickerShadowBitmap(null);
        }
        if (getStickerShadowPaint() != null) {
            setStickerShadowPaint(null);
        }
    }

    @Override
    public StickerDrawable setAlpha(int alpha) {
        mOpacity = alpha;
        int newalpha = alpha * 255 / 100;
        drawable.setAlpha(newalpha);
        return this;
    }

    @Override
    public Sticker setDrawable(Drawable drawable, float destW, float destH) {
        this.drawable = drawable;
        originalDrawable = drawable;
        this.destW = (int)destW;
        this.destH = (int)destH;
        return this;
    }

    @Override
    public StickerDrawable setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /**
     * Rounds, so 99.5 becomes 100, unlike the constructor, which truncates 99.9 to 99. The bounds
     * are rebuilt from getWidth and getHeight, so calling this while hidden gives 0×0 bounds.
     */
    public StickerDrawable setStickerWidthAndHeight(float destW, float destH) {
        this.destW = Math.round(destW);
        this.destH = Math.round(destH);
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        return this;
    }
    public void showSticker() {
        CURRENT_TYPE = 1;
    }

}
