/*
 * Lets a finger draw strokes onto three full-size bitmap layers: finished strokes are merged into
 * a base layer, the stroke under the finger lives on a stroke layer, and onDraw paints the base
 * and, while drawing is enabled, the stroke layer, the cursor and a straight-line angle badge.
 * Brush setters feed updatePaint, which rebuilds a shared Paint and a fresh paint record.
 * onTouchEvent shifts each touch by a vertical offset and hands samples to drawStroke. On release,
 * a brush stroke's pixels inside its padded bounds are copied into a history entry, merged into
 * the base layer, and the stroke layer is wiped. Object-wise removal deletes the history entry
 * under the touch and rebuilds the base layer from the remaining saved pixels.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.cardview.widget.CardView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Most state lives in public fields that the setters, updatePaint, the touch handler and onDraw
 * share; the bitmap layers and their canvases stay null until onSizeChanged sees a nonzero size.
 */
public final class DrawingView extends CardView {

    /**
     * Stamp images for the bitmap brushes, reloaded and rotated by setupBitmaps; the crayon pair
     * is used by brush type 4 and the three triangles by type 16.
     */
    public Bitmap brushCrayonBitmap, mirroredCrayonBitmap, triangle1Bitmap, triangle2Bitmap;
    /**
     * Background task started when the pixel eraser is switched off or object-wise removal is
     * toggled; clearDrawing(true) cancels it and drops the reference.
     */
    public BitmapTask currentTask;
    /**
     * Told with -1 when creating the layers or committing a stroke runs out of memory; it is cast
     * to DrawingFragment at those points.
     */
    public AdCloseListener outOfMemoryListener;
    /**
     * touchMoved turns true on the first move that changes position and false on release, and
     * straight-line handling needs it together with straightLineEnabled and an inactive pixel
     * eraser. touching keeps the cursor drawn while a finger is down; showCursor keeps it drawn
     * without one.
     */
    public boolean pixelEraserEnabled = false, drawingEnabled = false, showCursor = false, straightLineEnabled = false, touchMoved = false, touching = false, objectWiseRemove = false;
    /**
     * brushOpacity and brushOffset are percentages kept in 0..100 by their setters. touchOffset is
     * overwritten by updatePaint with -3 times brushOffset, so the default offset of 100 gives
     * -300 once the constructor has run.
     */
    public int currentBrushType = 1, currentBrushColor = -16777216, neonBrushCenterColor = -1, brushOpacity = 100, brushOffset = 100, touchOffset = -105, currentBrushAngle = 0;
    /**
     * Within this class the scale fields are only read: onDraw scales the canvas by them and
     * onTouchEvent divides touch coordinates by them, so both sides stay in the same bitmap
     * coordinates.
     */
    public float currentBrushSize = 15f, currentBrushSpacing = 15f, eraserBrushSize = 15f, scaleX = 1f, scaleY = 1f;
    public Context context;

    /**
     * Told through setResetEnabled whether history holds any entry, after each paint update, each
     * clear and each release.
     */
    public DrawingCallback drawingCallback;
    public ProgressDialog progressDialog;
    /**
     * Base holds all committed strokes, stroke holds only the stroke under the finger, and overlay
     * is wiped along with the others; all three are ARGB_8888 at the view's size.
     */
    public Bitmap baseBitmap, strokeBitmap, overlayBitmap;
    /**
     * Stamp squares of the current bitmap-brush stroke, merged into its bounds at release; as a
     * set, equal rectangles are kept once.
     */
    public HashSet dirtyRects = new HashSet();
    public RectF lastRect;
    /**
     * pathDrawingDataList holds every committed entry, brush strokes and eraser passes alike;
     * objectWiseDataList is a sorted copy used only for hit testing; eraserDrawingDataList holds
     * the eraser passes alone.
     */
    public ArrayList pathDrawingDataList = new ArrayList(), pendingDrawingData = new ArrayList(), objectWiseDataList = new ArrayList(), eraserDrawingDataList = new ArrayList();
    /**
     * currentPathData is the history entry built at release, and currentPaintData the record made
     * by the latest updatePaint and attached to that entry.
     */
    public BitmapCache currentPathData;
    public ColorValueStore currentPaintData;

    public Canvas baseCanvas, strokeCanvas, overlayCanvas;
    public DrawingShadowLayer shadowLayer;
    public Path strokePath, strokePathBuffer;
    public Paint brushPaint;
    public PorterDuffColorFilter colorFilter;
    public PorterDuffXfermode clearXfermode;
    /**
     * Scratch reference reused both when pixels are captured at release and when entries are
     * hit-tested or replayed in eraseObjectAt.
     */
    public PixelData currentPixelData;

    public Paint cursorPaint, pointerPaint;
    public int pointerColor = -16777216, straightLineTextColor, straightLineCenterColor, brushPatternIndex = 1;
    public Paint straightLineTextPaint, straightLineCirclePaint, straightLineStrokePaint;
    public Paint bitmapPaint;
    /**
     * downX and downY are the offset-adjusted position of the last down, the origin of straight
     * lines and the pivot of the badge rotation.
     */
    public float cursorX, cursorY, downX, downY;
    /**
     * angleDegrees holds the folded line angle used for the badge rotation and the displayed
     * number; lastAngleDegrees holds the raw atan2 angle in -180..180, which the snap bands above
     * 180 degrees rely on.
     */
    public double angleDegrees, lastAngleDegrees;

    public DashPathEffect dashEffect;
    public DecimalFormat angleFormat;
    public int drawingIdCounter;
    public RectF dirtyRect;
    /**
     * A value of -1 means not set yet: strokeStart until the first move after a down, lastStamp
     * until the first stamp of a stroke. The stamp pair is reset on each down and the start pair
     * on each release.
     */
    public float movedX, movedY, strokeStartX = -1.0f, strokeStartY = -1.0f, previousBrushX = -1.0f, previousBrushY = -1.0f, lastStampX = -1.0f, lastStampY = -1.0f;
    public Matrix rotationMatrix, touchMatrix;
    /**
     * downPoints is the badge anchor before rotation, mappedPoints the rotated badge center that
     * onDraw uses, and touchPoints the previous snapped sample, used to size the snap window.
     */
    public final float[] downPoints, mappedPoints, touchPoints;
    /**
     * Angle already applied to rotationMatrix, so each sample adds only the difference; it starts
     * at 90 and is restored on every down.
     */
    public float rotationAngle;

    public Bitmap triangle3Bitmap;

    public Random random;

