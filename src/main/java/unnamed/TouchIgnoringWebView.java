/*
 * WebView that still runs its normal touch and click handling but returns false from both.
 * Returning false for a down event means this view receives no further events of that gesture.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class TouchIgnoringWebView extends WebView {

    public TouchIgnoringWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return false;
    }


    @Override
    public final boolean performClick() {
        super.performClick();
        return false;
    }
}
