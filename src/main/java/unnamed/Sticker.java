/*
 * Abstract base for a transformable sticker drawn on an Android canvas: it owns one Matrix that
 * places, scales and turns the sticker, and it stores many per-sticker editing settings (flip
 * flags, shadow, stroke, colour and filter adjustments, mask bitmaps, blend mode, link data, lock
 * and visibility) as plain fields behind getters and setters. Subclasses supply the drawable, the
 * size through getWidth and getHeight, drawing, alpha and a text paint. All geometry starts from
 * the untransformed box (0, 0, getWidth(), getHeight()): bounds, the 8 bound points and the centre
 * are built there, then mapped through the matrix, and angle and scale are read back from the
 * matrix's nine values. Hit testing in contains rotates the mapped corners and the touch point
 * back by the current angle and tests them against an axis-aligned rect. getMatrixValue and
 * contains write into instance scratch arrays, so each call overwrites the buffers of the previous
 * one on the same sticker.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Every geometric result in this class is derived from the subclass's getWidth and getHeight plus
 * the shared matrix, so a subclass whose size changes moves every bound, centre and hit test with
 * it.
 */
public abstract class Sticker implements Serializable {
    /**
     * Scratch buffer for Matrix.getValues, holding the nine entries in Matrix index order
     * (MSCALE_X, MSKEW_X, MTRANS_X, and so on); getMatrixValue overwrites it on every call.
     */
    private final float[] matrixValues = new float[9];
    /**
     * Scratch buffers for contains: 16 floats hold 8 (x, y) points, four corners followed by four
     * edge midpoints; the 2-float buffer holds the single un-rotated touch point.
     */
    private final float[] unrotatedWrapperCorner = new float[16];
    private final float[] unrotatedPoint = new float[2];
    /**
     * Filled by getBoundPoints(float[]) inside contains, then mapped into mappedBounds through the
     * sticker's matrix.
     */
    private final float[] boundPoints = new float[16];
    private final float[] mappedBounds = new float[16];
    /**
     * Reused rect that trapToRect fills from the un-rotated corners before the point test in
     * contains.
     */
    private final RectF trappedRect = new RectF();
    /**
     * The only transform this class applies; getMatrix hands out this same object and setMatrix
     * copies into it, so the reference itself never changes.
     */
    private final Matrix matrix = new Matrix();
    /**
     * These two flags are the ones getBoundPoints reads to reorder corners; the isStickerFlip pair
     * declared below is only stored and returned by this class.
     */
    private boolean isFlippedHorizontally = false;
    private boolean isFlippedVertically = false;
    private int id = -1;
    private Integer index = -1;
    private String url = "";
    private boolean isStickerColorChange = false;
    private int color = -2;
    private int stickerType = -1;
    private boolean isStickerLock = false;
    private boolean isStickerVisible = true;
    private Integer isFree = 1;
    private float xAngle = 0;
    private float yAngle = 0;
    /**
     * Public, mutable step size in degrees added or subtracted by each setRotateClock and
     * setRotateAntiClock call; changing it changes how far every later call turns.
     */
    public float X_Y_ROTATE_SPEED = 1;
    private boolean isStickerFlipHorizontally = false, isStickerFlipVertically = false;
    private boolean isShadowEnabled = false;
    private int shadowColor = Color.BLACK;
    private int shadowOpacity = 50;
    private float shadowBlurRadius = 50;
    private float shadowDx = 2.5f, shadowDy = 2.5f;
    private Paint shadowPaint, blendPaint;
    private Bitmap shadowBitmap = null;
    private String filterName = "";
    private int filterValue = 0;
    /**
     * Boxed Float fields, but every setter takes a primitive float and every field starts
     * non-null, so through this class they are never null and the getters unbox without risk of a
     * NullPointerException.
     */
    private Float brightness = 50.f, contrast = 50f, exposure = 50f, saturation = 50f, warmth = 50f, sharpness = 50f, highlight = 100f, vignette = 0f, blurValue = 0f;
    private float stickerFirstTimeDrawWidth = 0, stickerFirstTimeDrawHeight = 0;
    private Bitmap maskBitmap = null;
    private Bitmap maskOriginalBitmap = null;
    private Bitmap beforeMaskBitmap = null;
    private int[] maskPixels;
    private String maskImage = "";
    private String stickerBlendFilter = "Normal";
    private Bitmap blendBitmap = null;
    private float stickerAngle = 0;
    private boolean isStickerResized = false;
    private float density;
    private String symbolBullet;
    private String textColorStart = "#000000";
    private String textStartFontPath = "";
    private boolean isDrawingSticker = false;
    private float stickerShadowWidth = 0, stickerShadowHeight = 0;
    private StickerLink linkJson;
    private boolean isLinkAdded;
    private float tempScale = 1;

