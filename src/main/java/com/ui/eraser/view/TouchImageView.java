package com.ui.eraser.view;

import android.content.Context;
import android.util.AttributeSet;

public class TouchImageView extends android.widget.ImageView {
    public TouchImageView(Context context) { super(context); }
    public TouchImageView(Context context, AttributeSet attrs) { super(context, attrs); }
    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
