/*
 * Before each draw pass, asks the coordinator layout to re-run its child-view change handling
 * (type 0), and returns true so drawing continues.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CoordinatorLayout coordinator;

    public CoordinatorPreDrawListener(CoordinatorLayout coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public final boolean onPreDraw() {
        this.coordinator.onChildViewsChanged(0);
        return true;
    }
}
