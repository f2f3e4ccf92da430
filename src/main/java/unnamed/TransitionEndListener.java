/*
 * When a transition ends, it is removed from the list kept for its scene's root view, and the
 * listener unregisters itself so it runs only once.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Removes a finished transition from the transitions running on the scene root.
 */
public final class TransitionEndListener extends TransitionListener {

    /**
     * Its root view is the key under which runningTransitions keeps the list.
     */
    public final Scene host;
    public final ArrayMapStore runningTransitions;

    public TransitionEndListener(Scene host, ArrayMapStore runningTransitions) {
        this.host = host;
        this.runningTransitions = runningTransitions;
    }

    @Override
    public final void onTransitionEnd(AnimatorSet2 transition) {
        ViewGroup sceneRoot = host.sceneRoot;
        ((ArrayList) runningTransitions.get(sceneRoot)).remove(transition);
        transition.removeListener(this);
    }
}
