package com.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ui.view.sticker.CustomImageView;

import java.util.ArrayList;

import unnamed.ActionHandler;
import unnamed.BorderTouchListener;
import unnamed.StickerOperationListener;

/**
 * Selection frame drawn over the framed image being edited (set with setCustomRelativeLayout): a
 * border around the image, turned with it, and two handles beside it in the parent layout: the
 * top-right handle turns the image about its centre, the bottom-right one scales it. The handle
 * gestures go to ActionHandler (13 turns, 0 scales), which works on the matrices, points and start
 * values kept here; when a gesture ends the operation listener is told so the editor can record it.
 * Moving a handle to (-100, -100) hides it; showBorder hides the border.
 */
public class BorderView extends View {

    /** The framed image being edited. */
    public CustomImageView imageView;
    /** The view the border follows (the same image); null when nothing is selected. */
    public View targetView;
    /** The border's rectangle in this view's coordinates, before the image's turn. */
    public RectF targetRect;
    /** The rotate (0) and scale (1) handles, children of this view's parent. */
    public final ArrayList<ImageView> handles = new ArrayList<>();

    public boolean showBorder = true;
    public boolean isTouching;
    public boolean isMoving;
    public boolean isScaling;
    /** Set when the image was resized from outside (size slider); the next draw follows it. */
    public boolean isResized;
    /** Set when the image was turned from outside (angle slider). */
    public boolean isRotated;

    /** The image's turn when the transform was prepared. */
    public final Matrix baseMatrix = new Matrix();
    /** The turn being drawn. */
    public final Matrix drawMatrix = new Matrix();
    /** The turn when the handle went down. */
    public final Matrix downMatrix = new Matrix();
    /** The turn during the handle gesture. */
    public final Matrix moveMatrix = new Matrix();
    /** Centre of the border (prepareTransform). */
    public final PointF midPoint = new PointF();
    /** Centre of the image when a handle gesture starts. */
    public final PointF centerPoint = new PointF();
    public float startAngle;
    public float startDistance = 1f;
    public float startWidth;
    public float startHeight;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float baseStrokeWidth;
    private final int handleSize;
    private float zoomScale = 1f;
    private View parentMask;
    private StickerOperationListener operationListener;

    public BorderView(Context context) {
        this(context, null);
    }

