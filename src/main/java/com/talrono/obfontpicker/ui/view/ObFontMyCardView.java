package com.talrono.obfontpicker.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class ObFontMyCardView extends androidx.cardview.widget.CardView {
    public ObFontMyCardView(Context context) { super(context); }
    public ObFontMyCardView(Context context, AttributeSet attrs) { super(context, attrs); }
    public ObFontMyCardView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
