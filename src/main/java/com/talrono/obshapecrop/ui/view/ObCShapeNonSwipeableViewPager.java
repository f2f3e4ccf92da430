package com.talrono.obshapecrop.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ObCShapeNonSwipeableViewPager extends ViewPager {
    public ObCShapeNonSwipeableViewPager(Context context) { super(context); }
    public ObCShapeNonSwipeableViewPager(Context context, AttributeSet attrs) { super(context, attrs); }
}
