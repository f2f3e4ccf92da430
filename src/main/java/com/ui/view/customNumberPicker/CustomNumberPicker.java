package com.ui.view.customNumberPicker;

import android.content.Context;
import android.util.AttributeSet;

public class CustomNumberPicker extends android.widget.LinearLayout {
    public CustomNumberPicker(Context context) { super(context); }
    public CustomNumberPicker(Context context, AttributeSet attrs) { super(context, attrs); }
    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
