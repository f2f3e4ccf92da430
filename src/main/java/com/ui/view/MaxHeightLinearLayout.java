package com.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.AppUtils2;

/**
 * LinearLayout that never grows taller than a maximum height. {@link #adjustSize(Activity, int)}
 * sets that maximum to the width of one grid cell, the screen width divided by the number of
 * columns the lists use (2 on phones, 3 in phone landscape, 4 on tablets, 5 in tablet landscape),
 * so a tile stays inside its cell.
 */
public class MaxHeightLinearLayout extends LinearLayout {

    /** Maximum height in pixels; 0 means no limit. */
    private int maxHeight;

    public MaxHeightLinearLayout(Context context) {
        super(context);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = Math.max(0, maxHeight);
        requestLayout();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /** Limits the height to one grid cell of a screen {@code screenWidth} pixels wide. */
    public void adjustSize(Activity activity, int screenWidth) {
        if (activity == null || screenWidth <= 0) {
            return;
        }
        boolean landscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        int columns = AppUtils2.isTablet(activity) ? (landscape ? 5 : 4) : (landscape ? 3 : 2);
        setMaxHeight(screenWidth / columns);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            if (mode == View.MeasureSpec.UNSPECIFIED || size > maxHeight) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
