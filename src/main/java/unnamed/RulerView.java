/*
 * Width comes from the value range, so the strip is just wide enough for every tick. onDraw places
 * each value's tick at (value - minValue) * indicatorInterval and centres it vertically. Its
 * length is a clamped fraction of the view height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The tick strip inside a ruler picker: one tick per value from minValue to maxValue,
 * indicatorInterval pixels apart, with every fifth tick long.
 */
public final class RulerView extends View {
    public int minValue = 0;
    public int maxValue = 100;
    /** Distance between two ticks in pixels. */
    public int indicatorInterval;

    private float longRatio = 0.6f;
    private float shortRatio = 0.4f;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // A 10 dp gap of at least 1 px; e.g. density 2.75 gives 27.5, rounded to 28.
        indicatorInterval = Math.max(1, Math.round(10 * density));
        tickPaint.setColor(Color.parseColor("#8A8A8A"));
        // The stroke is never thinner than 1 px.
        tickPaint.setStrokeWidth(Math.max(1f, density));
    }

    public void setValueRange(int min, int max) {
        minValue = min;
        maxValue = max;
        requestLayout();
        invalidate();
    }

    public void setIndicatorHeight(float longRatio, float shortRatio) {
        // Both ratios are clamped to 0..1, so a tick never exceeds the view height.
        this.longRatio = Math.max(0f, Math.min(1f, longRatio));
        this.shortRatio = Math.max(0f, Math.min(1f, shortRatio));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The stroke width is added past the last tick's x; e.g. range 0..360 with interval 28 and
        // stroke 3 gives 360*28 + 3 = 10083 px.
        int width = (maxValue - minValue) * indicatorInterval + Math.round(tickPaint.getStrokeWidth());
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        for (int value = minValue; value <= maxValue; value++) {
            float x = (value - minValue) * indicatorInterval;
            // Long ticks follow the value itself, not its offset from minValue; e.g. with minValue
            // 3, the long ticks fall at 5, 10, 15.
            float ratio = (value % 5 == 0) ? longRatio : shortRatio;
            float tick = height * ratio;
            // Centred: height 100 with longRatio 0.6 gives a 60 px tick from 20 to 80.
            float top = (height - tick) / 2f;
            canvas.drawLine(x, top, x, top + tick, tickPaint);
        }
    }
}