    /**
     * When the context is not alive, construction stops right after the background is set, leaving
     * the paints null; updatePaint and setupBitmaps check for that. Otherwise the paints are built
     * first, then updatePaint runs, which needs brushPaint and the straight-line text and circle
     * paints to exist, and finally the stamp images are loaded unrotated.
     */
    public DrawingView(Context context) {
        super(context, null, -1);
        // Starts one below zero so that the increment at release gives the first committed entry
        // id 0.
        this.drawingIdCounter = -1;
        this.clearXfermode = null;
        this.bitmapPaint = new Paint();
        this.rotationMatrix = new Matrix();
        this.touchMatrix = new Matrix();
        this.downPoints = new float[2];
        this.mappedPoints = new float[2];
        this.touchPoints = new float[2];
        this.rotationAngle = 90.0f;
        // The saved drawing is captured from this view: a clear ground, not the card's white.
        setCardBackgroundColor(Color.TRANSPARENT);
        if (!AppUtils.isContextAlive(context)) {
            return;
        }
        this.context = context;
        this.clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        this.strokePathBuffer = new Path();
        this.brushPaint = new Paint();
        (this.cursorPaint = new Paint()).setAntiAlias(true);
        this.cursorPaint.setStyle(Paint.Style.STROKE);
        this.cursorPaint.setColor(this.pointerColor);
        (this.pointerPaint = new Paint()).setAntiAlias(true);
        this.pointerPaint.setStyle(Paint.Style.FILL);
        this.pointerPaint.setColor(-65536);
        this.straightLineCenterColor = ResourceCompat.getColor(context, ColorIds.ob_drawing_straight_line_center_color);
        this.straightLineTextColor = ResourceCompat.getColor(context, ColorIds.ob_drawing_straight_line_text_color);
        (this.straightLineTextPaint = new Paint(1)).setStyle(Paint.Style.FILL);
        this.straightLineTextPaint.setTextSize(20.0f);
        this.straightLineTextPaint.setColor(this.straightLineTextColor);
        (this.straightLineCirclePaint = new Paint(1)).setStyle(Paint.Style.STROKE);
        this.straightLineCirclePaint.setStrokeWidth(15.0f);
        this.straightLineCirclePaint.setColor(this.straightLineCenterColor);
        (this.straightLineStrokePaint = new Paint()).setAntiAlias(true);
        this.straightLineStrokePaint.setStyle(Paint.Style.STROKE);
        this.straightLineStrokePaint.setColor(ResourceCompat.getColor(context, ColorIds.ob_drawing_straight_line_stroke_center_color));
        this.dashEffect = new DashPathEffect(new float[] { 10.0f, 15.0f }, 0.0f);
        // Runs after the paints exist so its null guard passes; it also derives touchOffset from
        // brushOffset, replacing the field default with -300.
        this.updatePaint();
        this.angleFormat = new DecimalFormat("##.##");
        this.random = new Random();
        this.setupBitmaps(0);
        this.getViewTreeObserver().addOnGlobalLayoutListener(new AnimationHolder(this, 6));
    }

    /**
     * Each call reloads the stamps from resources before rotating them, so angles never add up
     * across calls: setCurrentBrushAngle(30) followed by setCurrentBrushAngle(60) gives 60
     * degrees, not 90. An image that loads as null or recycled is left as loaded.
     */
    private void setupBitmaps(int angle) {
        if (!AppUtils.isContextAlive(this.context)) {
            return;
        }
        Bitmap crayon = null;
        final Matrix matrix = new Matrix();
        final Context context = this.context;
        this.brushCrayonBitmap = ContextUtils.loadBitmap(DrawableIds.ob_drawing_brush_crayon, context);
        if (this.brushCrayonBitmap != null && !this.brushCrayonBitmap.isRecycled()) {
            matrix.reset();
            matrix.postRotate(angle);
            // The unrotated copy is taken before the crayon field is replaced, so the mirrored
            // stamp is built from the source image rather than from the rotated one.
            crayon = Bitmap.createBitmap(this.brushCrayonBitmap);
            this.brushCrayonBitmap = Bitmap.createBitmap(this.brushCrayonBitmap, 0, 0, this.brushCrayonBitmap.getWidth(), this.brushCrayonBitmap.getHeight(), matrix, false);
        }
        if (crayon != null && !crayon.isRecycled()) {
            matrix.reset();
            // Scale (1, -1) flips the image top to bottom; the rotation is applied after the flip,
            // so the mirrored stamp turns by the same angle as the plain one.
            matrix.postScale(1.0f, -1.0f);
            matrix.postRotate((float)angle);
            this.mirroredCrayonBitmap = Bitmap.createBitmap(crayon, 0, 0, crayon.getWidth(), crayon.getHeight(), matrix, false);
        }
        final Context context2 = this.context;
        this.triangle1Bitmap = ContextUtils.loadBitmap(DrawableIds.ob_drawing_brush_triangle_1, context2);
        if (this.triangle1Bitmap != null && !this.triangle1Bitmap.isRecycled()) {
            matrix.reset();
            matrix.postRotate((float)angle);
            this.triangle1Bitmap = Bitmap.createBitmap(this.triangle1Bitmap, 0, 0, this.triangle1Bitmap.getWidth(), this.triangle1Bitmap.getHeight(), matrix, false);
        }
        final Context context3 = this.context;
        this.triangle2Bitmap = ContextUtils.loadBitmap(DrawableIds.ob_drawing_brush_triangle_2, context3);
        if (this.triangle2Bitmap != null && !this.triangle2Bitmap.isRecycled()) {
            matrix.reset();
            matrix.postRotate((float)angle);
            this.triangle2Bitmap = Bitmap.createBitmap(this.triangle2Bitmap, 0, 0, this.triangle2Bitmap.getWidth(), this.triangle2Bitmap.getHeight(), matrix, false);
        }
        final Context context4 = this.context;
        this.triangle3Bitmap = ContextUtils.loadBitmap(DrawableIds.ob_drawing_brush_triangle_3, context4);
        if (this.triangle3Bitmap != null && !this.triangle3Bitmap.isRecycled()) {
            matrix.reset();
            matrix.postRotate((float)angle);
            this.triangle3Bitmap = Bitmap.createBitmap(this.triangle3Bitmap, 0, 0, this.triangle3Bitmap.getWidth(), this.triangle3Bitmap.getHeight(), matrix, false);
        }
    }

    /**
     * Both ends are inclusive: 0 and 100 pass, -1 and 101 fail, and the callers then leave their
     * setting unchanged.
     */
    public static boolean isInRange0To100(final int number) {
        return number >= 0 && number <= 100;
    }

    /**
     * The int size is stored as a float in the eraser or brush field, and updatePaint rebuilds the
     * paint and the stamp spacing from it. Outside drawing mode the cursor is flagged visible and
     * moved to the view center; onDraw only draws it once drawing is on.
     */
    public final void updateBrushSize(final int size, final boolean isEraser) {
        if (isEraser) {
            this.eraserBrushSize = (float)size;
        }
        else {
            this.currentBrushSize = (float)size;
        }
        this.updatePaint();
        if (!this.drawingEnabled) {
            this.showCursor = true;
            this.cursorX = this.getWidth() / 2.0f;
            this.cursorY = this.getHeight() / 2.0f;
        }
        this.invalidate();
    }

