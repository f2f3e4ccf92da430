/*
 * Base for a transition effect that is run on a container through start and end, with public
 * cancel and pending flags. The back-gesture hooks only check their arguments for null, and
 * isSpecialEffectsFragment is true only for androidx.fragment.app.e instances.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class FragmentTransitionOperation {
    public boolean isCanceled;
    public boolean isPending;

    public abstract void end(ViewGroup container);

    public boolean isSpecialEffectsFragment() {
        return this instanceof androidx.fragment.app.e;
    }

    public void onBackCancelled(ViewGroup container) {
        Preconditions2.checkNotNull(container, "container");
    }

    public void onBackProgressed(D9 backEvent, ViewGroup container) {
        Preconditions2.checkNotNull(backEvent, "backEvent");
        Preconditions2.checkNotNull(container, "container");
    }

    public abstract void start(ViewGroup container);
}
