package com.talrono.obshapecrop.ui.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapScaleItem;
import unnamed.ShapeSticker;

/**
 * Canvas of the shape-crop screen: holds the picked image as a {@link BitmapScaleItem} and lets
 * the user move it with one finger and scale/rotate it with two, unless locked. The tool panels
 * rotate, flip and reset the current sticker through the public methods.
 */
public class ObCShapeStickerView extends View {
    private final List<ShapeSticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float[] points = new float[8];
    private final float[] mapped = new float[8];
    private ShapeSticker currentSticker;
    private boolean locked;
    private boolean showBorder;
    private float downX, downY, downDistance, downAngle;
    private int pointerMode; // 0 none, 1 drag, 2 zoom and rotate

    public ObCShapeStickerView(Context context) {
        this(context, null);
    }

    public ObCShapeStickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObCShapeStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2.0f);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** The sticker the gestures and tools act on, or null before an image is added. */
    public ShapeSticker getCurrentSticker() {
        return currentSticker;
    }

    /** Adds the image, centred and scaled to fit the view, and makes it the current sticker. */
    public void addBitmapSticker(BitmapScaleItem item) {
        if (item == null) {
            return;
        }
        fitCenter(item);
        stickers.add(item);
        currentSticker = item;
        invalidate();
    }

    /** Turns the current sticker about its centre so that its angle becomes {@code angle} degrees. */
    public void rotate(float angle) {
        if (currentSticker == null) {
            return;
        }
        float current = currentSticker.getRotationAngle(currentSticker.matrix);
        float[] c = center(currentSticker);
        currentSticker.matrix.postRotate(angle - current, c[0], c[1]);
        invalidate();
    }

    /** Shows the frame around the current sticker. */
    public void select() {
        showBorder = currentSticker != null;
        invalidate();
    }

    /** A tool starts changing the sticker: the frame is hidden while it works. */
    public void startInteraction() {
        showBorder = false;
        invalidate();
    }

    /** Mirrors the current sticker horizontally about its centre. */
    public void flip() {
        if (currentSticker == null) {
            return;
        }
        float[] c = center(currentSticker);
        currentSticker.matrix.postScale(-1.0f, 1.0f, c[0], c[1]);
        invalidate();
    }

    /** Drops every move, scale, rotation and flip: the current sticker fits the view again. */
    public void clear() {
        if (currentSticker instanceof BitmapScaleItem) {
            fitCenter((BitmapScaleItem) currentSticker);
            invalidate();
        }
    }

    /** While locked, touches no longer move, scale or rotate the sticker. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        if (locked) {
            pointerMode = 0;
        }
    }

    public boolean isLocked() {
        return locked;
    }

    private void fitCenter(BitmapScaleItem item) {
        Matrix m = new Matrix();
        int w = item.bounds.width();
        int h = item.bounds.height();
        if (w > 0 && h > 0 && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(getWidth() / (float) w, getHeight() / (float) h);
            m.postScale(scale, scale);
            m.postTranslate((getWidth() - w * scale) / 2.0f, (getHeight() - h * scale) / 2.0f);
        }
        item.setMatrix(m);
    }

    private float[] center(ShapeSticker sticker) {
        float[] c = new float[2];
        if (sticker instanceof BitmapScaleItem) {
            BitmapScaleItem item = (BitmapScaleItem) sticker;
            c[0] = item.bounds.width() / 2.0f;
            c[1] = item.bounds.height() / 2.0f;
        }
        sticker.matrix.mapPoints(c);
        return c;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An image added before the first layout could not be fitted then.
        if (oldw == 0 && oldh == 0) {
            for (ShapeSticker s : stickers) {
                if (s instanceof BitmapScaleItem) {
                    fitCenter((BitmapScaleItem) s);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ShapeSticker s : stickers) {
            if (!(s instanceof BitmapScaleItem)) {
                continue;
            }
            BitmapScaleItem item = (BitmapScaleItem) s;
            canvas.save();
            canvas.concat(item.matrix);
            item.drawable.setBounds(item.bounds);
            item.drawable.draw(canvas);
            canvas.restore();
            if (showBorder && s == currentSticker) {
                item.setDefaultBounds(points);
                item.matrix.mapPoints(mapped, points);
                canvas.drawLine(mapped[0], mapped[1], mapped[2], mapped[3], borderPaint);
                canvas.drawLine(mapped[2], mapped[3], mapped[6], mapped[7], borderPaint);
                canvas.drawLine(mapped[6], mapped[7], mapped[4], mapped[5], borderPaint);
                canvas.drawLine(mapped[4], mapped[5], mapped[0], mapped[1], borderPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || currentSticker == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pointerMode = 1;
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(currentSticker.matrix);
                showBorder = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    pointerMode = 2;
                    downDistance = distance(event);
                    downAngle = angle(event);
                    downX = (event.getX(0) + event.getX(1)) / 2.0f;
                    downY = (event.getY(0) + event.getY(1)) / 2.0f;
                    downMatrix.set(currentSticker.matrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerMode == 0) {
                    break;
                }
                Matrix m = new Matrix(downMatrix);
                if (pointerMode == 1) {
                    m.postTranslate(event.getX() - downX, event.getY() - downY);
                } else if (pointerMode == 2 && event.getPointerCount() >= 2 && downDistance > 0) {
                    float scale = distance(event) / downDistance;
                    m.postScale(scale, scale, downX, downY);
                    m.postRotate(angle(event) - downAngle, downX, downY);
                }
                currentSticker.setMatrix(m);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pointerMode = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private static float distance(MotionEvent e) {
        float dx = e.getX(0) - e.getX(1);
        float dy = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(0) - e.getY(1), e.getX(0) - e.getX(1)));
    }
}
