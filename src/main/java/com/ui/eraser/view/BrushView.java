package com.ui.eraser.view;

import android.content.Context;
import android.util.AttributeSet;

public class BrushView extends android.view.View {
    public BrushView(Context context) { super(context); }
    public BrushView(Context context, AttributeSet attrs) { super(context, attrs); }
    public BrushView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
