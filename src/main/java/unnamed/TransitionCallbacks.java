/*
 * Animation listener whose type selects how target is read and what happens at the start and end.
 * Type 0 treats target as a PopupTask and works on its popup, type 1 treats it as an
 * ActivityDelegate, and any other type as a DeviceInfo3 whose owner is an ActivityDelegate. A
 * mismatched target throws ClassCastException. Every end branch removes this listener from the
 * delegate's animation and sets that field to null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class TransitionCallbacks extends AppUtils
{
    public final int type;
    public final Object target;

    public TransitionCallbacks(final Object target, final int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(final View view) {
        switch (this.type) {
            default: {
                // For any type other than 0 and 1, the view is set to GONE (8) and the popup is
                // dismissed if there is one; otherwise the parent view requests insets. Then
                // finishMode runs and the container requests insets in either case.
                final DeviceInfo3 callbackWrapper = (DeviceInfo3)this.target;
                ((ActivityDelegate)callbackWrapper.owner).view.setVisibility(8);
                final ActivityDelegate delegate = (ActivityDelegate)callbackWrapper.owner;
                final PopupWindow popupWindow = delegate.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                else if (delegate.view.getParent() instanceof View) {
                    final View parent = (View)delegate.view.getParent();
                    final WeakHashMap viewMap = ViewTags.viewMap;
                    WindowInsetsHelper.requestInsets(parent);
                }
                delegate.view.finishMode();
                delegate.animation.setListener(null);
                delegate.animation = null;
                final ViewGroup container = delegate.container;
                final WeakHashMap viewMap = ViewTags.viewMap;
                WindowInsetsHelper.requestInsets(container);
                break;
            }
            case 1: {
                // At the end of type 1, alpha is set to exactly 1.
                final ActivityDelegate delegate = (ActivityDelegate)this.target;
                delegate.view.setAlpha(1.0f);
                delegate.animation.setListener(null);
                delegate.animation = null;
                break;
            }
            case 0: {
                // The end of type 0 does the same on the popup's view and delegate.
                final PopupTask task = (PopupTask)this.target;
                task.popup.view.setAlpha(1.0f);
                final ActivityDelegate popupDelegate = task.popup;
                popupDelegate.animation.setListener(null);
                popupDelegate.animation = null;
                break;
            }
        }
    }

    @Override
    public void onAnimationStart() {
        // Types 0 and 1 make the view VISIBLE (0) when the animation starts, and only type 1 also
        // asks a parent view for insets. Other types do nothing at start.
        switch (this.type) {
            default: {
                break;
            }
            case 1: {
                final ActivityDelegate delegate = (ActivityDelegate)this.target;
                delegate.view.setVisibility(0);
                if (delegate.view.getParent() instanceof View) {
                    final View parent = (View)delegate.view.getParent();
                    final WeakHashMap viewMap = ViewTags.viewMap;
                    WindowInsetsHelper.requestInsets(parent);
                    break;
                }
                break;
            }
            case 0: {
                ((PopupTask)this.target).popup.view.setVisibility(0);
            }
        }
    }
}
