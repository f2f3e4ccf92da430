/*
 * Every lifecycle callback gets an empty body that only rejects a null activity, so a subclass can
 * override just the callbacks it needs and keep the null check by calling super.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Preconditions2.checkNotNull(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Preconditions2.checkNotNull(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Preconditions2.checkNotNull(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Preconditions2.checkNotNull(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Preconditions2.checkNotNull(activity, "activity");
        // The saved-state bundle is checked as well, under the name outState, so a null bundle
        // fails here as a null activity does.
        Preconditions2.checkNotNull(bundle, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Preconditions2.checkNotNull(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Preconditions2.checkNotNull(activity, "activity");
    }
}
