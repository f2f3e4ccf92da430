/*
 * An ImageButton that draws its own filled circle and a centred icon, with its background made
 * transparent. It measures to 56dp unless the parent asks for less or for an exact size.
 * setOnClickListener also stores the listener in a public field. show and hide switch between
 * VISIBLE and INVISIBLE, optionally with a 200 ms scale animation about the centre, and each does
 * nothing when the button is already in that state.
 */
package com.ui.view.fab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;

/**
 * A round action button: a filled circle with the icon in its middle. show and hide pop it in
 * and out (scaled from its centre when animated). Its click listener is kept so the menu can
 * forward clicks to it.
 */
public class FloatingActionButton extends ImageButton {

    /**
     * The last listener passed to setOnClickListener, or null if none has been set.
     */
    public View.OnClickListener clickListener;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 56dp converted to pixels; at density 3 this is 168.
        size = Math.round(56 * getResources().getDisplayMetrics().density);
        // The default fill colour until setColorNormal changes it.
        circlePaint.setColor(Color.parseColor("#DA4336"));
        setBackgroundColor(Color.TRANSPARENT);
        setScaleType(ScaleType.CENTER);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
        super.setOnClickListener(listener);
    }

    public void setColorNormal(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize returns the 56dp size unless the parent fixes an exact size or allows less.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle's diameter is the smaller side, so a button that is not square still shows a
        // centred circle.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, circlePaint);
        Drawable icon = getDrawable();
        if (icon != null) {
            // The icon is drawn at its intrinsic size without scaling; drawables that report no
            // intrinsic size, such as colour drawables, get an r by r square instead.
            int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : Math.round(r);
            int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : Math.round(r);
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            icon.setBounds(left, top, left + w, top + h);
            icon.draw(canvas);
        }
    }

    public boolean isHidden() {
        // Both INVISIBLE and GONE count as hidden, so show also brings back a GONE button.
        return getVisibility() != View.VISIBLE;
    }

    public void show(boolean animate) {
        if (!isHidden()) {
            return;
        }
        setVisibility(View.VISIBLE);
        if (animate) {
            ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f, getWidth() / 2f, getHeight() / 2f);
            anim.setDuration(200);
            startAnimation(anim);
        }
    }

    public void hide(boolean animate) {
        if (isHidden()) {
            return;
        }
        if (animate) {
            ScaleAnimation anim = new ScaleAnimation(1f, 0f, 1f, 0f, getWidth() / 2f, getHeight() / 2f);
            anim.setDuration(200);
            startAnimation(anim);
        }
        // INVISIBLE keeps the button's space in the layout, and the parent still draws a child
        // that has a running animation, so the shrink plays out after this call.
        setVisibility(View.INVISIBLE);
    }
}
