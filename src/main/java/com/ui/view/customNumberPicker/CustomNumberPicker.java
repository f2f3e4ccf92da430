/*
 * Draws a column of integers centred on the current value and lets touch change that value. Every
 * change goes through setValueInternal, which clamps it to the range and tells the listener only
 * about touch-driven changes that really move the value; setValue, setMinValue and setMaxValue
 * never notify. rowHeight, taken from the larger text size, drives measuring, drawing and touch
 * handling alike, which is why the text-size setters request a new layout. While dragging,
 * dragOffset shifts the drawn rows; each whole row dragged becomes a value step and the remainder
 * stays as offset.
 */
package com.ui.view.customNumberPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A vertical number wheel: the selected value sits large between two divider lines with its
 * neighbours above and below. Dragging moves through the values (one per row height), a tap
 * above or below the middle steps by one; every change is reported to the listener.
 */
public class CustomNumberPicker extends View {

    /** Told when the selected value changes. */
    public interface OnValueChangeListener {
        /**
         * Receives the value before and after the change; it is called only from touch handling.
         */
        void onValueChange(CustomNumberPicker picker, int oldVal, int newVal);
    }

    /**
     * The measured height in rows; onDraw also draws one extra row past each edge so that a row
     * sliding in during a drag is already visible.
     */
    private static final int VISIBLE_ROWS = 3;

    private int minValue = 0;
    private int maxValue = 100;
    private int value = 0;
    private OnValueChangeListener onValueChangedListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used for the default divider thickness of one density-independent pixel.
     */
    private final float density;
    /**
     * The drag is measured from this Y; it moves by one row each time a step is taken, so the
     * offset starts over from that row.
     */
    private float downY;
    private float dragOffset;
    /**
     * Set once the finger has moved more than a quarter row, after which lifting it is not treated
     * as a tap.
     */
    private boolean dragged;

    public CustomNumberPicker(Context context) {
        this(context, null);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * scaled);
        textPaint.setColor(Color.GRAY);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(24 * scaled);
        selectedPaint.setColor(Color.BLACK);
        dividerPaint.setColor(Color.BLACK);
        dividerPaint.setStrokeWidth(density);
    }

    /**
     * Raising the minimum above the maximum pulls the maximum up with it, and the value is then
     * clamped silently; with range 0..10 and value 5, setMinValue(20) leaves range 20..20 and
     * value 20, and the listener is not called.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        setValueInternal(value, false);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        setValueInternal(value, false);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        setValueInternal(value, false);
    }

    private void setValueInternal(int newValue, boolean notify) {
        int clamped = Math.max(minValue, Math.min(maxValue, newValue));
        int old = value;
        value = clamped;
        // A step that the clamp swallows, such as stepping up at maxValue, gives old equal to
        // clamped and notifies no one.
        if (notify && old != clamped && onValueChangedListener != null) {
            onValueChangedListener.onValueChange(this, old, clamped);
        }
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        onValueChangedListener = listener;
    }

    /** Text size of the selected value, from a dimension resource. */
    public void setSelectedTextSize(int dimenRes) {
        selectedPaint.setTextSize(getResources().getDimension(dimenRes));
        requestLayout();
        invalidate();
    }

    /** Text size of the other values, from a dimension resource. */
    public void setTextSize(int dimenRes) {
        textPaint.setTextSize(getResources().getDimension(dimenRes));
        requestLayout();
        invalidate();
    }

    public void setSelectedTextColorResource(int colorRes) {
        selectedPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setTextColorResource(int colorRes) {
        textPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setDividerColorResource(int colorRes) {
        dividerPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setDividerThicknessResource(int dimenRes) {
        dividerPaint.setStrokeWidth(getResources().getDimension(dimenRes));
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setSelectedTypeface(Typeface typeface) {
        selectedPaint.setTypeface(typeface);
        invalidate();
    }

    private float rowHeight() {
        // 1.8 times the larger text size; with the default 24sp selected text and a scaled density
        // of 2, a row is 86.4 pixels and three rows measure about 259.
        return Math.max(selectedPaint.getTextSize(), textPaint.getTextSize()) * 1.8f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits the largest magnitude in the range plus two extra digits of room; for a
        // range of -5 to 100 it measures "10000" in the selected paint.
        String widest = String.valueOf(Math.max(Math.abs(minValue), Math.abs(maxValue)));
        int w = Math.round(selectedPaint.measureText(widest + "00")) + getPaddingLeft() + getPaddingRight();
        int h = Math.round(rowHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f + dragOffset;
        // With three rows, i runs from -2 to 2, since -3 / 2 is -1 in integer division; values
        // outside the range are skipped, so nothing is drawn above minValue.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int v = value + i;
            if (v < minValue || v > maxValue) {
                continue;
            }
            Paint p = i == 0 ? selectedPaint : textPaint;
            // drawText places the baseline at y, so half of ascent plus descent is subtracted to
            // centre the digits on the row's middle.
            float y = cy + i * row - (p.descent() + p.ascent()) / 2f;
            canvas.drawText(String.valueOf(v), cx, y, p);
        }
        // The dividers stay at the bounds of the middle row and do not move with dragOffset.
        float top = getHeight() / 2f - row / 2f;
        float bottom = getHeight() / 2f + row / 2f;
        canvas.drawLine(getPaddingLeft(), top, getWidth() - getPaddingRight(), top, dividerPaint);
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                dragged = false;
                // This keeps scrolling parents from taking over the gesture, so vertical drags
                // stay with the picker.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                if (Math.abs(dragOffset) > row / 4) {
                    dragged = true;
                }
                // Each full row dragged moves one value; dragging down shows smaller values.
                while (dragOffset >= row && value > minValue) {
                    setValueInternal(value - 1, true);
                    // Moving downY along with each step keeps the offset matched to the new value;
                    // with an 80-pixel row, a 170-pixel drag down takes two steps and leaves an
                    // offset of 10. At minValue the loop stops and the offset keeps growing, so
                    // the rows just slide until release.
                    downY += row;
                    dragOffset -= row;
                }
                while (dragOffset <= -row && value < maxValue) {
                    setValueInternal(value + 1, true);
                    downY -= row;
                    dragOffset += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // On a tap, a point above the middle row steps down by one, a point below steps up
                // by one, and a point inside the middle row changes nothing.
                if (!dragged) {
                    float mid = getHeight() / 2f;
                    if (event.getY() < mid - row / 2) {
                        setValueInternal(value - 1, true);
                    } else if (event.getY() > mid + row / 2) {
                        setValueInternal(value + 1, true);
                    }
                    performClick();
                }
                // Any leftover offset is dropped, so the rows snap back into place.
                dragOffset = 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