    /**
     * Rebuilds the brush in two steps: a new paint record is filled from the settings, then
     * brushPaint is reset and copied from that record. Nothing happens while brushPaint or the
     * straight-line text and circle paints are null, as after a constructor that stopped early.
     */
    public final void updatePaint() {
        if (this.brushPaint != null && this.straightLineTextPaint != null && this.straightLineCirclePaint != null) {
            // A new record on every call, instead of a reused one, so a finished stroke that was
            // handed the previous record does not pick up later changes.
            this.currentPaintData = new ColorValueStore();
            // reset also drops any color filter or shadow layer left from an earlier brush type;
            // they are set again below only when the new record carries them.
            this.brushPaint.reset();
            this.currentPaintData.setAntiAlias(true);
            this.currentPaintData.setDither(true);
            this.currentPaintData.setStyle(Paint.Style.STROKE);
            this.currentPaintData.setStrokeJoin(Paint.Join.ROUND);
            this.currentPaintData.setStrokeCap(Paint.Cap.ROUND);
            if (this.pixelEraserEnabled) {
                // The pixel eraser clears pixels instead of painting them, at 2.5 times its size:
                // eraser size 15 gives a 37.5 px wide stroke.
                this.currentPaintData.setStrokeWidth(this.eraserBrushSize * 2.5f);
                this.currentPaintData.setXfermode(this.clearXfermode);
            }
            else {
                this.currentPaintData.setXfermode(null);
                // Opacity percent to alpha: type 2 tops out at 120, type 8 is always opaque
                // because its opacity goes into the shadow below, and the other types scale to
                // 255. At opacity 50, type 2 gets 60 and the others get Math.round(127.5f) = 128.
                this.currentPaintData.setAlpha((this.currentBrushType == 2) ? Math.round(this.brushOpacity / 100.0f * 120) : ((this.currentBrushType == 8) ? 255 : Math.round(this.brushOpacity / 100.0f * 255)));
                this.currentPaintData.setStrokeWidth(this.currentBrushSize);
                switch (this.currentBrushType) {
                    case 1: {
                        this.currentPaintData.setColor(this.currentBrushColor);
                        break;
                    }
                    case 4:
                    case 16: {
                        // Bitmap brushes are one pixel wider than the size, and this width is also
                        // the side of every stamp square in drawStroke.
                        this.currentPaintData.setStrokeWidth(this.currentBrushSize + 1.0f);
                        this.currentPaintData.setColor(this.currentBrushColor);
                        // SRC_ATOP tints the opaque pixels of the stamp images with the brush
                        // color while keeping their shape and transparency.
                        this.colorFilter = new PorterDuffColorFilter(this.currentBrushColor, PorterDuff.Mode.SRC_ATOP);
                        this.currentPaintData.setColorFilter(this.colorFilter);
                        break;
                    }
                    case 2: {
                        this.currentPaintData.setColor(this.currentBrushColor);
                        this.currentPaintData.setStrokeJoin(Paint.Join.ROUND);
                        // A BUTT cap ends the stroke flat at its end points instead of rounding it
                        // past them.
                        this.currentPaintData.setStrokeCap(Paint.Cap.BUTT);
                        break;
                    }
                    case 8: {
                        // Type 8 draws the line in the center color and lets the shadow carry the
                        // brush color: size 15 gives a 22.5 px blur radius, and opacity 50 gives a
                        // shadow alpha of Math.round(127.5f) = 128.
                        this.shadowLayer = new DrawingShadowLayer();
                        this.currentPaintData.setColor(this.neonBrushCenterColor);
                        final DrawingShadowLayer shadowLayer = this.shadowLayer;
                        final float radius = this.currentBrushSize * 1.5f;
                        final int currentBrushColor = this.currentBrushColor;
                        final int round = Math.round(this.brushOpacity * 2.55f);
                        final int argb = Color.argb(round, Color.red(currentBrushColor), Color.green(currentBrushColor), Color.blue(currentBrushColor));
                        shadowLayer.radius = radius;
                        shadowLayer.shadowColor = argb;
                        this.currentPaintData.setObDrawingShadowLayer(this.shadowLayer);
                        break;
                    }
                }
            }
            this.brushPaint.setAntiAlias(this.currentPaintData.isAntiAlias());
            this.brushPaint.setDither(this.currentPaintData.isDither());
            this.brushPaint.setStyle(this.currentPaintData.getStyle());
            this.brushPaint.setStrokeJoin(this.currentPaintData.getStrokeJoin());
            this.brushPaint.setStrokeCap(this.currentPaintData.getStrokeCap());
            this.brushPaint.setStrokeWidth(this.currentPaintData.getStrokeWidth());
            this.brushPaint.setXfermode(this.currentPaintData.getXfermode());
            this.brushPaint.setColor(this.currentPaintData.getColor());
            this.brushPaint.setAlpha(this.currentPaintData.getAlpha());
            // Minimum distance between two stamps of a bitmap brush
            this.currentBrushSpacing = this.currentBrushSize / ((100 - (int) this.currentBrushSize) * 0.027f + 0.273f);
            if (this.currentPaintData.getColorFilter() != null) {
                this.brushPaint.setColorFilter(this.currentPaintData.getColorFilter());
            }
            if (this.currentPaintData.getObDrawingShadowLayer() != null) {
                this.brushPaint.setShadowLayer(this.currentPaintData.getObDrawingShadowLayer().radius, 0.0f, 0.0f, this.currentPaintData.getObDrawingShadowLayer().shadowColor);
            }
            // The offset is derived from brushOffset: the default 100 gives -300, so strokes land
            // 300 px above the finger, and onDraw's pointer dot marks the finger itself.
            this.setTouchOffset(-this.getBrushOffset() * 3);
            this.currentPaintData.getColor();
            this.currentPaintData.getAlpha();
            // The reset control is enabled only while history has at least one entry.
            if (this.drawingCallback != null) {
                ((DrawingFragment) this.drawingCallback).setResetEnabled(this.pathDrawingDataList != null && this.pathDrawingDataList.size() > 0);
            }
        }
    }

    /**
     * True only while dragging: touchMoved is still false on the down sample, so a tap never
     * enters straight-line mode.
     */
    public final boolean isStraightLineActive() {
        return this.straightLineEnabled && !this.pixelEraserEnabled && this.touchMoved;
    }

