package com.ui.view.rulerpicker;

import android.content.Context;
import android.util.AttributeSet;

public class RulerValuePicker extends android.widget.FrameLayout {
    public RulerValuePicker(Context context) { super(context); }
    public RulerValuePicker(Context context, AttributeSet attrs) { super(context, attrs); }
    public RulerValuePicker(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
