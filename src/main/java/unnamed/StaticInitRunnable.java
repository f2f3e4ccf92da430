package unnamed;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.NativeProtocol;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

/**
 * Runs one fixed library call chosen by taskId, so a single Runnable class covers many deferred
 * tasks.
 */
public final class StaticInitRunnable implements Runnable {
    public final int taskId;

    /**
     * The id is fixed here. The chosen call runs on whichever thread executes run().
     */
    public StaticInitRunnable(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void run() {
        // Every case breaks, so case order is irrelevant. Id 16 does nothing. Any id not listed,
        // including negatives, falls to UserDataStore.c().
        switch (taskId) {
            case 17:
                SuggestedEventsManager.a();
                break;
            case 1:
                ActivityLifecycleTracker.e();
                break;
            case 2:
                ActivityLifecycleTracker.a();
                break;
            case 15:
                NativeProtocol.a();
                break;
            case 14:
                ModelManager.a();
                break;
            case 13:
                ModelManager.b();
                break;
            case 12:
                ModelManager.c();
                break;
            case 11:
                MetadataIndexer.a();
                break;
            case 7:
                AppEventsLoggerImpl.Companion.a();
                break;
            case 5:
                AppEventQueue.f();
                break;
            case 6:
                AppEventQueue.c();
                break;
            case 9:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                break;
            case 10:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                break;
            case 4:
                AnalyticsUserIDStore.a();
                break;
            case 16:
                break;
            default:
                UserDataStore.c();
                break;
            case 0:
                ANRDetector.a();
                break;
            case 8:
                CrashlyticsWorker.c();
                break;
            case 3:
                AlarmManagerSchedulerBroadcastReceiver.a();
                break;
        }
    }
}
