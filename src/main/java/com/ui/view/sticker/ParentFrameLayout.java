package com.ui.view.sticker;

import android.content.Context;
import android.util.AttributeSet;

public class ParentFrameLayout extends android.widget.FrameLayout {
    public ParentFrameLayout(Context context) { super(context); }
    public ParentFrameLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public ParentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
