/*
 * Rejects a null activity, then registers each newly created activity with ActivityRegistry. The
 * saved-state bundle is ignored.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCreationListener extends ActivityLifecycleAdapter {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        NullChecks.parameterNotNull(activity, "activity");
        int defaultFlag = ActivityFlags.DEFAULT_FLAG;
        ActivityRegistry.register(activity);
    }

}
