package com.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import com.daimajia.androidanimations.library.YoYo;
import unnamed.FlipAnimatorListener;
import unnamed.FlipState;

/**
 * A card with two sides, its last child (front) and the child before it (back), that turns
 * over around its vertical axis. Once the back has been up for autoFlipDelay ms it turns back
 * to the front, if still on screen; the back side gets a short shake as it comes up.
 */
public class EasyFlipView extends FrameLayout {
    public int flipDuration = 400;
    public long autoFlipDelay = 3000L;
    public FlipState currentFlipState = FlipState.FRONT_SIDE;
    public View frontSideView;
    public View backSideView;
    public YoYo.YoYoString animationHandle;

    private AnimatorSet flipAnimator;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findSides();
    }

    private void findSides() {
        int count = getChildCount();
        frontSideView = count > 0 ? getChildAt(count - 1) : null;
        backSideView = count > 1 ? getChildAt(count - 2) : null;
        showSide(currentFlipState);
    }

    private void showSide(FlipState side) {
        if (frontSideView != null) {
            // INVISIBLE, not GONE: the page keeps its laid-out size while the back is up, which the
            // editor's first zoom fit reads (with animations off the turn is over before that fit runs).
            frontSideView.setVisibility(side == FlipState.FRONT_SIDE ? VISIBLE : INVISIBLE);
        }
        if (backSideView != null) {
            backSideView.setVisibility(side == FlipState.BACK_SIDE ? VISIBLE : GONE);
        }
    }

    /** Shows the given side at once, without turning. */
    public void setCurentFlipState(FlipState state) {
        if (state == null) {
            return;
        }
        this.currentFlipState = state;
        if (frontSideView == null && backSideView == null) {
            findSides();
        } else {
            showSide(state);
        }
        setRotationY(0f);
    }

    public void setFlipDuration(int duration) {
        this.flipDuration = Math.max(0, duration);
    }

    /** Turns the card over to its other side. */
    public void flip() {
        if (frontSideView == null && backSideView == null) {
            findSides();
        }
        if (flipAnimator != null && flipAnimator.isRunning()) {
            return;
        }
        final FlipState target = currentFlipState == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
        // The state names the side coming up while the turn runs.
        currentFlipState = target;
        setCameraDistance(8000 * getResources().getDisplayMetrics().density);
        ObjectAnimator firstHalf = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 0f, 90f);
        firstHalf.setDuration(flipDuration / 2);
        firstHalf.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showSide(target);
            }
        });
        ObjectAnimator secondHalf = ObjectAnimator.ofFloat(this, View.ROTATION_Y, -90f, 0f);
        secondHalf.setDuration(flipDuration - flipDuration / 2);
        flipAnimator = new AnimatorSet();
        flipAnimator.playSequentially(firstHalf, secondHalf);
        flipAnimator.addListener(new FlipAnimatorListener(this));
        flipAnimator.start();
    }

    /** The automatic turn back to the front; nothing happens while the front is up or once the view has left the screen. */
    public void startFlip() {
        if (isAttachedToWindow() && currentFlipState == FlipState.BACK_SIDE) {
            flip();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (flipAnimator != null) {
            flipAnimator.removeAllListeners();
            flipAnimator.cancel();
            setRotationY(0f);
        }
        if (animationHandle != null) {
            animationHandle.stop(true);
            animationHandle = null;
        }
    }
}
