package com.talrono.obfontpicker.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class ObFontMaxHeightLinearLayout extends android.widget.LinearLayout {
    public ObFontMaxHeightLinearLayout(Context context) { super(context); }
    public ObFontMaxHeightLinearLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public ObFontMaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
