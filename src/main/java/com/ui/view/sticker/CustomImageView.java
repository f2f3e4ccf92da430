/*
 * Shows one bitmap through a MATRIX image matrix that starts by covering the view (fillFrame) and
 * then follows touch. One finger translates the picture from the matrix saved at touch-down; two
 * fingers scale it about their midpoint by the ratio of finger distances. On each lift or cancel,
 * the translation of the matrix is copied into offsetX and offsetY, and the
 * StickerOperationListener, if set, is told. It also stores look values: colour, colour change and
 * most adjustments rebuild one colour filter in applyLook, opacity goes to the image alpha, and
 * the border flag is read in onDraw.
 */
package com.ui.view.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import unnamed.StickerOperationListener;

/**
 * A frame image on the card: shows one picture inside its frame through an image matrix the
 * user can pan (one finger) and pinch (two fingers). Keeps the image's saved look (colour,
 * opacity, filter and the adjustments) and draws it: the adjustments become a colour matrix.
 */
public class CustomImageView extends ImageView {

    public static final int STATE_NONE = 0;
    public static final int STATE_DRAG = 1;
    public static final int STATE_ZOOM = 2;

    /**
     * Reused between events: during a drag startPoint is the touch-down point; during a pinch
     * startPoint and endPoint are the two fingers and midPoint lies between them.
     */
    public final PointF midPoint = new PointF();
    public final PointF startPoint = new PointF();
    public final PointF endPoint = new PointF();
    /**
     * Working matrix that every move event rebuilds from savedMatrix.
     */
    public final Matrix scaleMatrix = new Matrix();
    /**
     * Matrix at the start of the current drag or pinch. Moves are measured from it, so changes do
     * not pile up from one event to the next.
     */
    private final Matrix savedMatrix = new Matrix();
    public int currentState = STATE_NONE;
    /**
     * Translation of the picture after the last gesture, read from the image matrix, or the value
     * given to applyState.
     */
    public float offsetX;
    public float offsetY;
    /**
     * isLocked turns off all custom touch handling; isMoveLocked blocks only dragging and
     * isScaleLocked only pinching.
     */
    public boolean isLocked;
    public boolean isScaleLocked;
    public boolean isMoveLocked;

