package com.ui.view.multicolorprogress;

import android.content.Context;
import android.util.AttributeSet;

public class FillProgressLayout extends android.widget.LinearLayout {
    public FillProgressLayout(Context context) { super(context); }
    public FillProgressLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public FillProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
