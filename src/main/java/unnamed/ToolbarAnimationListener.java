/*
 * Ends an action bar container animation for its ActionBarController. Mode 0 finishes a hide, and
 * any other mode finishes a show. Both modes clear the controller's animator reference so a new
 * animation can start.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ToolbarAnimationListener extends AppUtils {
    public final int mode;
    public final ActionBarController owner;

    public ToolbarAnimationListener(ActionBarController actionBarController, int i) {
        super();
        this.mode = i;
        this.owner = actionBarController;
    }

    @Override
    public final void onAnimationEnd(View view) {
        View view2;
        ActionBarController actionBarController = this.owner;
        switch (this.mode) {
            case 0:
                // With the overlay on, the overlay view and container are moved back to zero
                // translation so that a later show starts from the normal position.
                if (actionBarController.overlayEnabled && (view2 = actionBarController.overlayView) != null) {
                    view2.setTranslationY(0.0f);
                    actionBarController.actionBarContainer.setTranslationY(0.0f);
                }
                // The value 8 is View.GONE, so the container takes no space once the hide
                // finishes.
                actionBarController.actionBarContainer.setVisibility(8);
                actionBarController.actionBarContainer.setTransitioning(false);
                actionBarController.animator = null;
                DeviceInfo3 deviceInfo3 = actionBarController.animatorSet;
                if (deviceInfo3 != null) {
                    // Any pending animator set is cancelled with its callback, and both references
                    // are cleared so they are not reused.
                    deviceInfo3.cancel(actionBarController.animatorCallback);
                    actionBarController.animatorCallback = null;
                    actionBarController.animatorSet = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = actionBarController.overlayLayout;
                if (actionBarOverlayLayout != null) {
                    WeakHashMap weakHashMap = ViewTags.tags;
                    // Once the bar is gone, the overlay layout is asked to apply window insets
                    // again.
                    WindowInsetsHelper.requestInsets(actionBarOverlayLayout);
                    return;
                }
                return;
            default:
                // After a show, only the animator reference is cleared and the container's layout
                // is requested.
                actionBarController.animator = null;
                actionBarController.actionBarContainer.requestLayout();
                return;
        }
    }
}
