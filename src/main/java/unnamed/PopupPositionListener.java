/*
 * Keeps a PopupTooltip's window in place while its view tree scrolls: on each scroll change it
 * asks PopupTooltip.calculateLocation for a new point and moves the popup there, keeping its
 * current width and height.
 */
package unnamed;

import android.graphics.PointF;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupPositionListener implements ViewTreeObserver.OnScrollChangedListener {
    public final PopupTooltip owner;

    public PopupPositionListener(PopupTooltip popup) {
        this.owner = popup;
    }

    @Override 
    public final void onScrollChanged() {
        PopupTooltip popup = this.owner;
        PointF position = PopupTooltip.calculateLocation(popup);
        PopupWindow popupWindow = popup.popupWindow;
        // The int casts truncate the coordinates toward zero.
        popupWindow.update((int) position.x, (int) position.y, popupWindow.getWidth(), popup.popupWindow.getHeight());
    }
}
