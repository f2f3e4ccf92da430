package com.ui.view.rippleBackground;

import android.content.Context;
import android.util.AttributeSet;

public class RippleBackground extends android.widget.RelativeLayout {
    public RippleBackground(Context context) { super(context); }
    public RippleBackground(Context context, AttributeSet attrs) { super(context, attrs); }
    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
