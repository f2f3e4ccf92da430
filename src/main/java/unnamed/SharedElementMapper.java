/*
 * Shared-element transition callback that, after the default mapping, points the first requested
 * name at the edit screen's sharedElementView. Kind 0 casts activity to EditActivity, and any
 * other kind casts it to EditActivityTab.
 */
package unnamed;

import android.app.SharedElementCallback;

import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;

import java.util.List;
import java.util.Map;

public final class SharedElementMapper extends SharedElementCallback {
    public final int kind;
    public final BaseActivity activity;

    public SharedElementMapper(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override // android.app.SharedElementCallback
    public final void onMapSharedElements(List names, Map sharedElements) {
        switch (this.kind) {
            case 0:
                super.onMapSharedElements(names, sharedElements);
                EditActivity activity = (EditActivity) this.activity;
                // Skipped when the screen is gone, the view is unset or no map was given. names
                // must hold at least one entry, since get(0) throws otherwise.
                if (EditActivity.isActivityAlive(activity) && activity.sharedElementView != null && sharedElements != null) {
                    sharedElements.put((String) names.get(0), activity.sharedElementView);
                    break;
                }
                break;
            default:
                super.onMapSharedElements(names, sharedElements);
                EditActivityTab activity2 = (EditActivityTab) this.activity;
                if (EditActivityTab.isActivityAlive(activity2) && activity2.sharedElementView != null && sharedElements != null) {
                    sharedElements.put((String) names.get(0), activity2.sharedElementView);
                    break;
                }
                break;
        }
    }
}
