package com.ui.view.rulerpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import unnamed.ColumnTextView;
import unnamed.RulerScrollView;
import unnamed.RulerValueListener;
import unnamed.RulerView;

/**
 * Horizontal ruler for picking a whole number between a minimum and a maximum. The ruler scrolls
 * under a fixed centre line; the value under the line is the current value. While it scrolls the
 * value listener hears every change, and when it comes to rest it snaps to the nearest tick and the
 * stop listener hears the final value.
 */
public class RulerValuePicker extends FrameLayout {
    /** Tick spacing shared with the snapping code. */
    public static final class Settings {
        public int tickSpacing;
    }

    public final Settings settings = new Settings();
    public final RulerView rulerView;
    /** The scrolling part; scrollView and scroller are the same view. */
    public final RulerScrollView scrollView;
    public final RulerScrollView scroller;
    /** True once the user has dragged the ruler. */
    public boolean isUserScrolling;
    public RulerValueListener valueListener;
    public ColumnTextView listener;

    private final View leftSpacer;
    private final View rightSpacer;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerValuePicker(Context context) {
        this(context, null);
    }

    public RulerValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        rulerView = new RulerView(context);
        settings.tickSpacing = rulerView.indicatorInterval;

        scrollView = new RulerScrollView(context);
        scrollView.picker = this;
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        scroller = scrollView;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        leftSpacer = new View(context);
        rightSpacer = new View(context);
        row.addView(leftSpacer, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        row.addView(rulerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        row.addView(rightSpacer, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        centerPaint.setColor(Color.parseColor("#1A73E8"));
        centerPaint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the width on each side lets the first and last tick reach the centre line; measured again in this layout.
        leftSpacer.getLayoutParams().width = w / 2;
        rightSpacer.getLayoutParams().width = w / 2;
        leftSpacer.requestLayout();
        rightSpacer.requestLayout();
        measureChildren(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float x = getWidth() / 2f;
        canvas.drawLine(x, 0, x, getHeight(), centerPaint);
    }

    public int getMinValue() {
        return rulerView.minValue;
    }

    public int getMaxValue() {
        return rulerView.maxValue;
    }

    /** The value under the centre line. */
    public int getCurrentValue() {
        int interval = Math.max(1, rulerView.indicatorInterval);
        int value = rulerView.minValue + Math.round(scrollView.getScrollX() / (float) interval);
        return Math.max(rulerView.minValue, Math.min(rulerView.maxValue, value));
    }

    /** Scrolls so value is under the centre line; values out of range go to the nearest end. */
    public void selectValue(int value) {
        final int steps = Math.max(rulerView.minValue, Math.min(rulerView.maxValue, value)) - rulerView.minValue;
        scrollView.post(() -> scrollView.smoothScrollTo(steps * rulerView.indicatorInterval, 0));
    }

    public void setValue(int value) {
        selectValue(value);
    }

    /** Sets the range of the ruler and redraws it. */
    public void setMinMaxValue(int min, int max) {
        rulerView.setValueRange(min, Math.max(min, max));
        settings.tickSpacing = rulerView.indicatorInterval;
        invalidate();
    }

    public void setValueRange(int min, int max) {
        setMinMaxValue(min, max);
    }

    /** Heights of the long and short ticks as fractions (0..1) of the ruler's height. */
    public void setIndicatorHeight(float longRatio, float shortRatio) {
        rulerView.setIndicatorHeight(longRatio, shortRatio);
    }

    public void setIndicatorHeightRatio(float longRatio, float shortRatio) {
        setIndicatorHeight(longRatio, shortRatio);
    }

    public void setIndicatorHeightRatios(float longRatio, float shortRatio) {
        setIndicatorHeight(longRatio, shortRatio);
    }

    public void setIndicatorRatios(float longRatio, float shortRatio) {
        setIndicatorHeight(longRatio, shortRatio);
    }

    /**
     * Sets who hears the value: a RulerValueListener hears every change while scrolling, a
     * ColumnTextView the value the ruler stops on. null removes both.
     */
    public void setValuePickerListener(Object target) {
        valueListener = target instanceof RulerValueListener ? (RulerValueListener) target : null;
        listener = target instanceof ColumnTextView ? (ColumnTextView) target : null;
    }
}
