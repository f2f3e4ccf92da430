package com.ui.view.scalableimageview;

import android.content.Context;
import android.util.AttributeSet;

public class ScalableImageView extends android.widget.ImageView {
    public ScalableImageView(Context context) { super(context); }
    public ScalableImageView(Context context, AttributeSet attrs) { super(context, attrs); }
    public ScalableImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
