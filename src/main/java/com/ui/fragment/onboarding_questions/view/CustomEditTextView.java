/*
 * An edit text whose touch input can be switched on and off through setTouchEnabled, which also
 * shows or hides the cursor.
 */
package com.ui.fragment.onboarding_questions.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditTextView extends AppCompatEditText {

    /**
     * Starts false, so touches are refused until setTouchEnabled(true) is called.
     */
    public boolean touchEnabled = false;

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // When touch is disabled, returning false for ACTION_DOWN means this view does not get the
        // rest of that gesture. When it is enabled, the down event goes straight to onTouchEvent,
        // and later events take the normal dispatch path.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchEnabled)
                return super.onTouchEvent(event);
            else
                return false;
        }
        return super.dispatchTouchEvent(event);
    }


    public void setTouchEnabled(boolean status) {
        touchEnabled = status;
        if (status) {
            setCursorVisible(true);
        } else {
            setCursorVisible(false);
            // Disabling also removes focus, so the field does not keep focus while its touches are
            // refused.
            clearFocus();
        }
        invalidate();
    }

}
