package com.ob.obinappsurvey.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class ObInAppSurvey_CustomEditTextView extends android.widget.EditText {
    public ObInAppSurvey_CustomEditTextView(Context context) { super(context); }
    public ObInAppSurvey_CustomEditTextView(Context context, AttributeSet attrs) { super(context, attrs); }
    public ObInAppSurvey_CustomEditTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
