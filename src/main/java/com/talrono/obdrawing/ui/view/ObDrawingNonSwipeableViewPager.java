package com.talrono.obdrawing.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ObDrawingNonSwipeableViewPager extends ViewPager {
    public ObDrawingNonSwipeableViewPager(Context context) { super(context); }
    public ObDrawingNonSwipeableViewPager(Context context, AttributeSet attrs) { super(context, attrs); }
}
