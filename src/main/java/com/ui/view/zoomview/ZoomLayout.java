package com.ui.view.zoomview;

import android.content.Context;
import android.util.AttributeSet;

public class ZoomLayout extends android.widget.FrameLayout {
    public ZoomLayout(Context context) { super(context); }
    public ZoomLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
