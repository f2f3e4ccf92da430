/*
 * Popup dismiss listener whose action depends on mode. Mode 0 calls dismissPopup on a
 * PopupPresenter target. Any other mode treats the target as a PopupHolder: it unregisters the
 * holder's scroll and attach-state listeners from the anchor view, then forwards to the holder's
 * own dismiss listener if one is set.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissHandler implements PopupWindow.OnDismissListener {
    /**
     * Selects which cast and which action onDismiss applies to target.
     */
    public final int mode;
    public final Object target;

    public PopupDismissHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss() {
        switch (this.mode) {
            case 0:
                ((PopupPresenter) this.target).dismissPopup();
                return;
            default:
                PopupHolder popupHolder = (PopupHolder) this.target;
                popupHolder.anchorView.getViewTreeObserver().removeOnScrollChangedListener(popupHolder.scrollChangedListener);
                AttachStateListener attachStateListener = popupHolder.attachStateListener;
                popupHolder.anchorView.removeOnAttachStateChangeListener(attachStateListener);
                PopupWindow.OnDismissListener onDismissListener = popupHolder.dismissListener;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                    return;
                }
                return;
        }
    }
}
