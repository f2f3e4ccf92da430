package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Per-view values kept beside the views (as ViewCompat keeps its per-view animators): weak keys,
 * so an entry goes with its view. The screens read the map before installing view listeners.
 */
public abstract class ViewTags {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();
}