    public BorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        baseStrokeWidth = 2f * density;
        handleSize = Math.round(28 * density);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#1E88E5"));
        borderPaint.setStrokeWidth(baseStrokeWidth);
        setWillNotDraw(false);
    }

    /** The canvas zoom: the border keeps the same on-screen width at any zoom. */
    public void setZoomScale(float scale) {
        zoomScale = scale > 0f ? scale : 1f;
        borderPaint.setStrokeWidth(baseStrokeWidth / zoomScale);
    }

    /** The framed image to edit; null clears the selection. */
    public void setCustomRelativeLayout(CustomImageView view) {
        imageView = view;
        targetView = view;
        showBorder = view != null;
        invalidate();
    }

    /** The card area: the border is kept inside it. */
    public void setParentViewMask(View mask) {
        parentMask = mask;
    }

    public void setOnStickerOperationListener(StickerOperationListener listener) {
        operationListener = listener;
    }

    /** Angle in degrees of the line from (cx, cy) to (x, y). */
    public static float calculateRotation(float cx, float cy, float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
    }

    public static float calculateDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /** Keeps the image's current turn as the base of the next rotation, about the border's centre. */
    public void prepareTransform() {
        RectF rect = currentRect();
        if (rect != null) {
            targetRect = rect;
            midPoint.set(rect.centerX(), rect.centerY());
        }
        baseMatrix.reset();
        if (targetView != null) {
            baseMatrix.setRotate(targetView.getRotation(), midPoint.x, midPoint.y);
        }
        drawMatrix.set(baseMatrix);
    }

    /** The image now stands at this angle (the handle gesture and the border agree on it). */
    public void applyRotation(float imageAngle, float borderAngle) {
        isRotated = true;
        drawMatrix.setRotate(borderAngle, centerPoint.x, centerPoint.y);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rect = currentRect();
        if (!showBorder || rect == null) {
            hideHandles();
            return;
        }
        targetRect = rect;
        isResized = false;
        canvas.save();
        if (parentMask != null) {
            RectF mask = rectOf(parentMask);
            if (mask != null) {
                canvas.clipRect(mask);
            }
        }
        canvas.rotate(targetView.getRotation(), rect.centerX(), rect.centerY());
        canvas.drawRect(rect, borderPaint);
        canvas.restore();
        placeHandles(rect, targetView.getRotation());
    }

    /** The target's bounds in this view's coordinates (its layout box, without its turn). */
    private RectF currentRect() {
        if (targetView == null || targetView.getWidth() == 0) {
            return null;
        }
        return rectOf(targetView);
    }

    private RectF rectOf(View view) {
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationInWindow(mine);
        View parent = (View) view.getParent();
        if (parent == null) {
            return null;
        }
        parent.getLocationInWindow(theirs);
        float left = theirs[0] - mine[0] + view.getLeft() + view.getTranslationX();
        float top = theirs[1] - mine[1] + view.getTop() + view.getTranslationY();
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }

    private void placeHandles(RectF rect, float angle) {
        ensureHandles();
        if (handles.size() < 2) {
            return;
        }
        float[] corners = {rect.right, rect.top, rect.right, rect.bottom};
        Matrix turn = new Matrix();
        turn.setRotate(angle, rect.centerX(), rect.centerY());
        turn.mapPoints(corners);
        for (int i = 0; i < 2; i++) {
            ImageView handle = handles.get(i);
            handle.setX(getX() + corners[i * 2] - handleSize / 2f);
            handle.setY(getY() + corners[i * 2 + 1] - handleSize / 2f);
        }
    }

    private void hideHandles() {
        for (ImageView handle : handles) {
            handle.setX(-100f);
            handle.setY(-100f);
        }
    }

    /** Adds the two handles to the parent layout the first time they are needed. */
    private void ensureHandles() {
        if (!handles.isEmpty() || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        handles.add(makeHandle(parent, android.R.drawable.ic_menu_rotate, new ActionHandler(13), false));
        handles.add(makeHandle(parent, android.R.drawable.ic_menu_crop, new ActionHandler(0), true));
    }

    @SuppressLint("ClickableViewAccessibility")
    private ImageView makeHandle(ViewGroup parent, int icon, final BorderTouchListener action, final boolean scales) {
        ImageView handle = new ImageView(getContext());
        handle.setImageResource(icon);
        parent.addView(handle, new ViewGroup.LayoutParams(handleSize, handleSize));
        handle.setX(-100f);
        handle.setY(-100f);
        handle.setOnTouchListener((v, event) -> {
            if (imageView == null) {
                return false;
            }
            // The handlers measure from the image's centre in this view's coordinates.
            int[] mine = new int[2];
            getLocationOnScreen(mine);
            MotionEvent local = MotionEvent.obtain(event);
            local.setLocation(event.getRawX() - mine[0], event.getRawY() - mine[1]);
            try {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN: {
                        RectF rect = currentRect();
                        if (rect == null) {
                            return false;
                        }
                        centerPoint.set(rect.centerX(), rect.centerY());
                        downMatrix.setRotate(imageView.getRotation(), centerPoint.x, centerPoint.y);
                        moveMatrix.set(downMatrix);
                        startAngle = calculateRotation(centerPoint.x, centerPoint.y, local.getX(), local.getY());
                        startDistance = Math.max(1f, calculateDistance(centerPoint.x, centerPoint.y, local.getX(), local.getY()));
                        isScaling = scales;
                        action.onActionDown(this, local);
                        return true;
                    }
                    case MotionEvent.ACTION_MOVE:
                        isMoving = true;
                        action.onActionMove(this, local);
                        invalidate();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        action.onActionUp(this, local);
                        isMoving = false;
                        isScaling = false;
                        if (imageView.getOnStickerOperationListener() == null && operationListener != null) {
                            operationListener.onStickerChanged();
                        }
                        invalidate();
                        return true;
                    default:
                        return true;
                }
            } finally {
                local.recycle();
            }
        });
        return handle;
    }
}
