/*
 * Tracks whether the app's activities are in the foreground, using a delayed task to tell a brief
 * pause from leaving the app. A pause sets inBackground and posts a fresh DeferredTask on the main
 * handler 500 ms later, replacing any pending one. A resume cancels that task. The first resume
 * stamps lastResumeMillis and calls the parent listener's onForeground.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so the value is shared by every tracker. Only the first constructor sets it while it
     * is still null.
     */
    public static Double lastResumeMillis;
    public final AppStateMonitor parent;
    public DeferredTask pendingPauseTask;
    public final TrackerConfig settings;
    public boolean inBackground = true;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean wasResumed = false;

    public ForegroundTracker(AppStateMonitor parent, TrackerConfig settings) {
        this.parent = parent;
        this.settings = settings;
        if (lastResumeMillis == null) {
            lastResumeMillis = Double.valueOf(System.currentTimeMillis());
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.inBackground = true;
        DeferredTask deferredTask = this.pendingPauseTask;
        Handler handler = this.mainHandler;
        if (deferredTask != null) {
            handler.removeCallbacks(deferredTask);
        }
        // Example: if a pause is followed by a resume within 500 ms, the resume removes the posted
        // task before it runs.
        handler.postDelayed(this.pendingPauseTask = new DeferredTask(this, 22), 500L);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        new WeakReference(activity);
        this.inBackground = false;
        boolean previouslyResumed = this.wasResumed;
        this.wasResumed = true;
        DeferredTask deferredTask = this.pendingPauseTask;
        if (deferredTask != null) {
            this.mainHandler.removeCallbacks(deferredTask);
        }
        // This class never sets wasResumed back to false, so each tracker calls onForeground at
        // most once.
        if (!previouslyResumed) {
            lastResumeMillis = Double.valueOf(System.currentTimeMillis());
            this.parent.listener.onForeground();
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
