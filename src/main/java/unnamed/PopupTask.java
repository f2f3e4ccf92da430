/*
 * Runnable that performs one of two deferred ActivityDelegate jobs chosen by action: 0 rebuilds
 * the panel menus whose feature bits are marked, and any other value shows the action mode popup
 * and fades its view in when it can.
 */
package unnamed;

import android.view.View;

public final class PopupTask implements Runnable {
    public final int action;
    public final ActivityDelegate delegate;

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                final ActivityDelegate delegate = this.delegate;
                // Bit 0x1 maps to panel 0 and bit 0x1000 to panel 108; e.g. invalidatedFeatures
                // 0x1001 rebuilds both.
                if ((delegate.invalidatedFeatures & 0x1) != 0x0) {
                    delegate.invalidatePanelMenu(0);
                }
                if ((delegate.invalidatedFeatures & 0x1000) != 0x0) {
                    delegate.invalidatePanelMenu(108);
                }
                // Both are reset after the menus are rebuilt, so the next run starts with no
                // marked features.
                delegate.invalidatePosted = false;
                delegate.invalidatedFeatures = 0;
                return;
            }
            default: {
                ActivityDelegate activityDelegate = this.delegate;
                activityDelegate.actionModePopup.showAtLocation(activityDelegate.actionModeView, 55, 0, 0);
                ViewAnimation animation = activityDelegate.fadeAnimation;
                // Any fade still running is cancelled before a new one starts.
                if (animation != null) {
                    animation.cancel();
                }
                View view;
                // Animates only when the sub decor is installed, present and laid out; otherwise
                // the view is shown at once at full alpha.
                boolean animate = activityDelegate.subDecorInstalled && (view = activityDelegate.subDecor) != null && view.isLaidOut();
                if (animate) {
                    activityDelegate.actionModeView.setAlpha(0.0f);
                    final ViewAnimation fadeIn = ViewTags.animate(activityDelegate.actionModeView);
                    fadeIn.alpha(1.0f);
                    (activityDelegate.fadeAnimation = fadeIn).setListener(new TransitionCallbacks(this, 0));
                    return;
                }
                activityDelegate.actionModeView.setAlpha(1.0f);
                // 0 is View.VISIBLE.
                activityDelegate.actionModeView.setVisibility(0);
                return;
            }
        }
    }

    public PopupTask(final ActivityDelegate delegate, final int action) {
        this.action = action;
        this.delegate = delegate;
    }
}
