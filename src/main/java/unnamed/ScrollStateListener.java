/*
 * Scroll listener for a popup's list. When touch scrolling starts (state 1), it runs the owner's
 * popup resize at once, unless the popup's input method mode is 2 or the popup has no content
 * view.
 */
package unnamed;

import android.os.Handler;
import android.widget.AbsListView;

public final class ScrollStateListener implements AbsListView.OnScrollListener {
    public final PopupWindowHolder owner;

    public ScrollStateListener(PopupWindowHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int n) {
        if (n == 1) {
            PopupWindowHolder popupWindowHolder = this.owner;
            if (popupWindowHolder.popup.getInputMethodMode() == 2) return;
            if (popupWindowHolder.popup.getContentView() == null) return;
            Handler handler = popupWindowHolder.handler;
            // The pending resize is removed first so that a queued copy does not run again after
            // the immediate run.
            handler.removeCallbacks(popupWindowHolder.resizePopupRunnable);
            popupWindowHolder.resizePopupRunnable.run();
            return;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int n, int n2, int n3) {
    }
}
