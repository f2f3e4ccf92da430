package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class CustomEditTextView extends android.widget.EditText {
    public CustomEditTextView(Context context) { super(context); }
    public CustomEditTextView(Context context, AttributeSet attrs) { super(context, attrs); }
    public CustomEditTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
