/*
 * Animation listener with two modes chosen by the constructor. Mode 0 serves a toolbar menu view:
 * it shows the view at start and, unless cancelled, applies the stored visibility at end. Mode 1
 * serves an AnimatorGroup: it forwards the group's start to the group listener once and counts
 * animation ends. When that count reaches the number of animators, it reports the end, resets its
 * own state and marks the group as not running.
 */
package unnamed;

import android.view.View;

public final class DualAnimatorListener extends AppUtils {
    public final int mode;
    public final Object target;
    /**
     * In mode 0 this is set by a cancel; in mode 1 it records that the start has already been
     * reported for the current run.
     */
    public boolean cancelled;
    /**
     * In mode 0 this holds the visibility to apply at end; in mode 1 it holds the number of
     * animations that have ended so far.
     */
    public int counter;

    public DualAnimatorListener(AnimatorGroup animatorSet) {

        super();
        this.mode = 1;
        this.target = animatorSet;
        this.cancelled = false;
        this.counter = 0;
    }

    public DualAnimatorListener(ToolbarMenuState toolbarMenuState, int visibleDuringTransition) {

        super();
        this.mode = 0;
        this.target = toolbarMenuState;
        this.counter = visibleDuringTransition;
        this.cancelled = false;
    }

    @Override
    public final void onAnimationEnd(View view) {
        switch (this.mode) {
            case 0:
                if (!this.cancelled) {
                    ToolbarMenuState state = (ToolbarMenuState) this.target;
                    state.view.setVisibility(this.counter);
                }
                return;
            default:
                int i = this.counter + 1;

                this.counter = i;
                AnimatorGroup animatorSet = (AnimatorGroup) this.target;
                // Notify once every animation of the group has ended
                if (i == animatorSet.animators.size()) {
                    ViewAnimationListener listener = animatorSet.listener;

                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    // Example: with three animators, the third end brings counter to 3, fires the
                    // listener and resets both fields so the group can run again.
                    this.counter = 0;
                    this.cancelled = false;
                    animatorSet.running = false;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart() {
        switch (this.mode) {
            case 0:
                ToolbarMenuState toolbarMenuState = (ToolbarMenuState) this.target;
                toolbarMenuState.view.setVisibility(View.VISIBLE);
                return;
            default:
                // Several animators start together, and this flag ensures the group listener hears
                // about the start only once per run.
                if (!this.cancelled) {
                    this.cancelled = true;
                    ViewAnimationListener listener = ((AnimatorGroup) this.target).listener;

                    if (listener != null) {
                        listener.onAnimationStart(null);
                    }
                }
                return;
        }
    }

    @Override
    public void onAnimationCancel() {
        // A cancel matters only in mode 0, where it stops the end visibility from being applied;
        // mode 1 ignores cancels.
        switch (this.mode) {
            case 0:
                this.cancelled = true;
                return;
            default:
        }
    }
}
