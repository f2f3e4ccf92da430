package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.messaging.ImageDownload;
import com.skydoves.balloon.Balloon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One Runnable serving 29 callbacks, chosen by type. first and second are cast per case, so a
 * mismatched pair throws ClassCastException only when run. Any type above 28 runs the default
 * branch.
 */
public final class TaskRunnable6 implements Runnable {
    public final Object first;
    public final Object second;
    public final int type;

    public TaskRunnable6(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Fixed to type 18, storing view and rect in the order case 18 reads them.
     */
    public TaskRunnable6(ViewUtils viewUtils, View view, Rect rect) {
        this.type = 18;
        this.first = view;
        this.second = rect;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AccessTokenManager.c((AccessTokenManager) this.first, (AccessToken.AccessTokenRefreshCallback) this.second);
                return;
            case 1:
                QueueExecutor queueExecutor = (QueueExecutor) this.first;
                Runnable runnable = (Runnable) this.second;
                queueExecutor.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    queueExecutor.drainQueue();
                }
            case 2:
                AppEventQueue.d((AccessTokenAppIdPair) this.first, (AppEvent) this.second);
                return;
            case 3:
                AppEventQueue.a((AccessTokenAppIdPair) this.first, (SessionEventsState) this.second);
                return;
            case 4:
                AppEventsLoggerImpl.Companion.b((Context) this.first, (AppEventsLoggerImpl) this.second);
                return;
            case 5:
                ImageTypeReader.audioManager = (AudioManager) ((Context) this.first).getSystemService("audio");
                ((AudioReleasable) this.second).release();
                return;
            case 6:
                CompositeHandler compositeHandler = (CompositeHandler) this.first;
                LockObject lockObject = (LockObject) this.second;
                compositeHandler.getClass();
                // Empty block: acquiring the lock waits until any thread holding it has released
                // it.
                synchronized (lockObject) {
                }
                SurfaceCallbacks surfaceCallbacks = (SurfaceCallbacks) compositeHandler.extra;
                String utilInfo = ArrayUtils.INFO;
                PlaybackEventCollector collector = surfaceCallbacks.videoView.analyticsCollector;
                collector.sendEvent(collector.createEventTime(collector.queueTracker.playingPeriod), 1013, new ExtractorFactory(9));
                return;
            case 7:
                StatefulValue statefulValue = (StatefulValue) this.first;
                ConstantFunction constantFunction = (ConstantFunction) this.second;
                Object oldValue = statefulValue.currentValue;
                // The new value is stored before dispatch. The result is posted only while the
                // poster's looper thread is alive; otherwise it is dropped.
                Object newValue = statefulValue.currentValue = constantFunction.apply(oldValue);
                ResultDispatcher resultDispatcher = new ResultDispatcher(statefulValue, newValue, 1);
                MessagePoster messagePoster = (MessagePoster) statefulValue.poster;
                if (messagePoster.handler.getLooper().getThread().isAlive()) {
                    messagePoster.post(resultDispatcher);
                    break;
                }
                break;
            case 8:
                Balloon.n((Balloon) this.first, (View) this.second);
                return;
            case 9:
                Callables.a((Supplier) this.first, (Runnable) this.second);
                return;
            case 10:
                String uuid = ((UUID) this.second).toString();
                Preconditions2.checkNotNullExpressionValue(uuid, "id.toString()");
                CommonUtils.cancelWorkById((WorkController) this.first, uuid);
                return;
            case 11:
                CodelessLoggingEventListener.a((Bundle) this.second, (String) this.first);
                return;
            case 12:
                HostActivity.addObserverForBackInvoker((HostActivity) this.first, (OnBackPressedHelper) this.second);
                return;
            case 13:
                // Every emitter receives the same value, in list order.
                for (ValueEmitter valueEmitter : (List<ValueEmitter>) this.first) {
                    valueEmitter.emit(((ValueHolder) this.second).value);
                }
                return;
            case 14:
                CrashlyticsCore.h((CrashlyticsCore) this.first, (Map) this.second);
                return;
            case 15:
                CrashlyticsCore.c((CrashlyticsCore) this.first, (Throwable) this.second);
                return;
            case 16:
                CrashlyticsCore.d((CrashlyticsCore) this.first, (String) this.second);
                return;
            case 17:
                EventData eventData = (EventData) this.second;
                CompositeHandler compositeHandler2 = ((TargetHolder) ((DelegatingCallbacks) this.first).target).compositeHandler;
                Handler handler = (Handler) compositeHandler2.target;
                // With no handler set, the event is dropped.
                if (handler != null) {
                    handler.post(new EventRunnable(compositeHandler2, eventData, 9));
                    return;
                }
                return;
            case 18:
                ViewUtils.computeRect((Rect) this.second, (View) this.first);
                return;
            case 19:
                androidx.fragment.app.g controller = (androidx.fragment.app.g) this.first;
                Preconditions2.checkNotNullParameter(controller, "this$0");
                ViewGroup viewGroup = (ViewGroup) this.second;
                Preconditions2.checkNotNullParameter(viewGroup, "$container");
                for (EffectInfo effectInfo : (ArrayList<EffectInfo>) controller.c) {
                    androidx.fragment.app.F operation = effectInfo.operation;
                    View view = operation.c.getView();
                    // Operations whose fragment has no view are skipped.
                    if (view != null) {
                        operation.a.applyState(view, viewGroup);
                    }
                }
                return;
            case 20:
                ((PlayerHost) ((CustomTabsLauncher) this.first).player).listeners.onPlaybackParametersChanged((PlaybackSpeedParams) this.second);
                return;
            case 21:
                PlayerEngine player = (PlayerEngine) this.first;
                UserDataBuffer playbackUpdate = (UserDataBuffer) this.second;
                // Acknowledgements are subtracted as updates arrive. Only the update that brings
                // the count to zero is applied; earlier ones just record a pending discontinuity
                // and its reason, where the last reason wins.
                player.pendingOperationAcks -= playbackUpdate.acks;
                if (playbackUpdate.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = playbackUpdate.discontinuityReason;
                    player.hasPendingPositionDiscontinuity = true;
                }
                if (player.pendingOperationAcks == 0) {
                    MediaTimeline timeline = playbackUpdate.playbackInfo.timeline;
                    // When a non-empty timeline becomes empty, the masking index and position are
                    // reset to -1 and 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0;
                    }
                    if (!timeline.isEmpty()) {
                        List asList = Arrays.asList(((CompositeTimeline) timeline).timelines);
                        // There must be exactly one child timeline per media source holder, or
                        // checkState fails.
                        CommonUtils.checkState(asList.size() == player.mediaSourceHolders.size());
                        for (int i = 0; i < asList.size(); i++) {
                            ((PayloadHolder) player.mediaSourceHolders.get(i)).source = (MediaTimeline) asList.get(i);
                        }
                    }
                    // This value is kept when no discontinuity is reported.
                    long discontinuityPositionUs = -9223372036854775807L;
                    boolean positionDiscontinuity = player.hasPendingPositionDiscontinuity;
                    if (player.hasPendingPositionDiscontinuity) {
                        // A pending discontinuity counts only if the period changed or durationUs
                        // differs from the current positionUs.
                        if (!playbackUpdate.playbackInfo.periodId.equals(player.playbackInfo.periodId) || playbackUpdate.playbackInfo.durationUs != player.playbackInfo.positionUs) {
                            positionDiscontinuity = true;
                        } else {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            // Empty timelines and ad periods use the position as given. Otherwise
                            // the period's offset in the window is added; for example, 2000000 +
                            // 500000 = 2500000.
                            if (timeline.isEmpty() || playbackUpdate.playbackInfo.periodId.isAd()) {
                                discontinuityPositionUs = playbackUpdate.playbackInfo.durationUs;
                            } else {
                                PlaybackState playbackInfo = playbackUpdate.playbackInfo;
                                PeriodKey mediaPeriodId = playbackInfo.periodId;
                                long basePositionUs = playbackInfo.durationUs;
                                timeline.getPeriodByUid(mediaPeriodId.periodUid, player.period);
                                discontinuityPositionUs = basePositionUs + player.period.positionInWindowUs;
                            }
                        }
                    }
                    player.hasPendingPositionDiscontinuity = false;
                    player.updatePlaybackInfo(playbackUpdate.playbackInfo, 1, positionDiscontinuity, player.pendingDiscontinuityReason, discontinuityPositionUs, -1, false);
                    return;
                }
                return;
            case 22:
                this.first.getClass();
                MessageSender message = (MessageSender) this.second;
                try {
                    synchronized (message) {
                    }
                    try {
                        message.callback.handleMessage(message.messageType, message.payload);
                    } finally {
                        // The sender is signalled even if the callback throws. MediaPeriodWrapper
                        // is reported and then rethrown unchecked.
                        message.signal(true);
                    }
                    return;
                } catch (MediaPeriodWrapper e) {
                    Preconditions2.reportError("Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 23:
                FacebookSdk.d((Context) this.first, (String) this.second);
                return;
            case 24:
                FetchedAppSettingsManager.c((FetchedAppSettingsManager.FetchedAppSettingsCallback) this.first, (FetchedAppSettings) this.second);
                return;
            case 25:
                GraphRequest.Companion.a((ArrayList) this.first, (GraphRequestBatch) this.second);
                return;
            case 26:
                MyDesignFragment myDesignFragment = (MyDesignFragment) this.first;
                ArrayList arrayList = myDesignFragment.designList;
                ArrayList arrayList2 = (ArrayList) this.second;
                // A null or empty page leaves the list holding a single null entry and marks the
                // end as reached.
                if (arrayList2 == null || arrayList2.isEmpty()) {
                    if (arrayList != null) {
                        arrayList.clear();
                        arrayList.add((Object) null);
                        myDesignFragment.setLoadingVisible(false);
                    }
                    DesignAdapter designAdapter = myDesignFragment.adapter;
                    if (designAdapter != null) {
                        designAdapter.endReached = true;
                    }
                } else {
                    ArrayList arrayList3 = new ArrayList();
                    if (!arrayList2.isEmpty()) {
                        arrayList3.addAll(arrayList2);
                    }
                    if (arrayList != null) {
                        arrayList.clear();
                        if (!arrayList3.isEmpty()) {
                            // A null entry is placed ahead of the items whenever the page is
                            // non-empty.
                            arrayList.add((Object) null);
                        }
                        myDesignFragment.setLoadingVisible(false);
                        arrayList.addAll(arrayList3);
                        RecyclerView recyclerView = myDesignFragment.recyclerView;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    androidx.recyclerview.widget.RecyclerView.Adapter adapter = myDesignFragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // Pages hold 10 items: 7 items marks the end, while 10 allows another load.
                    if (arrayList2.size() < 10) {
                        DesignAdapter designAdapter2 = myDesignFragment.adapter;
                        if (designAdapter2 != null) {
                            designAdapter2.endReached = true;
                        }
                    } else {
                        DesignAdapter designAdapter3 = myDesignFragment.adapter;
                        if (designAdapter3 != null) {
                            designAdapter3.endReached = false;
                        }
                    }
                }
                myDesignFragment.updateEmptyState();
                DesignAdapter designAdapter4 = myDesignFragment.adapter;
                if (designAdapter4 != null) {
                    // isLoading is cleared on every path, so the next page request can start.
                    designAdapter4.isLoading = false;
                    return;
                }
                return;
            case 27:
                ImageDownload.d((ImageDownload) this.first, (TaskCompletionSource) this.second);
                return;
            case 28:
                JobInfoSchedulerService.a((JobInfoSchedulerService) this.first, (JobParameters) this.second);
                return;
            default:
                LoginButton.b((LoginButton) this.first, (FetchedAppSettings) this.second);
                return;
        }
    }
}
