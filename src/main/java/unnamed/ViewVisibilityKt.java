/*
 * Maps an Android View's visibility to a VisibilityState, treating a visible but fully transparent
 * view as INVISIBLE.
 */
package unnamed;

import android.view.View;

public final class ViewVisibilityKt {
    public static VisibilityState viewToVisibilityState(View view) {
        Preconditions2.checkNotNull(view, "<this>");
        VisibilityState state;
        // For example, alpha 0 with VISIBLE gives INVISIBLE, while alpha 0.5 with GONE gives GONE.
        if (view.getAlpha() == 0.0F && view.getVisibility() == 0) {
            state = VisibilityState.INVISIBLE;
        } else {
            state = visibilityToState(view.getVisibility());
        }

        return state;
    }

    public static VisibilityState visibilityToState(int visibility) {
        VisibilityState state;
        // Cases 0, 4 and 8 are View.VISIBLE, INVISIBLE and GONE; any other value throws
        // IllegalArgumentException.
        switch(visibility) {
            case 0:
                state = VisibilityState.VISIBLE;
                break;
            case 4:
                state = VisibilityState.INVISIBLE;
                break;
            case 8:
                state = VisibilityState.GONE;
                break;
            default:
                throw new IllegalArgumentException(ListUtils.buildMessage(visibility, "Unknown visibility "));
        }

        return state;
    }
}
