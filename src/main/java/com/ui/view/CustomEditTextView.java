package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The onboarding answer box: the same edit text as the one in onboarding_questions.view (touch
 * off until setTouchEnabled(true)), under the name the layouts and the questions screen use.
 */
public class CustomEditTextView extends com.ui.fragment.onboarding_questions.view.CustomEditTextView {

    public CustomEditTextView(Context context) {
        super(context, null);
    }

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
