/*
 * A ViewPager that takes every touch and acts on none of them, so its pages change only through
 * calls such as setCurrentItem.
 */
package com.ui.fragment.intro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class IntroViewPager extends ViewPager {
    public IntroViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Both branches return true, so the pager takes every gesture from its children.
        if (getCurrentItem() == 0 && getChildCount() > 0) {
            return true;
        } else {
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Every path returns false, so the user cannot swipe between pages.
            if (getCurrentItem() == 0 && getChildCount() > 0) {
                return false;
            } else return false;

        } catch (IllegalArgumentException ignored) {
        }
        return false;

    }
}