    /**
     * Renders one already-offset sample to the right place for the mode: object-wise removal
     * hit-tests history, bitmap brushes stamp images along the segment from the previous sample,
     * the pixel eraser clears the base layer directly, and other brushes redraw their whole path
     * on the stroke layer. In straight-line mode the angle is snapped and the badge moved first.
     */
    public final void drawStroke(float posX, float posY, final MotionEvent motionEvent) {
        if (this.isStraightLineActive()) {
            // Raw angle of the line from the down point, in -180..180 with y pointing down; it is
            // kept in lastAngleDegrees for the snap bands above 180.
            double degrees = (float) Math.toDegrees(Math.atan2(posY - this.downY, posX - this.downX));
            this.lastAngleDegrees = degrees;
            this.angleDegrees = degrees;
            float rotationDegree = (float)this.angleDegrees;
            // Negative angles are moved into 0..360, so -45 becomes 315.
            if (rotationDegree < 0.0f) {
                rotationDegree = 360.0f - Math.abs(rotationDegree);
            }
            // Distance from the previous snapped sample to this one, in pixels.
            float distance = (float) Math.sqrt(Math.pow(this.touchPoints[0] - posX, 2.0) + Math.pow(this.touchPoints[1] - posY, 2.0));
            this.touchMatrix.reset();
            // The snap window is the distance moved since the previous sample, capped at 5
            // degrees, so a 2 px move snaps only within 2 degrees of a 45 degree line. Example: an
            // angle of 43 after a 10 px move gets a window of 5, falls in 40..45, and is rotated
            // by +2 to 45.
            final float minDegree = Math.min(distance, 5.0f);
            float negativeRotationDegree = 0.0f;
            if (rotationDegree >= 0.0f) {
                // Snap the line to the nearest multiple of 45 degrees when it is close to it
                if (rotationDegree <= 0.0f + minDegree && rotationDegree >= 0.0f) {
                    negativeRotationDegree = 0.0f - rotationDegree;
                }
                else if ((rotationDegree >= 45.0f - minDegree && rotationDegree <= 45.0f) || (rotationDegree <= 45.0f + minDegree && rotationDegree >= 45.0f)) {
                    negativeRotationDegree = 45.0f - rotationDegree;
                }
                else if ((rotationDegree >= 90.0f - minDegree && rotationDegree <= 90.0f) || (rotationDegree <= 90.0f + minDegree && rotationDegree >= 90.0f)) {
                    negativeRotationDegree = 90.0f - rotationDegree;
                }
                else if ((rotationDegree >= 135.0f - minDegree && rotationDegree <= 135.0f) || (rotationDegree <= 135.0f + minDegree && rotationDegree >= 135.0f)) {
                    negativeRotationDegree = 135.0f - rotationDegree;
                }
                else if ((rotationDegree >= 180.0f - minDegree && rotationDegree <= 180.0f) || (rotationDegree <= 180.0f + minDegree && rotationDegree >= 180.0f)) {
                    negativeRotationDegree = 180.0f - rotationDegree;
                }
                else if ((rotationDegree >= 225.0f - minDegree && rotationDegree <= 225.0f) || (rotationDegree <= 225.0f + minDegree && rotationDegree >= 225.0f)) {
                    negativeRotationDegree = 0.0f - (135.0f - Math.abs((float)this.lastAngleDegrees));
                }
                else if ((rotationDegree >= 270.0f - minDegree && rotationDegree <= 270.0f) || (rotationDegree <= 270.0f + minDegree && rotationDegree >= 270.0f)) {
                    negativeRotationDegree = 0.0f - (90.0f - Math.abs((float)this.lastAngleDegrees));
                }
                else if ((rotationDegree >= 315.0f - minDegree && rotationDegree <= 315.0f) || (rotationDegree <= 315.0f + minDegree && rotationDegree >= 315.0f)) {
                    negativeRotationDegree = 0.0f - (45.0f - Math.abs((float)this.lastAngleDegrees));
                }
                else if (rotationDegree >= 360.0f - minDegree && rotationDegree <= 360.0f) {
                    rotationDegree = 0.0f - Math.abs((float)this.lastAngleDegrees);
                    negativeRotationDegree = 0.0f - rotationDegree;
                }
                else {
                    negativeRotationDegree = 0.0f;
                }
                // The event is rotated about the down point in finger coordinates (downY minus the
                // offset, as the event carries none), then read back and offset again, so the
                // snapped point becomes both the cursor and the reference for the next snap
                // window.
                this.touchMatrix.reset();
                this.touchMatrix.postRotate(negativeRotationDegree, this.downX, this.downY - this.getTouchOffset());
                motionEvent.transform(this.touchMatrix);
                posX = motionEvent.getX();
                posY = motionEvent.getY() + this.getTouchOffset();
                this.cursorX = posX;
                this.cursorY = posY;
                this.touchPoints[0] = posX;
                this.touchPoints[1] = posY;
            }
            // Recomputed after snapping, then folded into a mirrored range: a raw 45 becomes 135,
            // a raw -45 becomes -135, and a raw 0 becomes 180.
            final double relativeAngle = Math.toDegrees(Math.atan2(posY - this.downY, posX - this.downX));
            double degreeSum;
            if (relativeAngle < 0.0) {
                degreeSum = -1.0 * (180.0 + relativeAngle);
            }
            else {
                degreeSum = 180.0 - relativeAngle;
            }
            this.angleDegrees = degreeSum;
            // Rotating by the difference from the angle already applied keeps the matrix's total
            // turn at 90 minus angleDegrees since the down reset, so the badge anchor circles the
            // down point at a fixed distance as the line turns.
            this.rotationMatrix.postRotate(this.rotationAngle - (float)this.angleDegrees, this.downX, this.downY);
            this.rotationAngle = (float)this.angleDegrees;
            this.rotationMatrix.mapPoints(this.mappedPoints, this.downPoints);
        }
        // Object-wise removal hit-tests on every move without redrawing here; onTouchEvent
        // invalidates after each move.
        if (this.pixelEraserEnabled && this.objectWiseRemove) {
            this.eraseObjectAt(posX, posY, false);
        }
        else if ((this.currentBrushType == 4 || this.currentBrushType == 16) && !this.pixelEraserEnabled) {
            // In straight-line mode the stamps are redone from the down point on every sample, so
            // the previous preview is wiped first.
            if (this.isStraightLineActive() && this.strokeCanvas != null) {
                this.strokeCanvas.drawColor(-1, PorterDuff.Mode.CLEAR);
            }
            // The path is kept for the history entry; for bitmap brushes the bounds come from the
            // stamp squares instead.
            if (this.strokeStartX == -1.0f && this.strokeStartY == -1.0f) {
                this.strokePathBuffer.rewind();
                this.strokePathBuffer.moveTo(posX, posY);
            }
            this.strokePathBuffer.lineTo(posX, posY);
            final float dx = posX - (this.isStraightLineActive() ? this.downX : this.previousBrushX);
            final float dy = posY - (this.isStraightLineActive() ? this.downY : this.previousBrushY);
            final float distanceInPx = (float)Math.sqrt(dx * dx + dy * dy);
            int stepCount = 0;
            if (this.currentBrushType == 4) {
                // Number of sample points along the segment. Type 4 samples about every width / 20
                // px, but no closer than 1 px and with at least 2 points; type 16 every width / 10
                // px, but at least 10 px apart and with at least 3 points. Width 16 over a 30 px
                // segment gives 30 points for type 4 and 3 for type 16.
                stepCount = Math.max(Math.round(distanceInPx / Math.max(this.brushPaint.getStrokeWidth() / 2.0f / 10.0f, 1.0f)), 2);
            }
            else {
                stepCount = Math.max(Math.round(distanceInPx / Math.max(this.brushPaint.getStrokeWidth() / 2.0f / 5.0f, 10.0f)), 3);
            }
            int i = 0;
            while (i < stepCount) {
                // Points run from the segment start toward, but not including, the current sample,
                // which becomes the next segment's start.
                final int x0 = (int)((this.isStraightLineActive() ? this.downX : this.previousBrushX) + dx * i / stepCount);
                final int y0 = (int)((this.isStraightLineActive() ? this.downY : this.previousBrushY) + dy * i / stepCount);
                // A stamp is placed only when the point is farther than currentBrushSpacing from
                // the last stamp on x or on y, or when none is placed yet. Size 15 gives spacing
                // 15 / ((100 - 15) * 0.027 + 0.273) = 15 / 2.568, about 5.84 px; size 100 gives
                // 100 / 0.273, about 366 px.
                if (Math.abs(this.lastStampX - x0) > this.currentBrushSpacing || Math.abs(this.lastStampY - y0) > this.currentBrushSpacing || (this.lastStampX == -1.0f && this.lastStampY == -1.0f)) {
                    // A square one stroke width on each side, centered on the point; it is also
                    // saved in dirtyRects so the release can find the stroke's bounds.
                    this.lastRect = new RectF(x0 - this.brushPaint.getStrokeWidth() / 2.0f, y0 - this.brushPaint.getStrokeWidth() / 2.0f, x0 + this.brushPaint.getStrokeWidth() / 2.0f, this.brushPaint.getStrokeWidth() / 2.0f + y0);
                    this.dirtyRects.add(this.lastRect);
                    if (this.strokeCanvas != null && this.brushPaint != null) {
                        if (this.currentBrushType == 4) {
                            if (this.mirroredCrayonBitmap != null && !this.mirroredCrayonBitmap.isRecycled() && this.brushCrayonBitmap != null && !this.brushCrayonBitmap.isRecycled()) {
                                // The crayon alternates plain and mirrored stamps by the pattern
                                // index, which restarts at 1 on each down: 1 plain, 2 mirrored, 3
                                // plain.
                                if (this.brushPatternIndex % 2 == 0) {
                                    this.strokeCanvas.drawBitmap(this.mirroredCrayonBitmap, null, this.lastRect, this.brushPaint);
                                }
                                else {
                                    this.strokeCanvas.drawBitmap(this.brushCrayonBitmap, null, this.lastRect, this.brushPaint);
                                }
                            }
                        }
                        else if (this.currentBrushType == 16) {
                            if (this.triangle1Bitmap != null && !this.triangle1Bitmap.isRecycled() && this.triangle2Bitmap != null && !this.triangle2Bitmap.isRecycled() && this.triangle3Bitmap != null && !this.triangle3Bitmap.isRecycled()) {
                                // Even indexes use the third triangle, odd multiples of 3 the
                                // second, and all others the first: indexes 1 to 6 give first,
                                // third, second, third, first, third.
                                if (this.brushPatternIndex % 2 == 0) {
                                    this.strokeCanvas.drawBitmap(this.triangle3Bitmap, null, this.lastRect, this.brushPaint);
                                }
                                else if (this.brushPatternIndex % 3 == 0) {
                                    this.strokeCanvas.drawBitmap(this.triangle2Bitmap, null, this.lastRect, this.brushPaint);
                                }
                                else {
                                    this.strokeCanvas.drawBitmap(this.triangle1Bitmap, null, this.lastRect, this.brushPaint);
                                }
                            }
                        }
                        // Advances only when a canvas and paint exist to stamp with.
                        ++this.brushPatternIndex;
                    }
                    this.lastStampX = (float)x0;
                    this.lastStampY = (float)y0;
                }
                ++i;
            }
            // Start of the next segment; straight-line samples ignore it and start from the down
            // point.
            this.previousBrushX = posX;
            this.previousBrushY = posY;
        }
        else if (this.baseCanvas != null && this.strokeCanvas != null) {
            // Straight lines rebuild the path from the down point on every sample, so only one
            // segment from there to here remains.
            if (this.isStraightLineActive()) {
                this.strokePathBuffer.rewind();
                this.strokePathBuffer.moveTo(this.downX, this.downY);
            }
            else if (this.strokeStartX == -1.0f && this.strokeStartY == -1.0f) {
                this.strokePathBuffer.rewind();
                this.strokePathBuffer.moveTo(posX, posY);
            }
            this.strokePathBuffer.lineTo(posX, posY);
            // The pixel eraser clears the base layer directly, so its effect shows at once and its
            // stroke layer stays empty.
            if (this.pixelEraserEnabled) {
                this.baseCanvas.drawPath(this.strokePathBuffer, this.brushPaint);
            }
            else {
                if (this.strokeCanvas != null) {
                    // Other brushes wipe the stroke layer and draw the full path once, so a
                    // translucent stroke does not darken where its own segments overlap.
                    this.strokeCanvas.drawColor(-1, PorterDuff.Mode.CLEAR);
                }
                this.strokeCanvas.drawPath(this.strokePathBuffer, this.brushPaint);
            }
        }
    }

