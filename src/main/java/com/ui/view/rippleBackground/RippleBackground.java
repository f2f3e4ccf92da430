/*
 * Adds RIPPLE_COUNT circle views centred behind other children. Each is driven by three endlessly
 * repeating animators that scale it from 1 to SCALE and fade it from opaque to clear over
 * DURATION_MS. Start delays are staggered by DURATION_MS / RIPPLE_COUNT, so the rings leave the
 * centre evenly spaced. startRippleAnimation and stopRippleAnimation show or hide the rings and
 * start or end the shared AnimatorSet, and isRippleRunning stops repeated calls from restarting
 * it. Attaching to and detaching from a window restart or cancel the set without touching the
 * flag.
 */
package com.ui.view.rippleBackground;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws rings that grow from the centre and fade out, one after another, behind its children
 * while the ripple runs.
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 4;
    private static final int DURATION_MS = 3000;
    private static final float SCALE = 4f;

    public boolean isRippleRunning;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<View> rippleViews = new ArrayList<>();
    private AnimatorSet animatorSet;
    private float radius;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#330288D1"));
        // Base radius of 32 dp; at density 2 that is 64 px, so each ring starts 128 px across and
        // grows to 512 px with SCALE 4.
        radius = 32 * getResources().getDisplayMetrics().density;
        int size = Math.round(2 * radius);
        List<Animator> animators = new ArrayList<>();
        // 3000 / 4 = 750 ms, so the rings start at 0, 750, 1500 and 2250 ms.
        int delay = DURATION_MS / RIPPLE_COUNT;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            View ripple = new RippleView(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.addRule(CENTER_IN_PARENT, TRUE);
            ripple.setVisibility(View.INVISIBLE);
            // Index 0 puts each ring behind every child already added, including the earlier
            // rings, and behind inflated children that are appended later.
            addView(ripple, 0, lp);
            rippleViews.add(ripple);
            animators.add(repeat(ObjectAnimator.ofFloat(ripple, "scaleX", 1f, SCALE), i * delay));
            animators.add(repeat(ObjectAnimator.ofFloat(ripple, "scaleY", 1f, SCALE), i * delay));
            animators.add(repeat(ObjectAnimator.ofFloat(ripple, "alpha", 1f, 0f), i * delay));
        }
        animatorSet = new AnimatorSet();
        // The set's interpolator is applied to each child animator, so every cycle speeds up and
        // then slows down.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animators);
    }

    /**
     * The start delay comes only before the first cycle; later cycles repeat with no gap, which
     * keeps the stagger between rings.
     */
    private static ObjectAnimator repeat(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        animator.setDuration(DURATION_MS);
        return animator;
    }

    public void startRippleAnimation() {
        if (isRippleRunning) {
            return;
        }
        for (View ripple : rippleViews) {
            ripple.setVisibility(View.VISIBLE);
        }
        animatorSet.start();
        isRippleRunning = true;
    }

    public void stopRippleAnimation() {
        if (!isRippleRunning) {
            return;
        }
        // The rings are hidden afterwards, so whatever frame the animators end on is not seen.
        animatorSet.end();
        for (View ripple : rippleViews) {
            ripple.setVisibility(View.INVISIBLE);
        }
        isRippleRunning = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if the ripple was running when detached and the set is not already
        // started.
        if (isRippleRunning && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (isRippleRunning) {
            // Cancels without clearing isRippleRunning, so the next attach restarts the set.
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** One filled circle; the animators grow and fade it. */
    private final class RippleView extends View {
        RippleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The circle fills the smaller side. The animators set scaleX and scaleY on this view,
            // which by default grow it about its centre.
            float r = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(r, r, r, paint);
        }
    }
}
