package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout with the parent's context; the view is attached to root when one is given.
 */
public final class ViewInflateUtils {
    private ViewInflateUtils() {
    }

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root);
    }
}