    /**
     * True when the base and stroke layers match pixel for pixel; right after a normal release the
     * stroke layer has just been wiped, so a match then means the base layer holds nothing but
     * transparent pixels.
     */
    public final boolean isBitmapUnchanged() {
        return this.baseBitmap != null && !this.baseBitmap.isRecycled() && this.strokeBitmap != null && !this.strokeBitmap.isRecycled() && this.baseBitmap.sameAs(this.strokeBitmap);
    }

    /**
     * Removes the first entry in objectWiseDataList whose saved pixel under the touch is nonzero,
     * then wipes both layers and rebuilds the base layer from the saved pixels of every remaining
     * non-eraser entry. Eraser entries are skipped as targets and in the rebuild, and the order
     * set by refreshObjectList decides which of two overlapping strokes is hit. With an empty list
     * nothing happens, as when object-wise removal is off.
     */
    public final void eraseObjectAt(final float touchX, final float touchY, final boolean redraw) {
        if (this.objectWiseDataList != null && this.objectWiseDataList.size() > 0 && this.pathDrawingDataList != null) {
            for (final BitmapCache bitmapCache : (ArrayList<BitmapCache>) this.objectWiseDataList) {
                    bitmapCache.isEraserOn();
                    if (!bitmapCache.isEraserOn()) {
                        bitmapCache.get_id();
                        RectF finalRectF = bitmapCache.getFinalRectF();
                        if (finalRectF.contains(touchX, touchY)) {
                            int localX = (int) touchX - (this.currentPixelData = bitmapCache.getObDrawingPixelData()).getX();
                            int localY = (int) touchY - this.currentPixelData.getY();
                            // Row-major index into the saved pixels: data at x 100, y 50, width 40
                            // and a touch at (120, 60) give local (20, 10) and index 10 * 40 + 20
                            // = 420. The range check covers touches inside the bounds but outside
                            // the saved area, and a pixel value of 0 counts as a miss.
                            int index = localY * this.currentPixelData.getWidth() + localX;
                            if (index >= 0 && index < this.currentPixelData.getColors().length && this.currentPixelData.getColors()[index] != 0) {
                                // The entry leaves both lists; the next refresh copies from
                                // pathDrawingDataList, so it does not come back.
                                this.objectWiseDataList.remove(bitmapCache);
                                this.pathDrawingDataList.remove(bitmapCache);
                                if (this.strokeCanvas != null) {
                                    this.strokeCanvas.drawColor(-1, PorterDuff.Mode.CLEAR);
                                }
                                if (this.baseCanvas != null) {
                                    this.baseCanvas.drawColor(-1, PorterDuff.Mode.CLEAR);
                                }
                                if (this.pathDrawingDataList != null && this.pathDrawingDataList.size() > 0) {
                                    try {
                                        if (this.pathDrawingDataList != null && this.pathDrawingDataList.size() > 0) {
                                            for (final BitmapCache bitmapCache2 : (ArrayList<BitmapCache>) this.pathDrawingDataList) {
                                                if (bitmapCache2.isEraserOn()) {
                                                    continue;
                                                }
                                                this.currentPixelData = bitmapCache2.getObDrawingPixelData();
                                                if (this.currentPixelData == null || this.currentPixelData.getColors() == null) {
                                                    continue;
                                                }
                                                // hasAlpha true keeps each entry's transparent
                                                // surround from covering entries drawn before it;
                                                // entries are painted in list order.
                                                this.baseCanvas.drawBitmap(this.currentPixelData.getColors(), this.currentPixelData.getOffset(), this.currentPixelData.getStride(), this.currentPixelData.getX(), this.currentPixelData.getY(), this.currentPixelData.getWidth(), this.currentPixelData.getHeight(), true, (Paint) null);
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                if (redraw) {
                                    this.invalidate();
                                }
                                // Returning at once stops after one removal and keeps the for-each
                                // loop from going on over a list it has just changed.
                                return;
                            }
                        }
                    }
            }
        }
    }

    /**
     * Empties every history list, the stroke path and all three layers, and updates the reset
     * control. With isClear true it also cancels a running background task, dismisses the progress
     * dialog and redraws; the release path passes false. The id counter is not reset.
     */
    public final void clearDrawing(final boolean isClear) {
        if (this.dirtyRects != null) {
            this.dirtyRects.clear();
        }
        if (this.pathDrawingDataList != null) {
            this.pathDrawingDataList.clear();
        }
        if (this.objectWiseDataList != null) {
            this.objectWiseDataList.clear();
        }
        if (this.eraserDrawingDataList != null) {
            this.eraserDrawingDataList.clear();
        }
        if (this.pendingDrawingData != null) {
            this.pendingDrawingData.clear();
        }
        if (this.strokePathBuffer != null) {
            this.strokePathBuffer.reset();
        }
        if (this.drawingCallback != null) {
            ((DrawingFragment) this.drawingCallback).setResetEnabled(this.pathDrawingDataList != null && this.pathDrawingDataList.size() > 0);
        }
        if (this.baseCanvas != null) {
            this.baseCanvas.drawColor(-1, PorterDuff.Mode.CLEAR);
        }
        if (this.strokeCanvas != null) {
            this.strokeCanvas.drawColor(-1, PorterDuff.Mode.CLEAR);
        }
        if (this.overlayCanvas != null) {
            this.overlayCanvas.drawColor(-1, PorterDuff.Mode.CLEAR);
        }
        if (isClear) {
            if (this.currentTask != null) {
                this.currentTask.cancel(true);
                this.currentTask = null;
            }
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
            this.invalidate();
        }
    }

    public int getPointerColor() {
        return this.pointerColor;
    }

    /**
     * The ring color changes only when AppUtils accepts the value, and the redraw happens only
     * while drawing is on, since the ring is drawn only then.
     */
    public void setPointerColor(final int pointerColor) {
        if (AppUtils.isValidHexColor(pointerColor, this.context)) {
            this.pointerColor = pointerColor;
            this.cursorPaint.setColor(pointerColor);
            if (this.drawingEnabled) {
                this.invalidate();
            }
        }
    }

    /**
     * Accepts only the types 1, 2, 4, 8 and 16; any other value is ignored and the paint stays as
     * it is.
     */
    public void setCurrentBrushType(final int currentBrushType) {
        if (currentBrushType == 1 || currentBrushType == 2 || currentBrushType == 4 || currentBrushType == 16 || currentBrushType == 8) {
            this.currentBrushType = currentBrushType;
            this.updatePaint();
        }
    }

    public void setEraserBrushSize(final int size) {
        if (DrawingView.isInRange0To100(size)) {
            this.updateBrushSize(size, true);
        }
    }

    public void setCurrentBrushSize(final int size) {
        if (DrawingView.isInRange0To100(size)) {
            this.updateBrushSize(size, false);
        }
    }

    /**
     * Uses the paint's current width with the same formula as updatePaint; the next updatePaint
     * replaces this with a value from the brush size. Width 15 with size 50 gives 15 / (50 * 0.027
     * + 0.273) = 15 / 1.623, about 9.24.
     */
    public void setCurrentBrushSpacing(final int size) {
        this.currentBrushSpacing = this.brushPaint.getStrokeWidth() / ((100 - size) * 0.027f + 0.273f);
    }

    public void setBrushOpacity(final int brushOpacity) {
        if (DrawingView.isInRange0To100(brushOpacity)) {
            this.brushOpacity = brushOpacity;
            this.updatePaint();
        }
    }

    /**
     * The new offset reaches touchOffset through updatePaint: 40 gives -120.
     */
    public void setBrushOffset(final int brushOffset) {
        if (DrawingView.isInRange0To100(brushOffset)) {
            this.brushOffset = brushOffset;
            this.updatePaint();
        }
    }

    /**
     * Negative values put the drawing point above the finger; down and move add it to y, and
     * onDraw subtracts it to place the pointer dot back at the finger.
     */
    public void setTouchOffset(final int touchOffset) {
        this.touchOffset = touchOffset;
    }

    public void setInterFace(final DrawingCallback drawingCallback) {
        this.drawingCallback = drawingCallback;
    }

    /**
     * Returns the live history list, not a copy, so callers share all later changes.
     */
    public List<BitmapCache> getPathDrawingDataList() {
        return (List<BitmapCache>)this.pathDrawingDataList;
    }

    public void setOnOutOfMemoryCallBack(final AdCloseListener onOutOfMemoryCallBack) {
        this.outOfMemoryListener = onOutOfMemoryCallBack;
    }

    /**
     * The color is applied through updatePaint; for type 8 it goes into the shadow rather than the
     * paint color.
     */
    public void setCurrentBrushColor(final int currentBrushColor) {
        if (AppUtils.isValidHexColor(this.pointerColor, this.context)) {
            this.currentBrushColor = currentBrushColor;
            this.updatePaint();
        }
    }

    /**
     * Becomes the paint color of type 8 strokes through updatePaint.
     */
    public void setNeonBrushCenterColor(final int neonBrushCenterColor) {
        if (AppUtils.isValidHexColor(this.pointerColor, this.context)) {
            this.neonBrushCenterColor = neonBrushCenterColor;
            this.updatePaint();
        }
    }

    /**
     * Turning drawing on recenters the cursor; turning it off makes onTouchEvent refuse touches
     * and onDraw show only the base layer.
     */
    public void setDrawingEnabled(final boolean drawingEnabled) {
        this.drawingEnabled = drawingEnabled;
        if (drawingEnabled) {
            this.cursorX = this.getWidth() / 2.0f;
            this.cursorY = this.getHeight() / 2.0f;
        }
        this.invalidate();
    }

    public void setStraightLineEnabled(final boolean straightLineEnabled) {
        this.straightLineEnabled = straightLineEnabled;
    }

    /**
     * Reloads and rotates the stamp images; stamps already on the layers keep their angle.
     */
    public void setCurrentBrushAngle(int currentBrushAngle) {
        this.currentBrushAngle = currentBrushAngle;
        this.setupBitmaps(currentBrushAngle);
    }

    /**
     * Turning the eraser off also stops drawing input and starts a background task on this view.
     * The hit-test list is rebuilt, and updatePaint switches the paint between clearing and
     * painting.
     */
    public void setPixelEraserEnabled(final boolean pixelEraserEnabled) {
        this.pixelEraserEnabled = pixelEraserEnabled;
        if (!pixelEraserEnabled) {
            this.drawingEnabled = false;
            this.currentTask = new BitmapTask(this, 2);
            this.currentTask.execute(new Void[0]);
        }
        this.refreshObjectList();
        this.updatePaint();
    }

    /**
     * The flag is set before refreshObjectList, which fills the hit-test list only while the flag
     * is on; drawing input stops and a background task is started on this view.
     */
    public void setObjectWiseRemove(final boolean objectWiseRemove) {
        this.objectWiseRemove = objectWiseRemove;
        this.drawingEnabled = false;
        this.currentTask = new BitmapTask(this, 2);
        this.currentTask.execute(new Void[0]);
        this.refreshObjectList();
    }

    /**
     * Rebuilds the hit-test list as a sorted copy of the history, or leaves it empty when
     * object-wise removal is off or there is no history. It is sorted with its own comparator, so
     * its order can differ from pathDrawingDataList.
     */
    public final void refreshObjectList() {
        if (this.objectWiseDataList != null) {
            this.objectWiseDataList.clear();
        }
        if (this.pathDrawingDataList != null && this.pathDrawingDataList.size() > 0 && this.objectWiseRemove && this.objectWiseDataList != null && this.pathDrawingDataList != null && this.pathDrawingDataList.size() > 0) {
            this.objectWiseDataList.addAll(this.pathDrawingDataList);
            Collections.sort(this.objectWiseDataList, new MultiComparator(18));
        }
    }

    public int getNeonBrushCenterColor() {
        return this.neonBrushCenterColor;
    }

    public float getEraserBrushSize() {
        return this.eraserBrushSize;
    }

    public float getCurrentBrushSize() {
        return this.currentBrushSize;
    }

    public int getCurrentBrushType() {
        return this.currentBrushType;
    }

    public int getBrushOpacity() {
        return this.brushOpacity;
    }

    public int getCurrentBrushAngle() {
        return this.currentBrushAngle;
    }

    public int getBrushOffset() {
        return this.brushOffset;
    }

    /**
     * Reads the built paint rather than the settings, so the result carries the alpha that
     * updatePaint derived from the opacity.
     */
    public int getCurrentBrushColorForColorPicker() {
        final int color = this.brushPaint.getColor();
        int alpha = Color.alpha(color);
        if (this.currentBrushType == 2) {
            // Highlighter alpha is scaled to 120, map it back to 255
            alpha = Math.round((float) 255 * alpha / 120);
        }
        // At opacity 50 a type 2 brush has alpha 60, which maps back to Math.round(127.5f) = 128,
        // the same alpha other brushes get at that opacity.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public int getCurrentBrushColor() {
        return this.currentBrushColor;
    }

    public int getTouchOffset() {
        return this.touchOffset;
    }

    /**
     * The three layers (drawn strokes, the stroke in progress, the overlay) are made at the view's
     * size, once it has one; running out of memory here closes the drawing as it does on a stroke.
     */
    @Override
    public final void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // A zero size or an unchanged size keeps the existing layers and what is on them; a real
        // size change replaces all three with blank layers, so earlier drawing is not carried
        // over.
        if (w <= 0 || h <= 0 || (this.baseBitmap != null && this.baseBitmap.getWidth() == w && this.baseBitmap.getHeight() == h)) {
            return;
        }
        try {
            this.baseBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            this.strokeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            this.overlayBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            this.baseCanvas = new Canvas(this.baseBitmap);
            this.strokeCanvas = new Canvas(this.strokeBitmap);
            this.overlayCanvas = new Canvas(this.overlayBitmap);
        } catch (OutOfMemoryError outOfMemoryError) {
            if (this.outOfMemoryListener != null) {
                ((DrawingFragment) this.outOfMemoryListener).onOutOfMemory(-1);
            }
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        final Paint pointerPaint = this.pointerPaint;
        super.onDraw(canvas);
        if (this.scaleX != 1.0f) {
            canvas.scale(this.scaleX, this.scaleY);
        }
        if (this.baseBitmap != null && !this.baseBitmap.isRecycled()) {
            canvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, null);
        }
        if (this.drawingEnabled) {
            if (this.strokeBitmap != null && !this.strokeBitmap.isRecycled()) {
                canvas.drawBitmap(this.strokeBitmap, 0.0f, 0.0f, null);
            }
            if (this.isStraightLineActive()) {
                if (this.straightLineStrokePaint != null && this.straightLineCirclePaint != null && this.straightLineTextPaint != null) {
                    // Keeps the badge circle of radius 50 inside the view: a center closer than 50
                    // to an edge is moved to 55 from it.
                    if (this.mappedPoints[0] < 50) {
                        this.mappedPoints[0] = 55.0f;
                    }
                    if (this.mappedPoints[0] > this.getWidth() - 50) {
                        this.mappedPoints[0] = this.getWidth() - 55;
                    }
                    if (this.mappedPoints[1] < 50.0f) {
                        this.mappedPoints[1] = 55.0f;
                    }
                    if (this.mappedPoints[1] > this.getHeight() - 50) {
                        this.mappedPoints[1] = this.getHeight() - 55;
                    }
                    // Folds the stored angle into 0..90, the line's incline from horizontal: 135
                    // shows as 45, and -170 becomes 170 and then 10.
                    double angle = Math.abs(this.angleDegrees);
                    if (angle > 90.0) {
                        angle = 90.0 - (angle - 90.0);
                    }
                    this.straightLineStrokePaint.setStrokeWidth(10.0f);
                    this.straightLineStrokePaint.setPathEffect(null);
                    // A filled disc in the center color, then its ring in the text color, and a
                    // second 10 px ring drawn with the stroke paint.
                    this.straightLineCirclePaint.setStyle(Paint.Style.FILL);
                    this.straightLineCirclePaint.setColor(this.straightLineCenterColor);
                    canvas.drawCircle(this.mappedPoints[0], this.mappedPoints[1], 50, this.straightLineCirclePaint);
                    this.straightLineCirclePaint.setStyle(Paint.Style.STROKE);
                    this.straightLineCirclePaint.setColor(this.straightLineTextColor);
                    canvas.drawCircle(this.mappedPoints[0], this.mappedPoints[1], 50, this.straightLineCirclePaint);
                    canvas.drawCircle(this.mappedPoints[0], this.mappedPoints[1], 50, this.straightLineStrokePaint);
                    final String angleFormatted = this.angleFormat.format(angle);
                    // Roughly centers the text: x moves left by half the text size per half
                    // character, so a two-character angle at size 20 starts 10 px left of the
                    // center, and y moves down by half the text size.
                    canvas.drawText(angleFormatted, this.mappedPoints[0] - this.straightLineTextPaint.getTextSize() / 2.0f * angleFormatted.length() / 2.0f, this.mappedPoints[1] + this.straightLineTextPaint.getTextSize() / 2.0f, this.straightLineTextPaint);
                }
            }
            if (this.showCursor || this.touching) {
                if (this.cursorPaint != null) {
                    // Widths and radii are divided by scaleX so the cursor keeps its on-screen
                    // size when the canvas is scaled.
                    this.cursorPaint.setStrokeWidth(4.0f / this.scaleX);
                    if (this.pixelEraserEnabled) {
                        if (this.objectWiseRemove) {
                            canvas.drawCircle(this.cursorX, this.cursorY, 50.0f / this.scaleX, this.cursorPaint);
                        }
                        else {
                            // The ring radius is half the size, less half the 4 px ring width,
                            // plus 50: eraser size 15 gives 55.5, and times 1.25 gives 69.375. The
                            // brush ring below uses the same sum without the factor, so size 15
                            // gives 55.5.
                            final float normalRadius = this.eraserBrushSize / 2.0f - 4.0f / 2.0f + 50.0f;
                            canvas.drawCircle(this.cursorX, this.cursorY, normalRadius * 1.25f / this.scaleX, this.cursorPaint);
                        }
                    }
                    else {
                        canvas.drawCircle(this.cursorX, this.cursorY, (this.currentBrushSize / 2.0f - 4.0f / 2.0f + 50.0f) / this.scaleX, this.cursorPaint);
                    }
                    // Left at half the brush size after drawing; each frame sets it back to 4
                    // before the ring is drawn.
                    this.cursorPaint.setStrokeWidth(this.currentBrushSize / 2.0f / this.scaleX);
                }
                pointerPaint.setColor(-65536);
                // The dot sits at the cursor minus the touch offset, which is where the finger is;
                // the cursor itself is where the stroke lands.
                canvas.drawCircle(this.cursorX, this.cursorY - this.getTouchOffset(), 10.0f / this.scaleX, pointerPaint);
                if (this.pixelEraserEnabled) {
                    pointerPaint.setColor(this.getResources().getColor(ColorIds.ob_drawing_showcase_erase_pointer));
                    if (this.objectWiseRemove) {
                        canvas.drawCircle(this.cursorX, this.cursorY, 50, pointerPaint);
                    }
                    else {
                        // A filled disc of the eraser's real clearing radius, half of its 2.5
                        // times width: size 15 gives 18.75.
                        canvas.drawCircle(this.cursorX, this.cursorY, this.eraserBrushSize * 2.5f / 2.0f, pointerPaint);
                    }
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        if (!this.drawingEnabled) {
            return false;
        }
        final int action = motionEvent.getAction();
        // Turns screen coordinates into layer coordinates: with scale 2, a touch at (200, 400)
        // becomes (100, 200). The event is changed in place, so drawStroke's straight-line
        // transform starts from these values.
        motionEvent.setLocation(motionEvent.getX() / this.scaleX, motionEvent.getY() / this.scaleY);
        switch (action) {
            case 0: {
                // The down point includes the offset; with the default -300, a finger at y 500
                // draws at y 200.
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY() + this.getTouchOffset();
                this.downPoints[0] = this.downX;
                // The badge anchor sits above the down point by 50 plus the larger of 15 and the
                // stroke width: width 20 puts it 70 px above.
                this.downPoints[1] = this.downY - (50.0f + Math.max(15, this.brushPaint.getStrokeWidth()));
                this.touchPoints[0] = this.downX;
                this.touchPoints[1] = this.downY;
                // The stamp sequence and the spacing check start over for each stroke.
                if (this.currentBrushType == 4 || this.currentBrushType == 16) {
                    this.brushPatternIndex = 1;
                }
                this.lastStampX = -1.0f;
                this.lastStampY = -1.0f;
                this.previousBrushX = this.downX;
                this.previousBrushY = this.downY;
                this.cursorX = this.downX;
                this.cursorY = this.downY;
                this.touching = true;
                this.rotationMatrix.reset();
                this.rotationAngle = 90.0f;
                // Object-wise removal tests the down point at once and redraws; otherwise the down
                // sample starts the stroke path.
                if (this.pixelEraserEnabled && this.objectWiseRemove) {
                    this.eraseObjectAt(this.downX, this.downY, true);
                }
                else {
                    this.drawStroke(this.downX, this.downY, motionEvent);
                }
                this.invalidate();
                break;
            }
            case 2: {
                this.movedX = motionEvent.getX();
                this.movedY = motionEvent.getY() + this.getTouchOffset();
                this.cursorX = this.movedX;
                this.cursorY = this.movedY;
                // Samples that do not move are skipped; the first real move sets touchMoved, which
                // also enables straight-line mode for this gesture. strokeStart is set after
                // drawStroke, so only the down sample started the path.
                if (this.movedX != this.downX || this.movedY != this.downY) {
                    this.touchMoved = true;
                    this.drawStroke(this.movedX, this.movedY, motionEvent);
                    this.strokeStartX = this.movedX;
                    this.strokeStartY = this.movedY;
                }
                this.invalidate();
                break;
            }
            case 1: {
                // touchMoved is cleared before committing, so straight-line mode is off while the
                // stroke is saved; the up event's own position is not used.
                this.touchMoved = false;
                this.touching = false;
                try {
                    // Object-wise removal records nothing; every other stroke, pixel eraser passes
                    // included, becomes a history entry.
                    if (!this.pixelEraserEnabled || !this.objectWiseRemove) {
                        this.dirtyRect = new RectF();
                        this.strokePath = new Path();
                        this.currentPathData = new BitmapCache();
                        this.strokePath.addPath(this.strokePathBuffer);
                        if (this.currentBrushType == 4 || this.currentBrushType == 16) {
                            // Bitmap brush bounds are the union of all stamp squares, starting
                            // from whichever one the set yields first.
                            if (this.dirtyRects != null && this.dirtyRects.size() > 0) {
                                this.dirtyRect.setEmpty();
                                this.dirtyRect.set((RectF)this.dirtyRects.iterator().next());
                                for (final RectF rectF : (HashSet<RectF>) this.dirtyRects) {
                                    if (!this.dirtyRect.contains(rectF)) {
                                        if (rectF.left < this.dirtyRect.left) {
                                            this.dirtyRect.left = rectF.left;
                                        }
                                        if (rectF.right > this.dirtyRect.right) {
                                            this.dirtyRect.right = rectF.right;
                                        }
                                        if (rectF.top < this.dirtyRect.top) {
                                            this.dirtyRect.top = rectF.top;
                                        }
                                        if (rectF.bottom > this.dirtyRect.bottom) {
                                            this.dirtyRect.bottom = rectF.bottom;
                                        }
                                    }
                                }
                                this.dirtyRects.clear();
                            }
                        }
                        else {
                            if (!this.pixelEraserEnabled) {
                                // getFillPath turns the stroke into its outline, so the bounds
                                // include the stroke width and caps rather than only the center
                                // line; the eraser path is measured as drawn.
                                this.brushPaint.getFillPath(this.strokePath, this.strokePath);
                            }
                            this.strokePath.computeBounds(this.dirtyRect, true);
                        }
                        this.dirtyRect.sort();
                        this.currentPathData.setFinalRectF(this.dirtyRect);
                        if (!this.pixelEraserEnabled) {
                            Objects.toString(this.dirtyRect);
                            // Neon strokes are padded for their blur: width 15 adds 15 + (int)(15
                            // / 2.5) = 21 px per side, or 27 with straight lines on. Other brushes
                            // get 5 px.
                            if (this.currentBrushType == 8) {
                                this.dirtyRect.union(this.dirtyRect.left - this.brushPaint.getStrokeWidth() - (int)(this.brushPaint.getStrokeWidth() / 2.5) - (this.straightLineEnabled ? 6.0f : 0.0f), this.dirtyRect.top - this.brushPaint.getStrokeWidth() - (int)(this.brushPaint.getStrokeWidth() / 2.5) - (this.straightLineEnabled ? 6.0f : 0.0f), this.dirtyRect.right + this.brushPaint.getStrokeWidth() + (int)(this.brushPaint.getStrokeWidth() / 2.5) + (this.straightLineEnabled ? 6.0f : 0.0f), this.dirtyRect.bottom + this.brushPaint.getStrokeWidth() + (int)(this.brushPaint.getStrokeWidth() / 2.5) + (this.straightLineEnabled ? 6.0f : 0.0f));
                            }
                            else {
                                this.dirtyRect.union(this.dirtyRect.left - 5.0f, this.dirtyRect.top - 5.0f, this.dirtyRect.right + 5.0f, this.dirtyRect.bottom + 5.0f);
                            }
                            this.dirtyRect.sort();
                            // Clamped to the stroke layer so the pixel copy stays inside the
                            // bitmap.
                            if (this.dirtyRect.left < 0.0f) {
                                this.dirtyRect.left = 0.0f;
                            }
                            if (this.dirtyRect.top < 0.0f) {
                                this.dirtyRect.top = 0.0f;
                            }
                            if (this.dirtyRect.right > this.strokeBitmap.getWidth()) {
                                this.dirtyRect.right = (float)this.strokeBitmap.getWidth();
                            }
                            if (this.dirtyRect.bottom > this.strokeBitmap.getHeight()) {
                                this.dirtyRect.bottom = (float)this.strokeBitmap.getHeight();
                            }
                            // A rectangle with no area saves no pixels, and the rebuild in
                            // eraseObjectAt then skips that entry.
                            if (this.dirtyRect.width() > 0.0f && this.dirtyRect.height() > 0.0f) {
                                this.currentPixelData = new PixelData();
                                // Float bounds are cut to ints: left 10.5 and right 40.2 give x 10
                                // and width 29. Pixels come from the stroke layer, which holds
                                // only this stroke, so each entry stores just its own image.
                                final int[] pixels = new int[(int)this.dirtyRect.width() * (int)this.dirtyRect.height()];
                                this.currentPixelData.setAllData(pixels, 0, (int)this.dirtyRect.width(), (int)this.dirtyRect.left, (int)this.dirtyRect.top, (int)this.dirtyRect.width(), (int)this.dirtyRect.height());
                                this.strokeBitmap.getPixels(this.currentPixelData.getColors(), this.currentPixelData.getOffset(), this.currentPixelData.getStride(), this.currentPixelData.getX(), this.currentPixelData.getY(), this.currentPixelData.getWidth(), this.currentPixelData.getHeight());
                                this.currentPathData.setObDrawingPixelData(this.currentPixelData);
                            }
                        }
                        this.currentPathData.setCurrentDrawingType(this.currentBrushType);
                        this.currentPathData.setOriginalPath(this.strokePath);
                        this.currentPathData.setEraserOn(this.pixelEraserEnabled);
                        this.currentPathData.setObDrawingPaintData(this.currentPaintData);
                        // Ids grow by one per committed entry, the first being 0.
                        ++this.drawingIdCounter;
                        this.currentPathData.set_id(this.drawingIdCounter);
                        // Merges the finished stroke into the base layer, then wipes the stroke
                        // layer for the next one; for the eraser the stroke layer is empty, so
                        // only the wipe matters.
                        this.baseCanvas.drawBitmap(this.strokeBitmap, 0.0f, 0.0f, null);
                        if (this.strokeCanvas != null) {
                            this.strokeCanvas.drawColor(-1, PorterDuff.Mode.CLEAR);
                        }
                        if (this.pixelEraserEnabled) {
                            // Eraser passes go into both lists.
                            this.eraserDrawingDataList.add(this.currentPathData);
                        }
                        this.currentPathData.get_id();
                        this.pathDrawingDataList.add(this.currentPathData);
                        if (this.pathDrawingDataList != null && this.pathDrawingDataList.size() > 0) {
                            Collections.sort(this.pathDrawingDataList, new MultiComparator(17));
                        }
                    }
                    // Reset after object-wise removal as well, so the next down starts a fresh
                    // path and an empty stamp set.
                    this.strokeStartX = -1.0f;
                    this.strokeStartY = -1.0f;
                    this.strokePathBuffer.rewind();
                    this.dirtyRects.clear();
                    this.invalidate();
                }
                catch (OutOfMemoryError outOfMemoryError) {
                    if (this.outOfMemoryListener != null) {
                        final DrawingFragment drawingFragment = (DrawingFragment) this.outOfMemoryListener;
                        final android.app.Activity hostScreen = drawingFragment.activity;
                        if (hostScreen != null) {
                            if (ActivityUtils.isActivityAlive(hostScreen)) {
                                final String message = "Title : Exception throw in Drawing library \nFunction : onErrorListener()\nmessage : " + outOfMemoryError.getMessage() + "\nApp_name : " + hostScreen.getString(com.karumi.dexter.R.string.app_name) + "\n";
                                if (FirebaseCrashlytics.getInstance() != null) {
                                    CrashlyticsHelper.logException(message, FirebaseCrashlytics.getInstance());
                                }
                            }
                        }
                        drawingFragment.onOutOfMemory(-1);
                    }
                }
                // If nothing visible remains after the release, the history is dropped so the
                // lists and the reset control match the empty picture.
                if (this.isBitmapUnchanged()) {
                    this.clearDrawing(false);
                    break;
                }
                if (this.drawingCallback != null) {
                    ((DrawingFragment) this.drawingCallback).setResetEnabled(this.pathDrawingDataList != null && this.pathDrawingDataList.size() > 0);
                    break;
                }
                break;
            }
        }
        return true;
    }
}
