package com.ui.view.fab;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingActionMenu extends android.view.ViewGroup {
    public FloatingActionMenu(Context context) { super(context); }
    public FloatingActionMenu(Context context, AttributeSet attrs) { super(context, attrs); }
    public FloatingActionMenu(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
