package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.util.concurrent.CountDownLatch;

/**
 * One class serving several callback interfaces. kind is consulted only in execute() and then().
 * The other methods cast target straight to the type their interface needs, so it must match the
 * role the instance is registered in.
 */
public final class DelegatingCallback implements Continuation, TimedSampleConsumer, ResultConsumer, SynchronizationGuard.CriticalSection, CompletionCallback, ResultListener, androidx.activity.result.ActivityResultCallback,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public DelegatingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // unnamed.TimedSampleConsumer
    public void onStateChanged(long time, SampleData sampleData) {
        StreamUtils.consume(time, sampleData, ((UserDataListener) this.target).outputs);
    }

    @Override // unnamed.ResultConsumer
    public void accept(Object obj) {
        ((ImmutableList.Builder) this.target).add(obj);
    }

    @Override // unnamed.ResultListener
    public void onResult(Object obj) {
        ResultHandler.handleResult((ResultHandler) this.target);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Kinds 3, 4 and 5 are listed. Every other kind, 0 to 2 included, treats target as a
        // WorkInitializer.
        switch (this.kind) {
            case 3:
                return ((EventStore) this.target).cleanUp();
            case 4:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            case 5:
                return Uploader.c((Uploader) this.target);
            default:
                return WorkInitializer.a((WorkInitializer) this.target);
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // Only kind 0 treats target as a SessionReportingCoordinator. Every other kind casts it to
        // CountDownLatch.
        switch (this.kind) {
            case 0:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
            default:
                return Utils.a((CountDownLatch) this.target, task);
        }
    }

    @Override // unnamed.CompletionCallback
    public void onComplete() {
        ((CompletionTarget) this.target).complete();
    }

    /**
     * Kind 7: UserTrustFragment's pre-trial (sign-up) screen has closed; onboarding goes on to the
     * main screen whatever it returned.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        if (this.kind == 7) {
            ((UserTrustFragment) this.target).openMainActivity();
        }
    }

    /**
     * Kind 1: pull-to-refresh on SocialChannelListFragment reloads the channels through its host
     * (or ends the spinner when a load is already running).
     */
    @Override // SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        if (this.kind == 1) {
            ((SocialChannelListFragment) this.target).stopRefreshing();
        }
    }
}
