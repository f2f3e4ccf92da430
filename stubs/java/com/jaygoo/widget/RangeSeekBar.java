// Stand-in for com.jaygoo.widget.RangeSeekBar (Jay-Goo RangeSeekBar, on JitPack only, not on Maven Central).
// A single-thumb seek bar from min to max (default 0..100), optionally in `steps` equal steps that the
// thumb snaps to. It draws a track, the progress part and the thumb, follows touch, and tells the
// listener (the app's RangeSeekBarListener) on every change, from the user or from setProgress.
// Layout attributes rsb_min, rsb_max, rsb_steps, rsb_progress_color, rsb_progress_default_color are
// read when the app declares them.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import unnamed.RangeSeekBarListener;

/** Seek bar stand-in. */
public class RangeSeekBar extends View {
    private float min = 0f;
    private float max = 100f;
    private int steps = 0;
    private float value = 0f;
    private int progressColor = 0xFF4A90E2;
    private int trackColor = 0xFFD7D7D7;
    private RangeSeekBarListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            readAttributes(context, attrs);
        }
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(density);
        thumbStrokePaint.setColor(0xFFB0B0B0);
        value = min;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Only these five attributes are read. The real library's others, such as rsb_mode for
        // choosing a single or two-thumb bar, have no effect here, so this bar always has one
        // thumb.
        String[] names = {"rsb_min", "rsb_max", "rsb_steps", "rsb_progress_color", "rsb_progress_default_color"};
        int[] ids = new int[names.length];
        int found = 0;
        for (String name : names) {
            int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
            if (id != 0) {
                ids[found++] = id;
            }
        }
        if (found == 0) {
            return;
        }
        int[] sorted = Arrays.copyOf(ids, found);
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            int i = index(context, sorted, "rsb_min");
            if (i >= 0) min = a.getFloat(i, min);
            i = index(context, sorted, "rsb_max");
            if (i >= 0) max = a.getFloat(i, max);
            i = index(context, sorted, "rsb_steps");
            if (i >= 0) steps = a.getInt(i, steps);
            i = index(context, sorted, "rsb_progress_color");
            if (i >= 0) progressColor = a.getColor(i, progressColor);
            i = index(context, sorted, "rsb_progress_default_color");
            if (i >= 0) trackColor = a.getColor(i, trackColor);
        } finally {
            a.recycle();
        }
        if (max <= min) {
            max = min + 1f;
        }
    }

    private static int index(Context context, int[] sorted, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? -1 : Arrays.binarySearch(sorted, id);
    }

    public void setOnRangeChangedListener(RangeSeekBarListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb to the value (clamped, snapped to steps) and tells the listener. */
    public void setProgress(float progress) {
        value = snap(progress);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this);
        }
    }

    public void setRange(float min, float max) {
        if (max <= min) {
            throw new IllegalArgumentException("setRange() max must be greater than min");
        }
        this.min = min;
        this.max = max;
        value = snap(value);
        invalidate();
    }

    /** The thumbs' states; this bar has one thumb, at index 0 (index 1 repeats the max end). */
    public SeekBarState[] getRangeSeekBarState() {
        SeekBarState left = state(value);
        SeekBarState right = state(max);
        return new SeekBarState[]{left, right};
    }

    private SeekBarState state(float v) {
        SeekBarState s = new SeekBarState();
        s.value = v;
        return s;
    }

    private float snap(float v) {
        float clamped = Math.max(min, Math.min(max, v));
        if (steps > 0) {
            float step = (max - min) / steps;
            clamped = min + Math.round((clamped - min) / step) * step;
        }
        return clamped;
    }

    /**
     * The thumb is a fixed 10 dp circle drawn with paints, while the real library draws a thumb
     * drawable whose size can be set by layout attributes.
     */
    private float thumbRadius() {
        return 10f * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) (thumbRadius() * 2 + 4 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = trackLeft();
        float right = trackRight();
        if (right <= left) {
            return;
        }
        float x = left + (value - min) / (max - min) * (right - left);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeWidth(2f * density);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(2f * density);
        canvas.drawLine(left, cy, right, cy, trackPaint);
        canvas.drawLine(left, cy, x, cy, progressPaint);
        if (steps > 0) {
            for (int i = 0; i <= steps; i++) {
                float sx = left + i * (right - left) / steps;
                canvas.drawCircle(sx, cy, 2f * density, sx <= x ? progressPaint : trackPaint);
            }
        }
        canvas.drawCircle(x, cy, thumbRadius(), thumbPaint);
        canvas.drawCircle(x, cy, thumbRadius(), thumbStrokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                moveTo(event.getX());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float left = trackLeft();
        float right = trackRight();
        if (right <= left) {
            return;
        }
        float v = snap(min + (x - left) / (right - left) * (max - min));
        if (v != value) {
            setProgress(v);
        }
    }
}
