/*
 * Static wrappers that each make a single Android platform or Material component call with fixed
 * arguments, so the caller supplies only the target object or options. The class holds no state
 * and, being abstract, cannot be instantiated directly. Each non-void method returns whatever the
 * wrapped platform call returns.
 */
package unnamed;

import android.adservices.common.AdSelectionSignals;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.EditText;
import android.window.SurfaceSyncGroup;

import com.google.android.material.search.SearchBar;

public abstract class CompatApi {

    public static AdSelectionSignals emptySelectionSignals() {
        // Builds the signals from the literal "{}", an empty JSON object.
        return AdSelectionSignals.fromString("{}");
    }

    public static ActivityOptions withBackgroundStartMode(ActivityOptions opts) {
        // Returns the setter's result, so callers can keep chaining option calls on it.
        return opts.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static BroadcastOptions withShareIdentity(BroadcastOptions opts) {
        return opts.setShareIdentityEnabled(true);
    }

    public static SurfaceSyncGroup newSurfaceSyncGroup() {
        // Creates a new group on each call, and every group built here carries the same fixed name
        // string.
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static void doNothing() {
    }

    public static void disableActivityTransition(Activity activity) {
        activity.overrideActivityTransition(1, 0, 0);
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle opts) {
        // Passing null as the receiver permission means receivers need no permission to get the
        // broadcast. The opts bundle is forwarded as the broadcast options.
        context.sendBroadcast(intent, null, opts);
    }

    public static void setSurfaceLifecycle(SurfaceView view) {
        view.setSurfaceLifecycle(2);
    }

    public static void enableHandwriting(EditText view) {
        view.setIsHandwritingDelegate(true);
    }

    public static void setHandwritingBoundsOffsets(SearchBar bar, float left, float right) {
        // Only the left and right offsets come from the caller; the top and bottom offsets are
        // fixed at zero.
        bar.setHandwritingBoundsOffsets(left, 0.0f, right, 0.0f);
    }
}