    private boolean isStrokeEnabled = false;
    private int strokeColor = Color.BLACK;
    private int strokeOpacity = 100;
    private float strokeSize = 50f;
    private float strokeGlow = 10f;
    private float oldStrokeSize = 0f;
    private Bitmap strokeBitmap = null;
    private Drawable strokeDrawble = null;
    private String stickerImage;
    private Integer isBrandLogo = 0;
    private Integer paletteColorId = 1;

    /**
     * The position pair is only stored and returned here; it is independent of the translation
     * held in the matrix.
     */
    public float getStickerXpos() {
        return stickerXPos;
    }

    /**
     * Returns this so position setters can be chained, as with the other fluent setters in this
     * class.
     */
    public Sticker setStickerXpos(float stickerXPos) {
        this.stickerXPos = stickerXPos;
        return this;
    }

    public float getStickerYpos() {
        return stickerYPos;
    }

    public Sticker setStickerYpos(float stickerYPos) {
        this.stickerYPos = stickerYPos;
        return this;
    }

    /**
     * Declared after their accessors; Java field order does not matter for access, and both start
     * at zero.
     */
    private float stickerXPos = 0;
    private float stickerYPos = 0;

    /**
     * Subclasses supply the drawable that draw and setDrawable work with.
     */
    public abstract Drawable getDrawable();

    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }

    public Bitmap getMaskingOriginalBitmap() {
        return maskOriginalBitmap;
    }

    public Bitmap getBeforeMaskBitmap() {
        return beforeMaskBitmap;
    }


    public void setMaskBitmap(Bitmap maskBitmap) {
        this.maskBitmap = maskBitmap;
    }

    public void setMaskingOriginalBitmap(Bitmap maskOriginalBitmap) {
        this.maskOriginalBitmap = maskOriginalBitmap;
    }

    public void setBeforeMaskBitmap(Bitmap beforeMaskBitmap) {
        this.beforeMaskBitmap = beforeMaskBitmap;
    }

    public abstract Sticker setDrawable(Drawable drawable);

    /**
     * Note the argument order: the maximum height comes before the maximum width.
     */
    public abstract Sticker setDrawable(Drawable drawable, float mMaxHeight, float mMaxWidth);

    /**
     * Parent method.
     * Draws the sticker on the given canvas.
     */
    public abstract void draw(Canvas canvas);

    /**
     * Implemented by subclasses; its meaning for non-text stickers is decided there.
     */
    public abstract String getText();

    /**
     * Unscaled content width; getBound, getBoundPoints and getCenterPoint all use it as the local
     * box size.
     */
    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Parent method.
     * Can set the transparency value for the sticker.
     *
     * @param alpha the transparency value.
     */
    public abstract Sticker setAlpha(int alpha);

    /**
     * Parent Property.
     * The sticker's own matrix (not a copy): changing it moves, scales or turns the sticker.
     */
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Parent Property.
     * Copies the given matrix into the sticker's matrix.
     *
     * @param matrix the matrix to copy.
     */
    public Sticker setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    /**
     * Parent method.
     * Sets whether the sticker is mirrored vertically.
     */
    public Sticker setFlippedVertically(boolean flip) {
        isFlippedVertically = flip;
        return this;
    }

    /**
     * Parent method.
     * Sets whether the sticker is mirrored horizontally.
     */
    public Sticker setFlippedHorizontally(boolean flip) {
        isFlippedHorizontally = flip;
        return this;
    }

    public Sticker setStickerFlipHorizontally(boolean flip) {
        isStickerFlipHorizontally = flip;
        return this;
    }

    public Sticker setStickerFlipVertically(boolean flip) {
        isStickerFlipVertically = flip;
        return this;
    }

    /**
     * Parent method.
     * Checks whether the sticker is mirrored vertically.
     */
    public boolean isFlippedVertically() {
        return isFlippedVertically;
    }

    public boolean isStickerFlipHorizontally() {
        return isStickerFlipHorizontally;
    }

    public boolean isStickerFlipVertically() {
        return isStickerFlipVertically;
    }

    /**
     * Parent method.
     * Checks whether the sticker is mirrored horizontally.
     */
    public boolean isFlippedHorizontally() {
        return isFlippedHorizontally;
    }

    public Boolean isShadowEnable() {
        return isShadowEnabled;
    }

    public void setShadowEnable(boolean val) {
        isShadowEnabled = val;
    }

    public Integer getStickerShadowColor() {
        return shadowColor;
    }

    public void setStickerShadowColor(Integer shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getStickerShadowOpacity() {
        return shadowOpacity;
    }

    public void setStickerShadowOpacity(int shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
    }

    public float getStickerShadowBlurRadius() {
        return shadowBlurRadius;
    }

    public void setStickerShadowBlurRadius(float shadowBlurRadius) {
        this.shadowBlurRadius = shadowBlurRadius;
    }

    public float getStickerShadowDx() {
        return shadowDx;
    }

    public void setStickerShadowDx(float shadowDx) {
        this.shadowDx = shadowDx;
    }

    public float getStickerShadowDy() {
        return shadowDy;
    }

    public void setStickerShadowDy(float shadowDy) {
        this.shadowDy = shadowDy;
    }

    public Paint getStickerShadowPaint() {
        return shadowPaint;
    }

    public void setStickerShadowPaint(Paint shadowPaint) {
        this.shadowPaint = shadowPaint;
    }

    public Bitmap getStickerShadowBitmap() {
        return shadowBitmap;
    }

    public void setStickerShadowBitmap(Bitmap shadowBitmap) {
        this.shadowBitmap = shadowBitmap;
    }

    public String getStickerFilterName() {
        return filterName;
    }

    public void setStickerFilterName(String filterName) {
        this.filterName = filterName;
    }

    public int getStickerFilterValue() {
        return filterValue;
    }

    public void setStickerFilterValue(int filterValue) {
        this.filterValue = filterValue;
    }

    public float getStickerBrightnessChange() {
        return brightness;
    }

    public void setStickerBrightnessChange(float brightness) {
        this.brightness = brightness;
    }

    public float getStickerContrastChange() {
        return contrast;
    }

    public void setStickerContrastChange(float contrast) {
        this.contrast = contrast;
    }

    public float getStickerExposureChange() {
        return exposure;
    }

    public void setStickerExposureChange(float exposure) {
        this.exposure = exposure;
    }

    public float getStickerSaturartionChange() {
        return saturation;
    }

    public void setStickerSaturationChange(float saturation) {
        this.saturation = saturation;
    }

    public float getStickerWarmthChange() {
        return warmth;
    }

    public void setStickerWarmthChange(float warmth) {
        this.warmth = warmth;
    }

    public float getStickerSharpnessChange() {
        return sharpness;
    }


    public void setStickerSharpnessChange(float sharpness) {
        this.sharpness = sharpness;
    }

    public float getStickerHighlightChange() {
        return highlight;
    }

    public void setStickerHighlightChange(float highlight) {
        this.highlight = highlight;
    }

    public float getStickerVignetteChange() {
        return vignette;
    }

    public void setStickerVignetteChange(float vignette) {
        this.vignette = vignette;
    }

    public float getStickerBlurChange() {
        return blurValue;
    }

    public void setStickerBlurChange(float blurValue) {
        this.blurValue = blurValue;
    }

    public float getStickerFirstTimeDrawWidth() {
        return stickerFirstTimeDrawWidth;
    }

    public void setStickerFirstTimeDrawWidth(float stickerFirstTimeDrawWidth) {
        this.stickerFirstTimeDrawWidth = stickerFirstTimeDrawWidth;
    }

    public float getStickerFirstTimeDrawHeight() {
        return stickerFirstTimeDrawHeight;
    }

    public void setStickerFirstTimeDrawHeight(float stickerFirstTimeDrawHeight) {
        this.stickerFirstTimeDrawHeight = stickerFirstTimeDrawHeight;
    }

    public String getMaskImage() {
        return maskImage;
    }

    public void setMaskImage(String maskImage) {
        this.maskImage = maskImage;
    }

    public String getStickerBlendFilter() {
        return stickerBlendFilter;
    }

    public void setStickerBlendFilter(String stickerBlendFilter) {
        this.stickerBlendFilter = stickerBlendFilter;
    }

    public float getStickerAngle() {
        return stickerAngle;
    }

    public void setStickerAngle(float stickerAngle) {
        this.stickerAngle = stickerAngle;
    }

    public boolean isStickerResized() {
        return isStickerResized;
    }

    public void setStickerResized(boolean stickerResized) {
        isStickerResized = stickerResized;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public boolean isStickerColorChange() {
        return isStickerColorChange;
    }

    public void setStickerColorChange(boolean stickerColorChange) {
        isStickerColorChange = stickerColorChange;
    }

    public int getStickerType() {
        return stickerType;
    }

    public void setStickerType(int val) {
        stickerType = val;
    }

    public boolean isStickerLock() {
        return isStickerLock;
    }

    public void setStickerLock(boolean val) {
        isStickerLock = val;
    }

    public int[] getMaskPixels() {
        return maskPixels;
    }

    public void setMaskPixels(int[] maskPixels) {
        this.maskPixels = maskPixels;
    }

    /**
     * Per-axis scale from the first matrix row rather than the combined scale used by
     * getCurrentScale; see getMatrixScaleX for the arithmetic.
     */
    public float getCurrentScaleX() {
        return getMatrixScaleX(matrix);
    }

    public float getCurrentScaleY() {
        return getMatrixScaleY(matrix);
    }

    /**
     * Height times the Y-axis scale; for example getHeight() 200 with a matrix of scale(1, 1.5)
     * gives 300, while getCurrentHeight would use the combined scale instead.
     */
    public float getCurrentHeightNEW() {
        return getHeight() * getCurrentScaleY();
    }

    public float getCurrentWidthNEW() {
        return getWidth() * getCurrentScaleX();
    }

    /**
     * Uses the single value from getMatrixScale for both axes, so after a non-uniform scale it can
     * differ from getCurrentHeightNEW; with a uniform scale 2 and height 100 both give 200.
     */
    public float getCurrentHeight() {
        return getHeight() * getCurrentScale();
    }

    public float getCurrentWidth() {
        return getWidth() * getCurrentScale();
    }

    /**
     * Reads the live matrix each time, so the value follows any change made through getMatrix.
     */
    public float getCurrentScale() {
        return getMatrixScale(matrix);
    }

    /**
     * Angle in degrees in the range (-180, 180], as returned by atan2 in getMatrixAngle.
     */
    public float getCurrentAngle() {
        return getMatrixAngle(matrix);
    }

    /**
     * xAngle and yAngle are separate from the matrix angle; they are only changed by the setters
     * and the four step methods below.
     */
    public float getXrotate() {
        return xAngle;
    }

    public void setXrotate(float xAngle) {
        this.xAngle = xAngle;
    }

    public float getYrotate() {
        return yAngle;
    }

    public void setYrotate(float yAngle) {
        this.yAngle = yAngle;
    }

    /**
     * Each call subtracts X_Y_ROTATE_SPEED once; with the default 1, three calls from 0 leave
     * xAngle at -3.
     */
    public void setRotateAntiClockX() {
        xAngle -= X_Y_ROTATE_SPEED;
    }

    public void setRotateAntiClockY() {
        yAngle -= X_Y_ROTATE_SPEED;
    }

    /**
     * Adds X_Y_ROTATE_SPEED; the four step methods never wrap or clamp the angle, so it can grow
     * past 360 or below -360.
     */
    public void setRotateClockX() {
        xAngle += X_Y_ROTATE_SPEED;
    }

    public void setRotateClockY() {
        yAngle += X_Y_ROTATE_SPEED;
    }

    public int getId() {
        return id;
    }

    /**
     * The parameter is boxed while the field is a primitive int, so passing null throws a
     * NullPointerException on unboxing.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStickerImage() {
        return stickerImage;
    }

    public void setStickerImage(String stickerImage) {
        this.stickerImage = stickerImage;
    }

    public Sticker clone() {
        try {
            Sticker clone = (Sticker) super.clone();
            clone.setMatrix(new Matrix());
            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parent method.
     * Releases the sticker; does nothing by default.
     */
    public void release() {
    }

    /**
     * Parent method.
     * Returns the bounds without transformations applied.
     */
    public RectF getBound() {
        // Allocates a new RectF on each call; the overload below fills a caller's rect instead.
        RectF bound = new RectF();
        getBound(bound);
        return bound;
    }

    /**
     * Parent method.
     * Sets the given rect to the untransformed size of the sticker.
     */
    public void getBound(RectF bound) {
        // The rect always starts at the origin, so it is in the sticker's local, untransformed
        // coordinates.
        bound.set(0, 0, getWidth(), getHeight());
    }

    /**
     * Parent method.
     * The bound points depend on horizontal and vertical flipping.
     */
    public void getBoundPoints(float[] dst) {
        // Fills dst, which needs at least 16 entries, with 8 (x, y) points: four corners in visual
        // order top-left, top-right, bottom-left, bottom-right, then the top, right, bottom and
        // left edge midpoints. For a 100 by 50 sticker with no flips that is (0,0) (100,0) (0,50)
        // (100,50) (50,0) (100,25) (50,50) (0,25).
        if (!isFlippedHorizontally()) {
            if (!isFlippedVertically()) {
                // No flip: corners and midpoints sit in their natural local positions.
                dst[0] = 0;
                dst[1] = 0;
                dst[2] = getWidth();
                dst[3] = 0;
                dst[4] = 0;
                dst[5] = getHeight();
                dst[6] = getWidth();
                dst[7] = getHeight();
                dst[8] = getWidth() / 2.0f;
                dst[9] = 0;
                dst[10] = getWidth();
                dst[11] = getHeight() / 2.0f;
                dst[12] = getWidth() / 2.0f;
                dst[13] = getHeight();
                dst[14] = 0;
                dst[15] = getHeight() / 2.0f;
            } else {
                // A vertical flip swaps the y values of the upper and lower corners, so corner
                // order still follows the visual layout after mirroring. The top and bottom
                // midpoints are swapped the same way.
                dst[0] = 0;
                dst[1] = getHeight();
                dst[2] = getWidth();
                dst[3] = getHeight();
                dst[4] = 0;
                dst[5] = 0;
                dst[6] = getWidth();
                dst[7] = 0;
                dst[8] = getWidth() / 2.0f;
                dst[9] = getHeight();
                dst[10] = getWidth();
                dst[11] = getHeight() / 2.0f;
                dst[12] = getWidth() / 2.0f;
                dst[13] = 0;
                dst[14] = 0;
                dst[15] = getHeight() / 2.0f;
            }
        } else {
            if (!isFlippedVertically()) {
                // Horizontal flip only: the x values of left and right corners swap, so the first
                // corner is (width, 0); the right and left midpoints swap as well, while the top
                // and bottom midpoints stay put.
                dst[0] = getWidth();
                dst[1] = 0;
                dst[2] = 0;
                dst[3] = 0;
                dst[4] = getWidth();
                dst[5] = getHeight();
                dst[6] = 0;
                dst[7] = getHeight();
                dst[8] = getWidth() / 2.0f;
                dst[9] = 0;
                dst[10] = 0;
                dst[11] = getHeight() / 2.0f;
                dst[12] = getWidth() / 2.0f;
                dst[13] = getHeight();
                dst[14] = getWidth();
                dst[15] = getHeight() / 2.0f;
            } else {
                // Both flips: each corner takes the diagonally opposite position, so the first
                // corner is (width, height); all four midpoints swap with their opposites.
                dst[0] = getWidth();
                dst[1] = getHeight();
                dst[2] = 0;
                dst[3] = getHeight();
                dst[4] = getWidth();
                dst[5] = 0;
                dst[6] = 0;
                dst[7] = 0;
                dst[8] = getWidth() / 2.0f;
                dst[9] = getHeight();
                dst[10] = 0;
                dst[11] = getHeight() / 2.0f;
                dst[12] = getWidth() / 2.0f;
                dst[13] = 0;
                dst[14] = getWidth();
                dst[15] = getHeight() / 2.0f;
            }
        }
    }

    /**
     * Parent method.
     * Returns the bound points without transformations applied.
     */
    public float[] getBoundPoints() {
        // Allocates a fresh 16-entry array; contains uses the buffer-filling overload to avoid
        // this allocation.
        float[] dst = new float[16];
        getBoundPoints(dst);
        return dst;
    }

    /**
     * Parent method.
     * Returns the bounds of map through matrix.
     */
    public void getMappedBound(RectF dst, RectF bound) {
        // mapRect gives the axis-aligned box around the transformed rect, so after rotation it is
        // larger than the sticker; a 100 by 50 sticker turned 45 degrees yields a square about 106
        // wide, since (100 + 50) / sqrt(2) is about 106.07.
        matrix.mapRect(dst, bound);
    }

    /**
     * Parent method.
     * Returns the bounds of map through matrix.
     */
    public RectF getMappedBound() {
        // Combines getBound with the matrix; like getBound it allocates new objects on each call.
        RectF dst = new RectF();
        getMappedBound(dst, getBound());
        return dst;
    }

    /**
     * Parent method.
     * Returns the points of map through matrix.
     */
    public void getMappedPoints(float[] dst, float[] src) {
        // Maps src.length / 2 points through the current matrix into dst, which must be at least
        // as long as src.
        matrix.mapPoints(dst, src);
    }

    public float[] getMappedPoints(float[] src) {
        // Sizes the output to match src, so any even-length point array can be mapped without the
        // caller allocating.
        float[] dst = new float[src.length];
        matrix.mapPoints(dst, src);
        return dst;
    }

    /**
     * Parent method.
     * Returns the bound points mapped through matrix.
     */
    public float[] getMappedBoundPoints() {
        // Maps the 8 local bound points, so the result holds on-screen corners and edge midpoints
        // in the same order as getBoundPoints.
        float[] dst = new float[16];
        getMappedPoints(dst, getBoundPoints());
        return dst;
    }

    /**
     * Parent method.
     * Returns the point located at the center of the object.
     */
    public void getCenterPoint(PointF dst) {
        // Multiplying by 1.0f first makes the division floating point, so a width of 101 gives
        // 50.5 rather than 50.
        dst.set(getWidth() * 1.0f / 2, getHeight() * 1.0f / 2);
    }

    /**
     * Parent method.
     * Returns the point located at the center of the object.
     */
    public PointF getCenterPoint() {
        PointF dst = new PointF();
        getCenterPoint(dst);
        return dst;
    }

    /**
     * Parent method.
     * Returns the point located at the center of the object through matrix.
     */
    public void getMappedCenterPoint(PointF dst, float[] point, float[] tmp) {
        // Computes the local centre into dst, copies it into tmp, maps tmp into point, then writes
        // the mapped value back into dst; point and tmp each need at least two entries and both
        // are overwritten.
        getCenterPoint(dst);
        tmp[0] = dst.x;
        tmp[1] = dst.y;
        getMappedPoints(point, tmp);
        dst.set(point[0], point[1]);
    }

    /**
     * Parent method.
     * Returns the point located at the center of the object through matrix.
     */
    public PointF getMappedCenterPoint() {
        // dst first holds the local centre and is then replaced by the mapped centre before it is
        // returned.
        PointF dst = getCenterPoint();
        getMappedCenterPoint(dst, new float[2], new float[2]);
        return dst;
    }

    /**
     * Parent method.
     * Gets the matrix angle.
     */
    public float getMatrixAngle(Matrix matrix) {
        // For a rotation by t with uniform scale s, MSCALE_X is s cos t and MSKEW_X is -s sin t,
        // so negating atan2 recovers t; a 90-degree rotation has MSCALE_X 0 and MSKEW_X -1, giving
        // atan2(-1, 0) = -90 and a result of 90.
        return (float) Math.toDegrees(-(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X),
                getMatrixValue(matrix, Matrix.MSCALE_X))));
    }

    /**
     * Parent method.
     * Gets the matrix scale.
     */
    public float getMatrixScale(Matrix matrix) {
        // Length of the first column (MSCALE_X, MSKEW_Y); for a uniform scale 2 rotated 30 degrees
        // those are about 1.732 and 1, giving sqrt(3 + 1) = 2, so rotation does not change the
        // result.
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2)
                + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }

    /**
     * Parent method.
     * Gets the matrix scale for X.
     */

    public float getMatrixScaleX(Matrix matrix) {
        // Length of the first row (MSCALE_X, MSKEW_X); with no rotation and scale(3, 1) it returns
        // 3, and for any uniform scale with any rotation it equals that scale.
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2)
                + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_X), 2));
    }

    /**
     * Parent method.
     * Gets the matrix scale for y.
     */

    public float getMatrixScaleY(Matrix matrix) {
        // Length of (MSCALE_Y, MSKEW_Y); with no rotation and scale(1, 1.5) it returns 1.5, and
        // for a uniform scale it matches getMatrixScale.
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_Y), 2)
                + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }


    /**
     * Parent method.
     * Gets the translation along the X axis.
     */
    public float getMatrixTranslateX(Matrix matrix) {
        // Translation is read directly with no scale or rotation removed, so it is where the
        // matrix puts the local origin, not the sticker's centre.
        return getMatrixValue(matrix, Matrix.MTRANS_X);
    }

    /**
     * Parent method.
     * Gets the translation along the Y axis.
     */
    public float getMatrixTranslateY(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MTRANS_Y);
    }

    /**
     * Parent method.
     * Gets the value at the given index of the matrix.
     */
    public float getMatrixValue(Matrix matrix, int valueIndex) {
        // getValues copies all nine entries into the shared buffer each time, so calls that read
        // several values, such as getMatrixScale, refresh the buffer once per value.
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    /**
     * Parent method.
     * Checks whether the point lies inside the sticker by un-rotating
     * both the point and the mapped bounds.
     */
    public boolean contains(float[] point) {
        // The temporary matrix rotates about the screen origin by minus the current angle;
        // rotating both the corners and the point by the same amount keeps their relative
        // positions, so an axis-aligned test in that frame matches a test against the rotated
        // sticker.
        Matrix temp = new Matrix();
        temp.setRotate(-getCurrentAngle());

        // Local corners and midpoints, honouring flips, are mapped into screen space before being
        // un-rotated.
        getBoundPoints(boundPoints);
        getMappedPoints(mappedBounds, boundPoints);

        // The point array is read as x at index 0 and y at index 1.
        temp.mapPoints(unrotatedWrapperCorner, mappedBounds);
        temp.mapPoints(unrotatedPoint, point);

        // The rect is built by trapToRect from the 8 un-rotated points and the result reuses
        // trappedRect, so each call overwrites the previous hit-test state.
        ActivityStateUtils.trapToRect(trappedRect, unrotatedWrapperCorner);
        return trappedRect.contains(unrotatedPoint[0], unrotatedPoint[1]);
    }

    public boolean contains(float x, float y) {
        // Wraps the coordinates in a new two-element array so the array-based check can be reused.
        return contains(new float[]{x, y});
    }

    public String toString() {
        // Includes the scratch buffers, so their contents show whatever the last getMatrixValue or
        // contains call left in them.
        return "Sticker{matrixValues=" + Arrays.toString(matrixValues) +
                ", unrotatedWrapperCorner=" + Arrays.toString(unrotatedWrapperCorner) +
                ", unrotatedPoint=" + Arrays.toString(unrotatedPoint) +
                ", boundPoints=" + Arrays.toString(boundPoints) +
                ", mappedBounds=" + Arrays.toString(mappedBounds) +
                ", trappedRect=" + trappedRect +
                ", matrix=" + matrix +
                ", isFlippedHorizontally=" + isFlippedHorizontally +
                ", isFlippedVertically=" + isFlippedVertically +
                ", id=" + id +
                ", index=" + index +
                ", url='" + url + '\'' +
                ", isStickerColorChange=" + isStickerColorChange +
                ", color=" + color +
                ", stickerType=" + stickerType +
                ", isStickerLock=" + isStickerLock +
                ", isStickerVisible=" + isStickerVisible +
                ", isFree=" + isFree +
                ", xAngle=" + xAngle +
                ", yAngle=" + yAngle +
                ", X_Y_ROTATE_SPEED=" + X_Y_ROTATE_SPEED +
                ", isStickerFlipHorizontally=" + isStickerFlipHorizontally +
                ", isStickerFlipVertically=" + isStickerFlipVertically +
                ", isShadowEnabled=" + isShadowEnabled +
                ", shadowColor=" + shadowColor +
                ", shadowOpacity=" + shadowOpacity +
                ", shadowBlurRadius=" + shadowBlurRadius +
                ", shadowDx=" + shadowDx +
                ", shadowDy=" + shadowDy +
                ", shadowPaint=" + shadowPaint +
                ", shadowBitmap=" + shadowBitmap +
                ", filterName='" + filterName + '\'' +
                ", filterValue=" + filterValue +
                ", brightness=" + brightness +
                ", contrast=" + contrast +
                ", exposure=" + exposure +
                ", saturation=" + saturation +
                ", warmth=" + warmth +
                ", sharpness=" + sharpness +
                ", highlight=" + highlight +
                ", vignette=" + vignette +
                ", blurValue=" + blurValue +
                ", stickerFirstTimeDrawWidth=" + stickerFirstTimeDrawWidth +
                ", stickerFirstTimeDrawHeight=" + stickerFirstTimeDrawHeight +
                ", maskBitmap=" + maskBitmap +
                ", maskOriginalBitmap=" + maskOriginalBitmap +
                ", beforeMaskBitmap=" + beforeMaskBitmap +
                ", maskPixels=" + Arrays.toString(maskPixels) +
                ", maskImage='" + maskImage + '\'' +
                ", stickerBlendFilter='" + stickerBlendFilter + '\'' +
                ", blendPaint=" + blendPaint +
                ", blendBitmap=" + blendBitmap +
                ", stickerAngle=" + stickerAngle +
                ", isStickerResized=" + isStickerResized +
                ", density=" + density +
                ", symbolBullet='" + symbolBullet + '\'' +
                ", textColorStart='" + textColorStart + '\'' +
                ", textStartFontPath='" + textStartFontPath + '\'' +
                ", isDrawingSticker=" + isDrawingSticker +
                ", stickerShadowWidth=" + stickerShadowWidth +
                ", stickerShadowHeight=" + stickerShadowHeight +
                ", linkJson=" + linkJson +
                ", isLinkAdded=" + isLinkAdded +
                ", tempScale=" + tempScale +
                ", stickerShadowWidth=" + stickerShadowWidth +
                ", stickerShadowHeight=" + stickerShadowHeight +
                ", isStrokeEnabled=" + isStrokeEnabled +
                ", strokeColor=" + strokeColor +
                ", strokeOpacity=" + strokeOpacity +
                ", strokeSize=" + strokeSize +
                ", strokeGlow=" + strokeGlow +
                ", oldStrokeSize=" + oldStrokeSize +
                ", strokeBitmap=" + strokeBitmap +
                ", strokeDrawble=" + strokeDrawble +
                '}';
    }

    /**
     * Visibility is only stored here; nothing in this class reads it when drawing or hit testing.
     */
    public void setStickerVisible(boolean stickerVisible) {
        isStickerVisible = stickerVisible;
    }

    public boolean isStickerVisible() {
        return isStickerVisible;
    }

    public Integer getIsFree() {
        return isFree;
    }

    /**
     * Boxed field, so unlike the int-backed setters a null value is stored as is.
     */
    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public String getSymbolBullet() {
        return symbolBullet;
    }

    public void setSymbolBullet(String symbolBullet) {
        this.symbolBullet = symbolBullet;
    }

    public String getTextColorStart() {
        return textColorStart;
    }

    public void setTextColorStart(String textColorStart) {
        this.textColorStart = textColorStart;
    }

    public String getTextStartFontPath() {
        return textStartFontPath;
    }

    public void setTextStartFontPath(String textStartFontPath) {
        this.textStartFontPath = textStartFontPath;
    }

    /**
     * Implemented by subclasses.
     */
    public abstract TextPaint getTextPaint();

    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public Integer getIndex() {
        return index;
    }

    /**
     * Takes a primitive and boxes it, so this setter can never store null in the Integer field.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isDrawingSticker() {
        return isDrawingSticker;
    }

    public void setDrawingSticker(boolean drawingSticker) {
        isDrawingSticker = drawingSticker;
    }

    /**
     * Boxes the primitive flag, so the returned Boolean is never null.
     */
    public Boolean isStickerLinkAdded() {
        return isLinkAdded;
    }

    /**
     * Returns this so it can be chained with setStickerLink.
     */
    public Sticker setISStickerLinkAdded(boolean isLinkAdded) {
        this.isLinkAdded = isLinkAdded;
        return this;
    }

    public StickerLink getStickerLink() {
        return linkJson;
    }

    public Sticker setStickerLink(StickerLink linkJson) {
        this.linkJson = linkJson;
        return this;
    }

    /**
     * Stored and returned only; no method in this class applies tempScale to the matrix.
     */
    public float getTempScale() {
        return tempScale;
    }

    public void setTempScale(float tempScale) {
        this.tempScale = tempScale;
    }

    public float getStickerShadowWidth() {
        return stickerShadowWidth;
    }

    public void setStickerShadowWidth(float stickerShadowWidth) {
        this.stickerShadowWidth = stickerShadowWidth;
    }

    public float getStickerShadowHeight() {
        return stickerShadowHeight;
    }

    public void setStickerShadowHeight(float stickerShadowHeight) {
        this.stickerShadowHeight = stickerShadowHeight;
    }

    public Boolean isStickerStrokeEnable() {
        return isStrokeEnabled;
    }

    public void setStickerStrokeEnable(boolean isStrokeEnabled) {
        this.isStrokeEnabled = isStrokeEnabled;
    }

    public Integer getStickerStrokeColor() {
        return strokeColor;
    }

    /**
     * Assigning the boxed argument to the int field unboxes it, so null throws a
     * NullPointerException.
     */
    public void setStickerStrokeColor(Integer shadowColor) {
        this.strokeColor = shadowColor;
    }

    public int getStickerStrokeOpacity() {
        return strokeOpacity;
    }

    public void setStickerStrokeOpacity(int shadowOpacity) {
        this.strokeOpacity = shadowOpacity;
    }

    public float getStickerStrokeSize() {
        return strokeSize;
    }

    /**
     * Only stores the value; oldStrokeSize is kept separately and is never updated here when this
     * changes.
     */
    public void setStickerStrokeSize(float shadowBlurRadius) {
        this.strokeSize = shadowBlurRadius;
    }

    public float getStickerStrokeGlow() {
        return strokeGlow;
    }

    public void setStickerStrokeGlow(float shadowBlurRadius) {
        this.strokeGlow = shadowBlurRadius;
    }

    public float getOldStrokeSize() {
        return oldStrokeSize;
    }

    public void setOldStrokeSize(float shadowBlurRadius) {
        this.oldStrokeSize = shadowBlurRadius;
    }
    /**
     * Mask colour starts at -2, the same starting value as color, and the gradient starts null;
     * both are only stored and returned here.
     */
    private int stickerMaskColor = -2;
    private GradientColor stickerMaskObGradientColor = null;

    public int getStickerMaskColor() {
        return stickerMaskColor;
    }

    public void setStickerMaskColor(int stickerMaskColor) {
        this.stickerMaskColor = stickerMaskColor;
    }

    public GradientColor getStickerMaskObGradientColor() {
        return stickerMaskObGradientColor;
    }

    public void setStickerMaskObGradientColor(GradientColor stickerMaskObGradientColor) {
        this.stickerMaskObGradientColor = stickerMaskObGradientColor;
    }
    /**
     * Boxed flag starting at 0; the setter stores null as is.
     */
    public Integer getIsBrandLogo() {
        return isBrandLogo;
    }

    public void setIsBrandLogo(Integer isBrandLogo) {
        this.isBrandLogo = isBrandLogo;
    }

    public Integer getPaletteColorId() {
        return paletteColorId;
    }

    /**
     * Stored only; this class never reads the palette id itself.
     */
    public void setPaletteColorId(Integer paletteColorId) {
        this.paletteColorId = paletteColorId;
    }
}
