package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Views that take part in shared-element transitions, held weakly so a finished screen's views
 * can be collected.
 */
public final class ViewRegistry {
    public static final WeakHashMap<View, Object> views = new WeakHashMap<>();

    private ViewRegistry() {
    }
}
