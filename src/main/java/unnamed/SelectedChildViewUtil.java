/*
 * Static pass-throughs to AbsListView's isSelectedChildViewEnabled and
 * setSelectedChildViewEnabled, each acting on the list view given.
 */
package unnamed;

import android.widget.AbsListView;

public abstract class SelectedChildViewUtil {
    public static boolean isSelectedChildViewEnabled(AbsListView absListView) {
        return absListView.isSelectedChildViewEnabled();
    }

    public static void setSelectedChildViewEnabled(AbsListView absListView, boolean enabled) {
        absListView.setSelectedChildViewEnabled(enabled);
    }
}
