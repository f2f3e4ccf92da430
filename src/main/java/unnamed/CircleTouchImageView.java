/*
 * Image view that, while tagged as the border image, sorts each press or drag into inside or
 * outside the circle inscribed in the view and stores the result on a color picker overlay reached
 * through the listener. It passes every event to the base class first, then tests the point, then
 * clicks.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public final class CircleTouchImageView extends AppCompatImageView {

    /**
     * Must be a MultiplexedCallback whose target is a ColorPickerOverlay, because onTouchEvent
     * casts it that way; when null the flag is not updated.
     */
    public BorderTouchListener listener;

    public CircleTouchImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (getTag() == "borderImage") {
            int action = event.getAction();
            // ACTION_UP only clicks; ACTION_DOWN and ACTION_MOVE also record whether the touch is outside the circle
            if (action != 1) {
                if (action != 0 && action != 2) {
                    return false;
                }
                // The circle is centered on the view, with half the width as its radius. For
                // example, in a 100x100 view a touch at (90, 90) gives 1600 + 1600 = 3200, which
                // is not below 2500, so the touch counts as outside.
                float width = this.getWidth() / 2.0f;
                float height = this.getHeight() / 2.0f;
                float x = event.getX();
                float y = event.getY();
                if (Math.pow(x - width, 2.0d) + Math.pow(y - height, 2.0d) < Math.pow(width, 2.0d)) {
                    BorderTouchListener touchListener = this.listener;
                    if (touchListener != null) {
                        ColorPickerOverlay colorPickerOverlay = (ColorPickerOverlay) ((MultiplexedCallback) touchListener).target;
                        colorPickerOverlay.isTouchOutside = false;
                    }
                } else {
                    BorderTouchListener touchListener2 = this.listener;
                    if (touchListener2 != null) {
                        ColorPickerOverlay colorPickerOverlay2 = (ColorPickerOverlay) ((MultiplexedCallback) touchListener2).target;
                        colorPickerOverlay2.isTouchOutside = true;
                    }
                }
            }
            super.performClick();
        }
        // Always false, so the event is reported as not consumed.
        return false;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    public void setOnListener(BorderTouchListener listener) {
        this.listener = listener;
    }
}
