// Stand-in for com.rd.PageIndicatorView (romandanylyk PageIndicatorView, not served by Maven Central).
// Draws one dot per page of the attached ViewPager and marks the current page, following page and
// adapter changes. Animation type SCALE draws the current dot larger; other types mark it by colour.
// Layout attributes piv_count, piv_radius, piv_padding, piv_scaleFactor, piv_selectedColor and
// piv_unselectedColor are read when the app declares them.
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import unnamed.AnimationType;

/** Page indicator stand-in. */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {
    private int count;
    private int selected;
    private float radius;
    private float padding;
    private float scaleFactor = 1.7f;
    private int selectedColor = 0xFFFFFFFF;
    private int unselectedColor = 0x88FFFFFF;
    private AnimationType animationType = AnimationType.NONE;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            syncWithPager();
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 6f * density;
        padding = 8f * density;
        count = 3;
        if (attrs != null) {
            readAttributes(context, attrs);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Only these six attributes are read. The real view's others, such as piv_viewPager for
        // attaching to a pager from layout or piv_animationType, are ignored, so setViewPager and
        // setAnimationType must be called in code.
        String[] names = {"piv_count", "piv_radius", "piv_padding", "piv_scaleFactor", "piv_selectedColor", "piv_unselectedColor"};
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
            int i = index(context, sorted, "piv_count");
            if (i >= 0) count = a.getInt(i, count);
            i = index(context, sorted, "piv_radius");
            if (i >= 0) radius = a.getDimension(i, radius);
            i = index(context, sorted, "piv_padding");
            if (i >= 0) padding = a.getDimension(i, padding);
            i = index(context, sorted, "piv_scaleFactor");
            if (i >= 0) scaleFactor = a.getFloat(i, scaleFactor);
            i = index(context, sorted, "piv_selectedColor");
            if (i >= 0) selectedColor = a.getColor(i, selectedColor);
            i = index(context, sorted, "piv_unselectedColor");
            if (i >= 0) unselectedColor = a.getColor(i, unselectedColor);
        } finally {
            a.recycle();
        }
    }

    private static int index(Context context, int[] sorted, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? -1 : Arrays.binarySearch(sorted, id);
    }

    /** Follows the pager's pages; null detaches. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(this);
        }
        observeAdapter(null);
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            pager.addOnAdapterChangeListener(this);
            observeAdapter(pager.getAdapter());
            syncWithPager();
        }
    }

    public void setAnimationType(AnimationType type) {
        animationType = type == null ? AnimationType.NONE : type;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    private void observeAdapter(PagerAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
    }

    private void syncWithPager() {
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int newCount = adapter == null ? 0 : adapter.getCount();
        int newSelected = Math.max(0, Math.min(viewPager.getCurrentItem(), Math.max(0, newCount - 1)));
        boolean resize = newCount != count;
        count = newCount;
        selected = newSelected;
        if (resize) {
            requestLayout();
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        observeAdapter(newAdapter);
        syncWithPager();
    }

    private float maxRadius() {
        return animationType == AnimationType.SCALE ? radius * scaleFactor : radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = maxRadius();
        int width = (int) Math.ceil(count * 2 * r + Math.max(0, count - 1) * padding) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * r) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float r = maxRadius();
        float total = count * 2 * r + (count - 1) * padding;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f + r;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = startX + i * (2 * r + padding);
            boolean current = i == selected;
            paint.setColor(current ? selectedColor : unselectedColor);
            // Only SCALE changes how the current dot is drawn, and only in size; any other type
            // just recolours it, and no change is animated, unlike the real view.
            float dot = current && animationType == AnimationType.SCALE ? radius * scaleFactor : radius;
            canvas.drawCircle(cx, cy, dot, paint);
        }
    }
}
