package com.talrono.obshapecrop.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager the user cannot swipe: pages change only from code (the tabs), and without the
 * scroll animation.
 */
public class ObCShapeNonSwipeableViewPager extends ViewPager {

    public ObCShapeNonSwipeableViewPager(Context context) {
        super(context);
    }

    public ObCShapeNonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
