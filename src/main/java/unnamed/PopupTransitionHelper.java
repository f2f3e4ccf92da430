/*
 * Static setters for a PopupWindow's enter and exit transitions. The window is not null-checked,
 * so a null target throws NullPointerException.
 */
package unnamed;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupTransitionHelper {
    public static void applyEnterTransition(PopupWindow target, Transition transition) {
        target.setEnterTransition(transition);
    }

    public static void applyExitTransition(PopupWindow target, Transition transition) {
        target.setExitTransition(transition);
    }
}
