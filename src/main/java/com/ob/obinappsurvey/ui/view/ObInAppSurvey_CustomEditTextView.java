package com.ob.obinappsurvey.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The survey's answer box: an edit text that takes no touch (no cursor, no focus) until
 * setTouchEnabled(true), as the onboarding answer box does.
 */
public class ObInAppSurvey_CustomEditTextView extends com.ui.fragment.onboarding_questions.view.CustomEditTextView {

    public ObInAppSurvey_CustomEditTextView(Context context) {
        super(context, null);
    }

    public ObInAppSurvey_CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
