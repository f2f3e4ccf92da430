/*
 * Arranges child FloatingActionButtons in a centred vertical column above a menu button that the
 * constructor builds, and opens or closes the column when that button is clicked. open and close
 * post one task per item on a main-thread Handler, ANIMATION_DELAY_PER_ITEM milliseconds apart,
 * and start one of two background alpha animators. menuOpened changes only when the last posted
 * runnable runs, so a second toggle before then goes the same direction again. onMeasure stacks
 * the visible children with spacing between them, and onLayout puts the menu button at the bottom
 * and places items() from last to first going upward.
 */
package com.ui.view.fab;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundColorUpdater;
import unnamed.FabVisibilityTask;

/**
 * A column of FloatingActionButtons above a main menu button. The menu button (created here)
 * toggles the menu: opening shows the buttons one after another from the bottom and dims the
 * background, closing hides them in reverse.
 */
public class FloatingActionMenu extends ViewGroup {

    /**
     * Gap in milliseconds between successive item tasks; with 4 items, open posts them at 0, 50,
     * 100 and 150 ms and sets menuOpened at 200 ms.
     */
    private static final int ANIMATION_DELAY_PER_ITEM = 50;
    /**
     * End alpha of showBackground and start alpha of hideBackground, 102 of 255.
     */
    private static final int BACKGROUND_ALPHA = 0x66;

    public FloatingActionButton menuButton;
    public boolean menuOpened;
    /** Whether the buttons pop in and out with an animation. */
    public boolean animated = true;
    /**
     * Bound to the main looper, so posted item tasks and menuOpened updates run on the UI thread
     * whichever thread calls open or close.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int spacing;
    private final ValueAnimator showBackground;
    private final ValueAnimator hideBackground;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12 dp in pixels, rounded; at density 2.0 this is 24 px. onMeasure and onLayout both use
        // it as the gap, so their sizes agree.
        spacing = Math.round(12 * getResources().getDisplayMetrics().density);
        menuButton = new FloatingActionButton(context);
        menuButton.setImageResource(android.R.drawable.ic_input_add);
        // Reads the animated field at click time, so a later change to animated applies to the
        // next click.
        menuButton.setOnClickListener(v -> toggle(animated));
        // Added during construction, before any inflated children, so onFinishInflate has to move
        // it to the end.
        addView(menuButton, generateDefaultLayoutParams());
        showBackground = ValueAnimator.ofInt(0, BACKGROUND_ALPHA);
        showBackground.setDuration(300);
        // Both animators run 300 ms. They differ only in the direction of the alpha range and in
        // the last argument passed to BackgroundColorUpdater.
        showBackground.addUpdateListener(new BackgroundColorUpdater(this, 0, 0, 0, 0));
        hideBackground = ValueAnimator.ofInt(BACKGROUND_ALPHA, 0);
        hideBackground.setDuration(300);
        hideBackground.addUpdateListener(new BackgroundColorUpdater(this, 0, 0, 0, 1));
        // Starts transparent, so nothing is dimmed until showBackground runs.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Keep the menu button last so it is drawn on top; hide the item buttons until opened.
        removeView(menuButton);
        addView(menuButton);
        // Only real items are hidden here; items() leaves out menuButton, so it stays visible.
        for (FloatingActionButton fab : items()) {
            fab.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Collects every FloatingActionButton child except menuButton, in child order. Children of
     * other types are skipped by open, close and the item loop of onLayout, but onMeasure still
     * measures them.
     */
    private List<FloatingActionButton> items() {
        List<FloatingActionButton> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FloatingActionButton && child != menuButton) {
                list.add((FloatingActionButton) child);
            }
        }
        return list;
    }

    public void toggle(boolean animate) {
        // Chooses by menuOpened, which only changes after the whole sequence of posted tasks has
        // run.
        if (menuOpened) {
            close(animate);
        } else {
            open(animate);
        }
    }

    /** Shows the buttons one by one from the one nearest the menu button. */
    public void open(boolean animate) {
        // menuOpened is set only by the final posted runnable, so calling open again during an
        // opening posts every item task a second time.
        if (menuOpened) {
            return;
        }
        showBackground.start();
        List<FloatingActionButton> items = items();
        int delay = 0;
        // Walks from the last child, which onLayout places just above the menu button, so the
        // nearest item appears first and the top one last.
        for (int i = items.size() - 1; i >= 0; i--) {
            handler.postDelayed(new FabVisibilityTask(this, items.get(i), animate, 0), delay);
            delay += ANIMATION_DELAY_PER_ITEM;
        }
        // Posted at items.size() × 50 ms, after the last item task; with no items it runs at 0 ms.
        handler.postDelayed(() -> menuOpened = true, delay);
    }

    public void close(boolean animate) {
        if (!menuOpened) {
            return;
        }
        hideBackground.start();
        List<FloatingActionButton> items = items();
        int delay = 0;
        // Walks in child order, top item first, so items disappear in the reverse of the order
        // open shows them.
        for (FloatingActionButton fab : items) {
            handler.postDelayed(new FabVisibilityTask(this, fab, animate, 1), delay);
            delay += ANIMATION_DELAY_PER_ITEM;
        }
        handler.postDelayed(() -> menuOpened = false, delay);
    }

    public void showMenuButton() {
        // Shows the menu button using the animated flag and makes the whole group visible, without
        // changing menuOpened.
        menuButton.show(animated);
        setVisibility(View.VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            // Adds spacing only after the running height is non-zero. For example, heights 56, 40
            // and 40 with spacing 24 give 56 + 24 + 40 + 24 + 40 = 184.
            height += child.getMeasuredHeight() + (height > 0 ? spacing : 0);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size within what the parent's spec allows.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** The menu button sits at the bottom centre; the items stack upwards above it. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses coordinates relative to this view, so (r - l) is its own width.
        int centerX = (r - l) / 2;
        int bottom = b - t - getPaddingBottom();
        int mw = menuButton.getMeasuredWidth();
        int mh = menuButton.getMeasuredHeight();
        menuButton.layout(centerX - mw / 2, bottom - mh, centerX + mw / 2, bottom);
        // The bottom edge of the next item sits spacing above the top of the menu button.
        int nextBottom = bottom - mh - spacing;
        List<FloatingActionButton> items = items();
        for (int i = items.size() - 1; i >= 0; i--) {
            FloatingActionButton fab = items.get(i);
            // GONE items take no slot. INVISIBLE ones, such as closed items, keep their place, so
            // opening does not move the others.
            if (fab.getVisibility() == View.GONE) {
                continue;
            }
            int w = fab.getMeasuredWidth();
            int h = fab.getMeasuredHeight();
            fab.layout(centerX - w / 2, nextBottom - h, centerX + w / 2, nextBottom);
            nextBottom -= h + spacing;
        }
    }
}
