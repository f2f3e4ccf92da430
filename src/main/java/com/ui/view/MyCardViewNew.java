package com.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;

/**
 * Editor's card frame: a {@link MyCardView} that also knows the screen hosting it, so a size change
 * after that screen has gone is not laid out any more.
 */
public class MyCardViewNew extends MyCardView {
    private Object host;

    public MyCardViewNew(Context context) {
        super(context);
    }

    public MyCardViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCardViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The screen (activity or fragment) that owns this card. */
    public void setRestartActivity(Object host) {
        this.host = host;
    }

    /** Same as {@link #setAspectRatio(float, float, float)}. */
    public void setCardRatio(float ratio, float width, float height) {
        setAspectRatio(ratio, width, height);
    }

    @Override
    public void setAspectRatio(float ratio, float width, float height) {
        if (!isHostAlive()) {
            return;
        }
        super.setAspectRatio(ratio, width, height);
    }

    private boolean isHostAlive() {
        if (host instanceof Fragment) {
            return ((Fragment) host).isAdded();
        }
        if (host instanceof Activity) {
            return !((Activity) host).isFinishing();
        }
        return true;
    }
}
