/*
 * Draws a rounded progress bar whose filled part is a four-colour horizontal gradient, driven by
 * drawnProgress from 0 to 100. Every animated change goes through animateTo, which cancels the
 * previous animator, marks the state as running and attaches end listeners. One of these returns
 * the state to idle, and after a fill to 100 with isRepeating set it posts a FillProgressTask
 * after REPEAT_DELAY_MS. Attaching to a window posts a FillProgressTask, and detaching cancels the
 * animator. currentProgress is the recorded value and drawnProgress is what onDraw paints;
 * setProgress without animation and resetProgress set both at once.
 */
package com.ui.view.multicolorprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.FillAnimatorListener;
import unnamed.FillProgressTask;
import unnamed.OnProgressChangeListener;
import unnamed.ProgressListener;
import unnamed.ViewAnimationListener2;

/**
 * A rounded bar that fills from left to right with a multicolour gradient. It starts filling on
 * its own once attached (0 to 100 over the fill duration); setProgress moves it to a value,
 * animated or not. At the end of a fill the owner set with setOnProgressChangeListener is
 * told (through ViewAnimationListener2), and with isRepeating the fill starts again.
 */
public class FillProgressLayout extends LinearLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    /**
     * A whole 0 to 100 fill takes this long; startProgress scales it down by the share still left
     * to fill.
     */
    private static final long FILL_DURATION_MS = 3000L;
    private static final long REPEAT_DELAY_MS = 300L;

    /** 0 while idle (a fill may start), 1 while a fill animates. */
    public int progressState = STATE_IDLE;
    public boolean isRepeating;
    /** Set by resetProgress so an animation that ends afterwards does not record its value. */
    public boolean isReset;
    public int currentProgress;
    public ProgressListener progressListener;
    /** Called whenever a fill animation ends, before currentProgress takes the end value. */
    public Function1<FillProgressLayout, Unit> animationEndCallback;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Gradient colours from left to right; onDraw passes null positions, so they are spread evenly
     * across the full track width.
     */
    private final int[] colors = {Color.parseColor("#FF4E50"), Color.parseColor("#F9D423"), Color.parseColor("#24C6DC"), Color.parseColor("#514A9D")};
    /**
     * The value being painted, a float from 0 to 100 that changes on each animation frame; during
     * an animation it can differ from currentProgress.
     */
    private float drawnProgress;
    private ValueAnimator animator;

    public FillProgressLayout(Context context) {
        this(context, null);
    }

    public FillProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FillProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A LinearLayout, like other ViewGroups, skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        backgroundPaint.setColor(Color.parseColor("#E6E6E6"));
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        progressListener = listener;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    /** Fills from the current value to 100; does nothing while a fill is running. */
    public void startProgress() {
        if (progressState != STATE_IDLE) {
            return;
        }
        // A finished bar starts again from empty instead of animating from 100 to 100.
        if (currentProgress >= 100) {
            currentProgress = 0;
            drawnProgress = 0;
        }
        // The duration is proportional to what remains. For example, currentProgress 40 gives 3000
        // × 60 / 100 = 1800 ms, and a bar reset from 100 gets the full 3000 ms.
        animateTo(100, FILL_DURATION_MS * (100 - currentProgress) / 100);
    }

    public void setProgress(int progress, boolean animate) {
        // Clamps to 0..100, so -5 becomes 0 and 130 becomes 100.
        int target = Math.max(0, Math.min(100, progress));
        if (animate) {
            // Always takes 400 ms, whatever the distance. Because it goes through animateTo, a
            // target of 100 also gets the repeat and ViewAnimationListener2 handling.
            animateTo(target, 400L);
        } else {
            // Cancelling first stops a running animator's update listener from overwriting
            // drawnProgress afterwards.
            cancelAnimator();
            isReset = false;
            currentProgress = target;
            drawnProgress = target;
            invalidate();
        }
    }

    /** Back to 0 without telling anyone. */
    public void resetProgress() {
        // Set before cancelling. It stays true until the next setProgress or animateTo clears it.
        isReset = true;
        cancelAnimator();
        currentProgress = 0;
        drawnProgress = 0;
        invalidate();
    }

    /**
     * Listeners are removed before cancel(), so the cancelled animation runs none of its end
     * handling: no switch to idle from the listener, no repeat, no FillAnimatorListener. The state
     * is set to idle here instead, even when there was no animator.
     */
    private void cancelAnimator() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        progressState = STATE_IDLE;
    }

    private void animateTo(int target, long duration) {
        cancelAnimator();
        isReset = false;
        progressState = STATE_RUNNING;
        // Starts from drawnProgress, so an interrupted fill continues from where the bar is
        // currently drawn.
        animator = ValueAnimator.ofFloat(drawnProgress, target);
        // Keeps the duration at 1 ms or more, so a zero or negative duration still gives a running
        // animator.
        animator.setDuration(Math.max(1L, duration));
        // Linear, so the bar moves evenly with time and matches the proportional duration used by
        // startProgress.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            drawnProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new FillAnimatorListener(this, target));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                progressState = STATE_IDLE;
                // target is captured per animation, so only fills that reach 100 can repeat. A
                // setProgress to a lower value never posts the task.
                if (target >= 100 && isRepeating) {
                    postDelayed(new FillProgressTask(FillProgressLayout.this, 0), REPEAT_DELAY_MS);
                }
            }
        });
        // ViewAnimationListener2 is attached only to fills that end at 100.
        if (target >= 100) {
            animator.addListener(new ViewAnimationListener2(this, 0));
        }
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so the task runs on a later pass of the message loop, after attaching has
        // finished.
        post(new FillProgressTask(this, 1));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling also sets the state back to idle, so the task posted on the next attach is
        // not blocked by a stale running state.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Minimum height of 6 dp; at density 3 this is 18 px.
        int minHeight = Math.round(6 * getResources().getDisplayMetrics().density);
        int height = resolveSize(Math.max(minHeight, getSuggestedMinimumHeight()), heightMeasureSpec);
        // Forces an exact height, so the LinearLayout measures its children against this height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Draws nothing before layout, or when padding takes up all the space.
        if (w <= 0 || h <= 0) {
            return;
        }
        // A radius of half the height gives fully rounded ends.
        float radius = h / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // For example, w 300 and drawnProgress 40 give 120 px of fill.
        float fill = w * drawnProgress / 100f;
        if (fill > 0) {
            // The gradient spans the whole track, not just the fill, so each colour stays in place
            // and more colours show as the bar grows.
            fillPaint.setShader(new LinearGradient(rect.left, 0, rect.left + w, 0, colors, null, Shader.TileMode.CLAMP));
            // Reuses rect, moving only its right edge after the track has been drawn with the full
            // width.
            rect.right = rect.left + fill;
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}
