// Stand-in for ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator (Tinkoff ScrollingPagerIndicator;
// the served 1.2.1 takes its own PagerAttacher type, while the app attaches with its PagerIndicatorBinder).
// Draws a row of at most `visibleDotCount` dots that scrolls with the current position; the current
// dot is larger and in the selected colour. A binder connects the indicator to a pager.
// Layout attributes spi_dotColor, spi_dotSelectedColor, spi_dotSize, spi_dotSelectedSize,
// spi_dotSpacing and spi_visibleDotCount are read when the app declares them.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

import unnamed.PagerIndicatorBinder;

/** Scrolling dots indicator stand-in. */
public class ScrollingPagerIndicator extends View {
    private int dotCount;
    private int currentPosition;
    private int visibleDotCount = 5;
    private float dotSize;
    private float selectedDotSize;
    private float spacing;
    private int dotColor = 0x4D000000;
    private int selectedDotColor = 0xFF000000;
    private PagerIndicatorBinder binder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 6f * density;
        selectedDotSize = 10f * density;
        spacing = 8f * density;
        if (attrs != null) {
            readAttributes(context, attrs);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        String[] names = {"spi_dotColor", "spi_dotSelectedColor", "spi_dotSize", "spi_dotSelectedSize", "spi_dotSpacing", "spi_visibleDotCount"};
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
            int i = index(context, sorted, "spi_dotColor");
            if (i >= 0) dotColor = a.getColor(i, dotColor);
            i = index(context, sorted, "spi_dotSelectedColor");
            if (i >= 0) selectedDotColor = a.getColor(i, selectedDotColor);
            i = index(context, sorted, "spi_dotSize");
            if (i >= 0) dotSize = a.getDimension(i, dotSize);
            i = index(context, sorted, "spi_dotSelectedSize");
            if (i >= 0) selectedDotSize = a.getDimension(i, selectedDotSize);
            i = index(context, sorted, "spi_dotSpacing");
            if (i >= 0) spacing = a.getDimension(i, spacing);
            i = index(context, sorted, "spi_visibleDotCount");
            if (i >= 0) visibleDotCount = Math.max(1, a.getInt(i, visibleDotCount));
        } finally {
            a.recycle();
        }
    }

    private static int index(Context context, int[] sorted, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? -1 : Arrays.binarySearch(sorted, id);
    }

    /** Detaches from any earlier pager, then lets the binder connect this indicator to the pager. */
    public <T> void attachToPager(T pager, PagerIndicatorBinder pagerBinder) {
        detachFromPager();
        pagerBinder.bindIndicator(this, pager);
        binder = pagerBinder;
    }

    /** Same as attachToPager: the name some of the app's callers use. */
    public <T> void b(T pager, PagerIndicatorBinder pagerBinder) {
        attachToPager(pager, pagerBinder);
    }

    private void detachFromPager() {
        if (binder != null) {
            binder.reset();
            binder = null;
        }
    }

    public void setDotCount(int count) {
        if (count == dotCount) {
            return;
        }
        dotCount = Math.max(0, count);
        currentPosition = Math.min(currentPosition, Math.max(0, dotCount - 1));
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        currentPosition = Math.max(0, Math.min(position, Math.max(0, dotCount - 1)));
        invalidate();
    }

    private int shownDots() {
        return Math.min(dotCount, visibleDotCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int shown = Math.max(1, visibleDotCount);
        int width = (int) Math.ceil((shown - 1) * spacing + shown * dotSize + (selectedDotSize - dotSize))
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(selectedDotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int shown = shownDots();
        if (shown <= 0) {
            return;
        }
        // The window of shown dots keeps the current one inside it, centred when it can be.
        int first = Math.max(0, Math.min(currentPosition - shown / 2, dotCount - shown));
        float step = dotSize + spacing;
        float total = (shown - 1) * step;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < shown; i++) {
            int page = first + i;
            boolean current = page == currentPosition;
            float size = current ? selectedDotSize : dotSize;
            // Edge dots of a window that hides more pages are drawn smaller.
            if (!current && ((i == 0 && first > 0) || (i == shown - 1 && page < dotCount - 1))) {
                size = dotSize * 0.66f;
            }
            paint.setColor(current ? selectedDotColor : dotColor);
            canvas.drawCircle(startX + i * step, cy, size / 2f, paint);
        }
    }
}
