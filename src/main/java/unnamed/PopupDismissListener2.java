/*
 * Removes the given global layout listener from the popup anchor's view tree when the popup is
 * dismissed, so the listener stops firing once the popup is gone.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    public final AnchoredPopup popup;
    public final AnimationHolder layoutListener;

    public PopupDismissListener2(AnchoredPopup popup, AnimationHolder layoutListener) {
        this.popup = popup;
        this.layoutListener = layoutListener;
    }

    @Override
    public void onDismiss() {
        ViewTreeObserver obs = this.popup.anchorView.getViewTreeObserver();
        // Nothing is removed when the anchor view has no tree observer.
        if (obs != null) {
            obs.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
