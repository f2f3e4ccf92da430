package com.ui.view.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The frame around one frame image: it keeps its children inside its bounds and hands a touch
 * to the image inside rather than letting a parent take it while a gesture is in progress.
 */
public class ParentFrameLayout extends FrameLayout {

    public ParentFrameLayout(Context context) {
        super(context);
        setClipChildren(true);
    }

    public ParentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(true);
    }

    public ParentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