    private StickerOperationListener onStickerOperationListener;
    private Bitmap image;
    private boolean loaded;
    private String url = "";
    private int imgId = -1;
    private int color = -2;
    private boolean stickerColorChange;
    /**
     * Percent from 0 to 100; setOpacity maps it to an image alpha from 0 to 255.
     */
    private int opacity = 100;
    private Integer isFree = 1;
    private String filterName = "";
    private Integer filterValue = 0;
    /**
     * Brightness, contrast, exposure, saturation and warmth start at 50; highlight starts at 100.
     * applyLook treats each of these starting values as having no effect.
     */
    private float brightness = 50f;
    private float contrast = 50f;
    private float exposure = 50f;
    private float saturation = 50f;
    private float warmth = 50f;
    private float sharpness = 50f;
    private float highlight = 100f;
    private float vignette = 0f;
    private float blur = 0f;
    private String blendFilter = "Normal";
    private float xPos;
    private float yPos;
    private float stickerWidth;
    private float stickerHeight;
    private double angle;
    private boolean borderHidden = true;
    private boolean inCurrentFrameStickerArea;
    /**
     * Finger distance at the start of a pinch, used to divide in the scale ratio. It starts at 1,
     * so it is never zero before the first pinch.
     */
    private float oldDistance = 1f;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX, so every placement comes from setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#1E88E5"));
        borderPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public StickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    // ---------------------------------------------------------------- picture and frame

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        setImageBitmap(bitmap);
        // The width is 0 before the first layout. Posting defers fillFrame until after this call
        // returns; if the view still has no size then, frameMatrix returns identity.
        if (getWidth() > 0) {
            fillFrame();
        } else {
            post(this::fillFrame);
        }
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * fill takes the larger ratio to cover the view, otherwise the smaller one to fit inside it.
     * For example, a view of 300×200 and a drawable of 600×600 give sx 0.5 and sy 0.333: cover
     * draws 300×300 shifted by (0, -50), and fit draws 200×200 shifted by (50, 0).
     */
    private Matrix frameMatrix(boolean fill) {
        Matrix m = new Matrix();
        Drawable d = getDrawable();
        // Returns identity when there is no drawable or either side has no size.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return m;
        }
        float sx = getWidth() / (float) d.getIntrinsicWidth();
        float sy = getHeight() / (float) d.getIntrinsicHeight();
        float s = fill ? Math.max(sx, sy) : Math.min(sx, sy);
        m.postScale(s, s);
        m.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2f, (getHeight() - d.getIntrinsicHeight() * s) / 2f);
        return m;
    }

    /** Scales the picture to cover the whole frame, centred. */
    public void fillFrame() {
        setImageMatrix(frameMatrix(true));
        invalidate();
    }

    /** Scales the picture to fit inside the frame, centred. */
    public void fitToFrame() {
        setImageMatrix(frameMatrix(false));
        invalidate();
    }

    /** Re-applies a gesture state and the picture's offset inside the frame. */
    public void applyState(int state, float dx, float dy) {
        currentState = state;
        offsetX = dx;
        offsetY = dy;
        // Works on a copy and sets it back, so the change goes through setImageMatrix. The scale
        // is kept and only the translation is replaced: a current translation of (10, 20) with dx
        // 40 and dy 0 posts (30, -20) and ends at (40, 0).
        Matrix m = new Matrix(getImageMatrix());
        float[] v = new float[9];
        m.getValues(v);
        m.postTranslate(dx - v[Matrix.MTRANS_X], dy - v[Matrix.MTRANS_Y]);
        setImageMatrix(m);
        invalidate();
    }

    /** Sets mid to the point halfway between start and end (the centre of the frame if equal). */
    public void updateMidPoint(PointF mid, PointF start, PointF end) {
        // If the two points are the same, the view centre is used instead of that point.
        if (start.equals(end.x, end.y)) {
            mid.set(getWidth() / 2f, getHeight() / 2f);
        } else {
            mid.set((start.x + end.x) / 2f, (start.y + end.y) / 2f);
        }
    }

    /**
     * Copies all nine values on each call; getMatrixScale calls it twice.
     */
    private static float value(Matrix matrix, int index) {
        float[] v = new float[9];
        matrix.getValues(v);
        return v[index];
    }

    /**
     * Length of the first column. For scale s and rotation θ, MSCALE_X is s·cosθ and MSKEW_Y is
     * s·sinθ, so this gives s; for example, s 2 at 30° gives sqrt(1.732² + 1²) = 2.
     */
    public float getMatrixScale(Matrix matrix) {
        float a = value(matrix, Matrix.MSCALE_X);
        float b = value(matrix, Matrix.MSKEW_Y);
        return (float) Math.sqrt(a * a + b * b);
    }

    public float getMatrixAngle(Matrix matrix) {
        // MSKEW_X is -s·sinθ, so -atan2(-s·sinθ, s·cosθ) gives θ in degrees; a matrix with only
        // scale gives 0.
        return (float) Math.toDegrees(-Math.atan2(value(matrix, Matrix.MSKEW_X), value(matrix, Matrix.MSCALE_X)));
    }

    // ---------------------------------------------------------------- saved look

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public int getColor() {
        return color;
    }

    /** -2 means no colour; otherwise the picture is tinted when colour change is on. */
    public void setColor(int color) {
        this.color = color;
        applyLook();
    }

    public void setStickerColorChange(Boolean change) {
        // null counts as false.
        stickerColorChange = change != null && change;
        applyLook();
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(Integer opacity) {
        // null means 100. 40 becomes round(40 × 2.55) = 102 of 255, and 100 becomes 255.
        this.opacity = opacity != null ? opacity : 100;
        setImageAlpha(Math.round(this.opacity * 2.55f));
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public String getStickerFilterName() {
        return filterName;
    }

    public void setStickerFilterName(String filterName) {
        this.filterName = filterName;
    }

    public Integer getStickerFilterValue() {
        return filterValue;
    }

    public void setStickerFilterValue(Integer filterValue) {
        this.filterValue = filterValue;
    }

    public String getStickerBlendFilter() {
        return blendFilter;
    }

    public void setStickerBlendFilter(String blendFilter) {
        this.blendFilter = blendFilter;
    }

    public float getStickerBrightnessChange() {
        return brightness;
    }

    public void setStickerBrightnessChange(Float v) {
        // A null value is ignored and the previous value is kept.
        if (v != null) {
            brightness = v;
            applyLook();
        }
    }

    public void setStickerBrightnessChange(int v) {
        setStickerBrightnessChange((float) v);
    }

    public float getStickerContrastChange() {
        return contrast;
    }

    public void setStickerContrastChange(Float v) {
        if (v != null) {
            contrast = v;
            applyLook();
        }
    }

    public void setStickerContrastChange(int v) {
        setStickerContrastChange((float) v);
    }

    public float getStickerExposureChange() {
        return exposure;
    }

    public void setStickerExposureChange(Float v) {
        if (v != null) {
            exposure = v;
            applyLook();
        }
    }

    public void setStickerExposureChange(int v) {
        setStickerExposureChange((float) v);
    }

    public float getStickerSaturationChange() {
        return saturation;
    }

    public void setStickerSaturationChange(Float v) {
        if (v != null) {
            saturation = v;
            applyLook();
        }
    }

    public void setStickerSaturationChange(int v) {
        setStickerSaturationChange((float) v);
    }

    public float getStickerWarmthChange() {
        return warmth;
    }

    public void setStickerWarmthChange(Float v) {
        if (v != null) {
            warmth = v;
            applyLook();
        }
    }

    public void setStickerWarmthChange(int v) {
        setStickerWarmthChange((float) v);
    }

    public float getStickerSharpnessChange() {
        return sharpness;
    }

    public void setStickerSharpnessChange(Float v) {
        if (v != null) {
            sharpness = v;
        }
    }

    public void setStickerSharpnessChange(int v) {
        setStickerSharpnessChange((float) v);
    }

    public float getStickerHighlightChange() {
        return highlight;
    }

    public void setStickerHighlightChange(Float v) {
        if (v != null) {
            highlight = v;
            applyLook();
        }
    }

    public void setStickerHighlightChange(int v) {
        setStickerHighlightChange((float) v);
    }

    public float getStickerVignetteChange() {
        return vignette;
    }

    public void setStickerVignetteChange(Float v) {
        if (v != null) {
            vignette = v;
            invalidate();
        }
    }

    public void setStickerVignetteChange(int v) {
        setStickerVignetteChange((float) v);
    }

    public float getStickerBlurChange() {
        return blur;
    }

    public void setStickerBlurChange(Float v) {
        if (v != null) {
            blur = v;
            invalidate();
        }
    }

    /**
     * The colour filter for the current look: a tint when colour change is on, otherwise the
     * adjustments (50 is neutral for brightness, contrast, exposure, saturation and warmth).
     */
    private void applyLook() {
        // When colour change is on, the tint replaces the whole adjustment matrix. A colour of -2
        // falls through to the adjustments even with colour change on.
        if (stickerColorChange && color != -2) {
            setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            return;
        }
        ColorMatrix cm = new ColorMatrix();
        ColorMatrix sat = new ColorMatrix();
        // The value divided by 50 sets the saturation factor: 50 gives 1, the identity; 0 gives
        // greyscale; 100 gives 2.
        sat.setSaturation(saturation / 50f);
        cm.postConcat(sat);
        float c = contrast / 50f;
        // Offset in channel units from 0 to 255. Brightness 60 adds 25.5 and exposure 60 adds 15.
        // Contrast 60 gives c = 1.2 and an offset of -25.6, which keeps mid-grey fixed: 128 × 1.2
        // - 25.6 = 128.
        float shift = (brightness - 50f) * 2.55f + (exposure - 50f) * 1.5f + (1f - c) * 128f;
        // Added to red and subtracted from blue; warmth 70 gives ±12.
        float warm = (warmth - 50f) * 0.6f;
        // Highlight below 100 lowers all three channels; 80 gives -10.
        float high = (highlight - 100f) * 0.5f;
        // postConcat applies saturation first, then this scale and offset. The alpha row passes
        // alpha through unchanged.
        cm.postConcat(new ColorMatrix(new float[]{
                c, 0, 0, 0, shift + warm + high,
                0, c, 0, 0, shift + high,
                0, 0, c, 0, shift - warm + high,
                0, 0, 0, 1, 0}));
        setColorFilter(new ColorMatrixColorFilter(cm));
    }

    // ---------------------------------------------------------------- place in the frame layer

    public void setXpos(float xPos) {
        this.xPos = xPos;
    }

    public void setYpos(float yPos) {
        this.yPos = yPos;
    }

    public void setStickerWidth(float width) {
        this.stickerWidth = width;
    }

    public void setStickerHeight(float height) {
        this.stickerHeight = height;
    }

    public void setAngle(Double angle) {
        this.angle = angle != null ? angle : 0d;
    }

    public float getStickerFirstTimeDrawWidth() {
        // Falls back to the current view size when no positive width was stored; the height getter
        // below works the same way.
        return stickerWidth > 0 ? stickerWidth : getWidth();
    }

    public float getStickerFirstTimeDrawHeight() {
        return stickerHeight > 0 ? stickerHeight : getHeight();
    }

    public void setBorderHidden(boolean hidden) {
        borderHidden = hidden;
        invalidate();
    }

    public void showBorder(boolean show) {
        setBorderHidden(!show);
    }

    public void setInCurrentFrameStickerArea(boolean inArea) {
        inCurrentFrameStickerArea = inArea;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!borderHidden) {
            // The stroke is centred on the view edges, so the outer half of its width is clipped.
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }

    // ---------------------------------------------------------------- touch: pan and pinch the picture

    private static float spacing(MotionEvent event) {
        // Distance between the first two pointers; every caller checks for at least two pointers
        // first.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In these cases ImageView handles the event and the matrix is not touched.
        if (isLocked || getDrawable() == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(getImageMatrix());
                startPoint.set(event.getX(), event.getY());
                // Starts equal to startPoint, so a later midpoint calculation without a second
                // finger falls back to the view centre.
                endPoint.set(startPoint);
                currentState = STATE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    oldDistance = spacing(event);
                    // Below 10 px the ratio is unreliable, so no pinch starts. The state stays
                    // DRAG and the first finger keeps panning.
                    if (oldDistance > 10f) {
                        savedMatrix.set(getImageMatrix());
                        // Snapshots the current matrix, so the pinch builds on any drag done
                        // before the second finger came down.
                        startPoint.set(event.getX(0), event.getY(0));
                        endPoint.set(event.getX(1), event.getY(1));
                        updateMidPoint(midPoint, startPoint, endPoint);
                        currentState = STATE_ZOOM;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentState == STATE_DRAG && !isMoveLocked) {
                    scaleMatrix.set(savedMatrix);
                    // event.getX() reads pointer index 0, the finger that started the drag.
                    scaleMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    setImageMatrix(scaleMatrix);
                } else if (currentState == STATE_ZOOM && !isScaleLocked && event.getPointerCount() >= 2) {
                    float newDistance = spacing(event);
                    if (newDistance > 10f) {
                        scaleMatrix.set(savedMatrix);
                        // For example, fingers moving from 100 px to 150 px apart scale by 1.5
                        // about midPoint, which stays fixed on screen.
                        float s = newDistance / oldDistance;
                        scaleMatrix.postScale(s, s, midPoint.x, midPoint.y);
                        setImageMatrix(scaleMatrix);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting one of two fingers also ends the gesture: the state becomes NONE and the
            // remaining finger does not pan until a new touch-down.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                float[] v = new float[9];
                getImageMatrix().getValues(v);
                offsetX = v[Matrix.MTRANS_X];
                offsetY = v[Matrix.MTRANS_Y];
                // Reports only a gesture that was in progress, so the final UP after a POINTER_UP
                // does not report a second time.
                if (currentState != STATE_NONE && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerChanged();
                }
                currentState = STATE_NONE;
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Only the last finger up counts as a click, so each gesture gives at most one
                    // click.
                    performClick();
                }
                break;
            default:
                break;
        }
        // Always returns true, so this view keeps getting the rest of the gesture.
        invalidate();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
