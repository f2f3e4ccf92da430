package unnamed;

import android.content.Intent;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.os.Bundle;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.SparseArray;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.PlatformServiceClient;
import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;
import com.ui.post_calender.IndustryPreferenceActivity;
import com.ui.post_calender.IndustryPreferenceActivityTab;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One callback object for many interfaces; switchingField picks the branch in the methods that
 * switch on it, and target and argument are cast to whatever that branch expects, so they must be
 * built with matching types or a ClassCastException follows.
 */
public final class CompositeListener implements ViewIndexingTrigger.OnShakeListener, Continuation, CompleterResolver,
        IterationFinishedListener, ListenerEvent, OnCompleteListener, PlatformServiceClient.CompletedListener,
        Response.Listener, ObjectConsumer, FileDownloadTask.Callback, Response.ErrorListener,
        SynchronizationGuard.CriticalSection {

    /**
     * Read by onErrorResponse (13), onResponse (9, 10), then (1, 2), resolve (4) and execute (16);
     * any other value takes each switch's default branch.
     */
    public final int switchingField;
    public final Object target;
    public final Object argument;

    public CompositeListener(int i, Object obj, Object obj2) {
        this.switchingField = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * 18 matches no listed case, so resolve takes its default branch and runs the function on this
     * executor.
     */
    public CompositeListener(Executor executor, TaskFunction function) {
        this.switchingField = 18;
        this.target = executor;
        this.argument = (TaskBlock) function;
    }

    /**
     * Syncs sessions for each flagged event, then reports DRM type, errors, track formats, network
     * type and playback state, and finally ends all sessions if flag 1028 is set.
     */
    @Override
    public void onIterationFinished(Object obj, EventFlags events) {
        AnalyticsEventCollector collector = (AnalyticsEventCollector) this.target;
        PlayerApi player = (PlayerApi) this.argument;
        PlaybackStatsTracker statsTracker = (PlaybackStatsTracker) obj;

        SparseArray sparseArray = collector.eventTimes;
        // Copies the event time of every flagged event into a local array; getClass() throws a
        // NullPointerException if the collector holds no time for a flagged event, so each flag
        // needs a matching entry.
        SparseArray sparseArray2 = new SparseArray(events.flags.size());
        for (int i = 0; i < events.flags.size(); i++) {
            int eventType = events.flagAt(i);
            PlaybackEventTime playbackEventTime = (PlaybackEventTime) sparseArray.get(eventType);
            playbackEventTime.getClass();
            sparseArray2.append(eventType, playbackEventTime);
        }
        statsTracker.getClass();

        // With no flags set, nothing after this point runs, so network type and playback state are
        // not refreshed on such a pass.
        if (events.flags.size() == 0) {
            return;
        }
        for (int i2 = 0; i2 < events.flags.size(); i2++) {
            int eventType = events.flagAt(i2);
            PlaybackEventTime playbackEventTime2 = (PlaybackEventTime) sparseArray2.get(eventType);
            playbackEventTime2.getClass();
            if (eventType == 0) {
                SessionRegistry playbackSessionManager = statsTracker.sessionManager;
                synchronized (playbackSessionManager) {
                    playbackSessionManager.listener.getClass();
                    // The old timeline is kept so each session can be resolved from it onto the
                    // timeline this event carries.
                    PlaybackTimeline previousTimeline = playbackSessionManager.currentTimeline;
                    playbackSessionManager.currentTimeline = playbackEventTime2.timeline;
                    Iterator sessionIterator = playbackSessionManager.sessions.values().iterator();
                    while (sessionIterator.hasNext()) {
                        PlaybackSession session = (PlaybackSession) sessionIterator.next();
                        // A session survives only if it maps onto the new timeline and has not
                        // finished at this event time; removal goes through the iterator so the
                        // map can shrink while it is walked.
                        if (session.tryResolvingToNewTimeline(previousTimeline, playbackSessionManager.currentTimeline)
                                && !session.isFinishedAtEventTime(playbackEventTime2)) {
                            continue;
                        }
                        sessionIterator.remove();
                        // Only created sessions are reported; the current session is cleared
                        // before the listener hears that it finished.
                        if (session.isCreated) {
                            if (session.sessionId.equals(playbackSessionManager.currentSessionId)) {
                                playbackSessionManager.clearCurrentSession(session);
                            }
                            playbackSessionManager.listener.onSessionFinished(playbackEventTime2, session.sessionId);
                        }
                    }
                    // Runs after pruning so the current session is picked only from sessions still
                    // in the map.
                    playbackSessionManager.updateCurrentSession(playbackEventTime2);
                }
            } else if (eventType == 11) {
                SessionRegistry playbackSessionManager2 = statsTracker.sessionManager;
                int reason = statsTracker.discontinuityReason;
                synchronized (playbackSessionManager2) {
                    playbackSessionManager2.listener.getClass();
                    boolean isAutomaticTransition = reason == 0;
                    Iterator sessionIterator2 = playbackSessionManager2.sessions.values().iterator();
                    while (sessionIterator2.hasNext()) {
                        PlaybackSession session2 = (PlaybackSession) sessionIterator2.next();
                        // For this event, sessions are dropped only when finished at the event
                        // time; the timeline is left as it is.
                        if (session2.isFinishedAtEventTime(playbackEventTime2)) {
                            sessionIterator2.remove();
                            if (session2.isCreated) {
                                boolean isCurrentSession = session2.sessionId.equals(playbackSessionManager2.currentSessionId);
                                if (isAutomaticTransition && isCurrentSession) {
                                    boolean isActive = session2.isActive;
                                }
                                if (isCurrentSession) {
                                    playbackSessionManager2.clearCurrentSession(session2);
                                }
                                playbackSessionManager2.listener.onSessionFinished(playbackEventTime2, session2.sessionId);
                            }
                        }
                    }
                    playbackSessionManager2.updateCurrentSession(playbackEventTime2);
                }
            } else {
                // Every event type other than 0 and 11 only updates sessions and never removes
                // them here.
                statsTracker.sessionManager.updateSessions(playbackEventTime2);
            }
        }
        // One timestamp serves every event sent in this pass; with creationTimeMs 10000 and now
        // 12500, each event reports 2500 ms since creation.
        long now = SystemClock.elapsedRealtime();
        if (events.flags.get(0)) {
            PlaybackEventTime playbackEventTime3 = (PlaybackEventTime) sparseArray2.get(0);
            playbackEventTime3.getClass();
            if (statsTracker.metricsBuilder != null) {
                statsTracker.updatePlaybackState(playbackEventTime3.timeline, playbackEventTime3.mediaPeriodId);
            }
        }
        if (events.flags.get(2) && statsTracker.metricsBuilder != null) {
            // Takes the DRM data of the first selected track that carries any, across all groups
            // in order; the labelled break stops the outer loop at that match.
            Iterator groupIterator = ((PlayerImpl) player).getCurrentTracks().groups.iterator();
            DrmInitInfo drmInitData = null;
            groupLoop:
            while (true) {
                if (!groupIterator.hasNext()) {
                    break;
                }
                TrackGroupInfo trackGroup = (TrackGroupInfo) groupIterator.next();
                for (int i4 = 0; i4 < trackGroup.length; i4++) {
                    if (trackGroup.trackSelected[i4]) {
                        drmInitData = trackGroup.mediaTrackGroup.formats[i4].drmInitData;
                        if (drmInitData != null) {
                            break groupLoop;
                        }
                    }
                }
            }
            if (drmInitData != null) {
                PlaybackMetrics.Builder builder = (PlaybackMetrics.Builder) statsTracker.metricsBuilder;
                // Index into the scheme data until a known DRM scheme is found; reused as the DRM type afterwards.
                int drmType = 0;
                while (true) {
                    // The first scheme entry with a known UUID decides the type (Widevine 3,
                    // PlayReady 2, ClearKey 6); for schemes [unknown, PlayReady], index 0 is
                    // skipped and index 1 gives 2, and if no entry matches the loop ends with 1.
                    if (drmType < drmInitData.schemeDataCount) {
                        UUID uuid = drmInitData.schemeDatas[drmType].uuid;
                        if (!uuid.equals(DrmSchemes.WIDEVINE_UUID)) {
                            if (!uuid.equals(DrmSchemes.PLAYREADY_UUID)) {
                                if (uuid.equals(DrmSchemes.CLEARKEY_UUID)) {
                                    drmType = 6;
                                    break;
                                }
                                drmType++;
                            } else {
                                drmType = 2;
                                break;
                            }
                        } else {
                            drmType = 3;
                            break;
                        }
                    } else {
                        drmType = 1;
                        break;
                    }
                }
                // Only sent when some selected track carries DRM init data, and only while
                // metricsBuilder is set.
                MetricsApi.setDrmType(builder, drmType);
            }
        }
        // Counts passes that contain flag 1011, not how often it fired within one pass.
        if (events.flags.get(1011)) {
            statsTracker.sampleCount++;
        }
        // A pending error is turned into an error code and sub code, sent once, then cleared so a
        // later pass does not send it again.
        PlayerError pendingError = statsTracker.pendingPlayerError;
        if (pendingError != null) {

            // Only selects between 10 and 11 for content-type and parser errors below.
            boolean isManifestError = statsTracker.ioErrorType == 4;

            ErrorCodeInfo errorInfo;
            // Code 1001 is handled before the cause is read; every other error needs a non-null
            // cause, or getClass() below throws.
            if (pendingError.errorCode == 1001) {
                errorInfo = new ErrorCodeInfo(20, 0, 2);
            } else {
                int formatSupport = 0;
                int isRendererError = 0;
                // Renderer type and format support are only consulted when the cause is not an
                // IOException.
                if (pendingError instanceof RendererPlaybackError) {
                    RendererPlaybackError rendererError = (RendererPlaybackError) pendingError;
                    if (rendererError.type == 1) {
                        isRendererError = 1;
                    }
                    formatSupport = rendererError.rendererFormatSupport;
                }
                Throwable cause = pendingError.getCause();
                cause.getClass();
                // The IOException branch is checked first, so code 1002 is only recognised when
                // its cause is an IOException that matched none of the earlier subclasses.
                if (cause instanceof IOException) {
                    if (cause instanceof InvalidResponseCodeError) {
                        errorInfo = new ErrorCodeInfo(5, ((InvalidResponseCodeError) cause).responseCode, 2);
                    } else if ((cause instanceof InvalidContentTypeError) || (cause instanceof ParserError)) {
                        errorInfo = new ErrorCodeInfo(isManifestError ? 10 : 11, 0, 2);
                    } else if ((cause instanceof HttpSourceError) || (cause instanceof UdpSourceError)) {
                        // A network type of 1 from the monitor wins over whatever the nested cause
                        // says.
                        if (NetworkTypeMonitor.getInstance(statsTracker.context).getNetworkType() == 1) {
                            errorInfo = new ErrorCodeInfo(3, 0, 2);
                        } else if (cause.getCause() instanceof UnknownHostException) {
                            errorInfo = new ErrorCodeInfo(6, 0, 2);
                        } else if (cause.getCause() instanceof SocketTimeoutException) {
                            errorInfo = new ErrorCodeInfo(7, 0, 2);
                        } else if (cause instanceof HttpSourceError && ((HttpSourceError) cause).type == 1) {
                            errorInfo = new ErrorCodeInfo(4, 0, 2);
                        } else {
                            errorInfo = new ErrorCodeInfo(8, 0, 2);
                        }
                    } else if (pendingError.errorCode == 1002) {
                        errorInfo = new ErrorCodeInfo(21, 0, 2);
                    } else if (cause instanceof DrmSessionError) {
                        // A DrmSessionError must wrap a non-null cause, or getClass() throws.
                        Throwable drmCause = cause.getCause();
                        drmCause.getClass();
                        if (drmCause instanceof MediaDrm.MediaDrmStateException) {
                            int subErrorCode = MediaUtil.errorCodeFromDiagnosticsInfo(((MediaDrm.MediaDrmStateException) drmCause).getDiagnosticInfo());
                            int drmErrorCode = MediaUtil.errorCodeForMediaDrmError(subErrorCode);
                            // The nested ternary maps the converted code as 6002 to 24, 6003 to
                            // 28, 6004 to 25 and 6005 to 26, and anything else to 27; the sub code
                            // is the one parsed from the diagnostic info, not the converted one.
                            errorInfo = new ErrorCodeInfo(drmErrorCode != 6002 ? drmErrorCode != 6003 ? drmErrorCode != 6004 ? drmErrorCode != 6005 ? 27 : 26 : 25 : 28 : 24, subErrorCode, 2);
                        } else if (drmCause instanceof MediaDrmResetException) {
                            errorInfo = new ErrorCodeInfo(27, 0, 2);
                        } else if (drmCause instanceof NotProvisionedException) {
                            errorInfo = new ErrorCodeInfo(24, 0, 2);
                        } else if (drmCause instanceof DeniedByServerException) {
                            errorInfo = new ErrorCodeInfo(29, 0, 2);
                        } else if (drmCause instanceof UnsupportedDrmError) {
                            errorInfo = new ErrorCodeInfo(23, 0, 2);
                        } else if (drmCause instanceof DrmKeysExpiredError) {
                            errorInfo = new ErrorCodeInfo(28, 0, 2);
                        } else {
                            errorInfo = new ErrorCodeInfo(30, 0, 2);
                        }
                    } else if ((cause instanceof FileSourceError) && (cause.getCause() instanceof FileNotFoundException)) {
                        Throwable fileCause = cause.getCause();
                        fileCause.getClass();
                        Throwable rootCause = fileCause.getCause();
                        // Only an EACCES errno two levels down gives 32; any other
                        // FileNotFoundException gives 31.
                        if ((rootCause instanceof ErrnoException) && ((ErrnoException) rootCause).errno == OsConstants.EACCES) {
                            errorInfo = new ErrorCodeInfo(32, 0, 2);
                        } else {
                            errorInfo = new ErrorCodeInfo(31, 0, 2);
                        }
                    } else {
                        errorInfo = new ErrorCodeInfo(9, 0, 2);
                    }
                } else if (isRendererError != 0 && (formatSupport == 0 || formatSupport == 1)) {
                    errorInfo = new ErrorCodeInfo(35, 0, 2);
                } else if (isRendererError != 0 && formatSupport == 3) {
                    errorInfo = new ErrorCodeInfo(15, 0, 2);
                } else if (isRendererError != 0 && formatSupport == 2) {
                    errorInfo = new ErrorCodeInfo(23, 0, 2);
                } else if (cause instanceof DecoderInitError) {
                    int subErrorCode2 = MediaUtil.errorCodeFromDiagnosticsInfo(((DecoderInitError) cause).diagnosticInfo);
                    errorInfo = new ErrorCodeInfo(13, subErrorCode2, 2);
                } else if (cause instanceof DecoderError) {
                    errorInfo = new ErrorCodeInfo(14, ((DecoderError) cause).errorCode, 2);
                } else if (cause instanceof OutOfMemoryError) {
                    // Shares code 14 with DecoderError but always has sub code 0.
                    errorInfo = new ErrorCodeInfo(14, 0, 2);
                } else if (cause instanceof AudioTrackInitError) {
                    errorInfo = new ErrorCodeInfo(17, ((AudioTrackInitError) cause).audioTrackState, 2);
                } else if (cause instanceof AudioTrackWriteError) {
                    errorInfo = new ErrorCodeInfo(18, ((AudioTrackWriteError) cause).errorCode, 2);
                } else if (cause instanceof MediaCodec.CryptoException) {
                    int errorCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                    int drmErrorCode2 = MediaUtil.errorCodeForMediaDrmError(errorCode);
                    // Same mapping as the DRM state branch (6002 to 24, 6003 to 28, 6004 to 25,
                    // 6005 to 26, else 27), but the sub code here is the raw crypto error code.
                    errorInfo = new ErrorCodeInfo(drmErrorCode2 != 6002 ? drmErrorCode2 != 6003 ? drmErrorCode2 != 6004 ? drmErrorCode2 != 6005 ? 27 : 26 : 25 : 28 : 24, errorCode, 2);
                } else {
                    errorInfo = new ErrorCodeInfo(22, 0, 2);
                }
            }
            // hasPendingMetrics is set and the error cleared only after the event task has been
            // handed to the executor.
            PlaybackErrorEvent errorEvent = MetricsApi.newPlaybackErrorEventBuilder().setTimeSinceCreatedMillis(now - statsTracker.creationTimeMs).setErrorCode(errorInfo.errorCode).setSubErrorCode(errorInfo.subErrorCode).setException(pendingError).build();
            MetricsEventTask errorTask = new MetricsEventTask(4, statsTracker, errorEvent);
            statsTracker.executor.execute(errorTask);
            statsTracker.hasPendingMetrics = true;
            statsTracker.pendingPlayerError = null;
        }

        // Stays 2 only when the player reports state 2 while the tracker is still in 0, 2 or 12;
        // every other branch below overwrites it.
        int newPlaybackState = 2;

        if (events.flags.get(2)) {
            TrackList tracks = ((PlayerImpl) player).getCurrentTracks();
            boolean hasVideo = tracks.containsType(2);
            boolean hasAudio = tracks.containsType(1);
            boolean hasText = tracks.containsType(3);

            // Formats of missing track types are cleared only when at least one of video, audio or
            // text is present; with none present all three are left as they are.
            if (hasVideo || hasAudio || hasText) {
                if (!hasVideo && !Objects.equals(statsTracker.currentVideoFormat, null)) {
                    // The guard above has just found the field non-null, so isFirst is 0 on this
                    // path.
                    int isFirst = statsTracker.currentVideoFormat == null ? 1 : 0;
                    statsTracker.currentVideoFormat = null;
                    statsTracker.reportTrackChange(1, now, null, isFirst);
                }
                if (!hasAudio && !Objects.equals(statsTracker.currentAudioFormat, null)) {
                    int isFirst = statsTracker.currentAudioFormat == null ? 1 : 0;
                    statsTracker.currentAudioFormat = null;
                    statsTracker.reportTrackChange(0, now, null, isFirst);
                }
                if (!hasText && !Objects.equals(statsTracker.currentTextFormat, null)) {
                    int isFirst = statsTracker.currentTextFormat == null ? 1 : 0;
                    statsTracker.currentTextFormat = null;
                    statsTracker.reportTrackChange(2, now, null, isFirst);
                }
            }
        }
        // Pending formats are promoted only once their session is active; a video format with
        // height -1 stays pending and is checked again on a later pass.
        if (statsTracker.isActiveSession(statsTracker.pendingVideoFormat)) {
            TrackFormat format = (TrackFormat) statsTracker.pendingVideoFormat.format;
            if (format.height != -1) {
                if (!Objects.equals(statsTracker.currentVideoFormat, format)) {
                    int isFirst = statsTracker.currentVideoFormat == null ? 1 : 0;
                    statsTracker.currentVideoFormat = format;
                    statsTracker.reportTrackChange(1, now, format, isFirst);
                }
                // The pending slot is cleared even when the format equals the current one, so no
                // change is reported for it.
                statsTracker.pendingVideoFormat = null;
            }
        }
        if (statsTracker.isActiveSession(statsTracker.pendingAudioFormat)) {
            TrackFormat format2 = (TrackFormat) statsTracker.pendingAudioFormat.format;
            if (!Objects.equals(statsTracker.currentAudioFormat, format2)) {
                int isFirst = statsTracker.currentAudioFormat == null ? 1 : 0;
                statsTracker.currentAudioFormat = format2;
                statsTracker.reportTrackChange(0, now, format2, isFirst);
            }
            statsTracker.pendingAudioFormat = null;
        }
        if (statsTracker.isActiveSession(statsTracker.pendingTextFormat)) {
            TrackFormat format3 = (TrackFormat) statsTracker.pendingTextFormat.format;
            if (!Objects.equals(statsTracker.currentTextFormat, format3)) {
                int isFirst = statsTracker.currentTextFormat == null ? 1 : 0;
                statsTracker.currentTextFormat = format3;
                statsTracker.reportTrackChange(2, now, format3, isFirst);
            }
            statsTracker.pendingTextFormat = null;
        }

        int networkType;
        // Maps the monitor's network type to the metrics type, e.g. 1 becomes 9 and 10 becomes 7;
        // 6, 8 and any unlisted value become 1.
        switch (NetworkTypeMonitor.getInstance(statsTracker.context).getNetworkType()) {
            case 0:
                networkType = 0;
                break;
            case 1:
                networkType = 9;
                break;
            case 2:
                networkType = 2;
                break;
            case 3:
                networkType = 4;
                break;
            case 4:
                networkType = 5;
                break;
            case 5:
                networkType = 6;
                break;
            case 6:
            case 8:
            default:
                networkType = 1;
                break;
            case 7:
                networkType = 3;
                break;
            case 9:
                networkType = 8;
                break;
            case 10:
                networkType = 7;
                break;
        }
        // A network event is sent only when the mapped type differs from the last one sent.
        if (networkType != statsTracker.networkType) {
            statsTracker.networkType = networkType;
            NetworkEvent networkEvent = MetricsApi.newNetworkEventBuilder().setNetworkType(networkType).setTimeSinceCreatedMillis(now - statsTracker.creationTimeMs).build();
            MetricsEventTask networkTask = new MetricsEventTask(3, statsTracker, networkEvent);
            statsTracker.executor.execute(networkTask);
        }
        PlayerImpl playerImpl = (PlayerImpl) player;
        // The seeking flag survives only while the player stays in state 2.
        if (playerImpl.getPlaybackState() != 2) {
            statsTracker.isSeeking = false;
        }
        // Checked before each read of playbackInfo.
        playerImpl.verifyApplicationThread();
        // Cleared whenever the player holds no error, but set only on a pass that carries flag 10;
        // otherwise the previous value stands.
        if (playerImpl.playbackInfo.playbackError == null) {
            statsTracker.hasFatalError = false;
        } else if (events.flags.get(10)) {
            statsTracker.hasFatalError = true;
        }
        // Priority is seeking, then fatal error, then the player's own state.
        int playerState = playerImpl.getPlaybackState();
        if (statsTracker.isSeeking) {
            newPlaybackState = 5;
        } else if (statsTracker.hasFatalError) {
            newPlaybackState = 13;
        } else if (playerState == 4) {
            newPlaybackState = 11;
        } else if (playerState == 2) {
            int currentState = statsTracker.playbackState;
            // Player state 2 maps to 7, 10 or 6 only after the tracker has left 0, 2 and 12.
            if (currentState != 0 && currentState != 2 && currentState != 12) {
                if (!playerImpl.getPlayWhenReady()) {
                    newPlaybackState = 7;
                } else {
                    playerImpl.verifyApplicationThread();
                    if (playerImpl.playbackInfo.playbackSuppressionReason != 0) {
                        newPlaybackState = 10;
                    } else {
                        newPlaybackState = 6;
                    }
                }
            }
        } else if (playerState == 3) {
            if (!playerImpl.getPlayWhenReady()) {
                newPlaybackState = 4;
            } else {
                playerImpl.verifyApplicationThread();
                if (playerImpl.playbackInfo.playbackSuppressionReason != 0) {
                    newPlaybackState = 9;
                } else {
                    newPlaybackState = 3;
                }
            }
        } else if (playerState == 1 && statsTracker.playbackState != 0) {
            newPlaybackState = 12;
        } else {
            newPlaybackState = statsTracker.playbackState;
        }
        // A state event is sent only on a change, and marks metrics as pending.
        if (statsTracker.playbackState != newPlaybackState) {
            statsTracker.playbackState = newPlaybackState;
            statsTracker.hasPendingMetrics = true;
            PlaybackStateEvent playbackStateEvent = PlaybackStateApi.newPlaybackStateEventBuilder().setState(statsTracker.playbackState).setTimeSinceCreatedMillis(now - statsTracker.creationTimeMs).build();
            MetricsEventTask stateTask = new MetricsEventTask(6, statsTracker, playbackStateEvent);
            statsTracker.executor.execute(stateTask);
        }
        // Flag 1028 ends every session: the current one is cleared first, then the map is emptied
        // and each created session is reported if a listener is set.
        if (events.flags.get(1028)) {
            SessionRegistry sessionManager3 = statsTracker.sessionManager;
            PlaybackEventTime playbackEventTime4 = (PlaybackEventTime) sparseArray2.get(1028);
            playbackEventTime4.getClass();
            synchronized (sessionManager3) {
                String currentSessionId = sessionManager3.currentSessionId;
                if (currentSessionId != null) {
                    PlaybackSession session3 = (PlaybackSession) sessionManager3.sessions.get(currentSessionId);
                    session3.getClass();
                    sessionManager3.clearCurrentSession(session3);
                }
                Iterator sessionIterator3 = sessionManager3.sessions.values().iterator();
                while (sessionIterator3.hasNext()) {
                    PlaybackSession session4 = (PlaybackSession) sessionIterator3.next();
                    sessionIterator3.remove();
                    if (session4.isCreated) {
                        PlaybackStatsTracker sessionListener = sessionManager3.listener;
                        if (sessionListener != null) {
                            sessionListener.onSessionFinished(playbackEventTime4, session4.sessionId);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void accept(Object obj) {
        MediaSourceListener listener = (MediaSourceListener) obj;
        MediaRequest mediaRequest = (MediaRequest) this.target;

        // Forwards the format change with the request's window index and media period.
        listener.onDownstreamFormatChanged(mediaRequest.windowIndex, mediaRequest.mediaPeriodId, (MediaLoadInfo) this.argument);
    }

    @Override
    public void onComplete(File file) {
        ModelManager.TaskHandler handler = (ModelManager.TaskHandler) this.target;
        ((ModelManager.TaskHandler.Companion) null).a(handler, (Model) this.argument, file);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Case 13 drives ObBgRemoverMainActivity and every other value the tab variant; both
        // branches follow the same rules.
        switch (this.switchingField) {
            case 13:
                ObBgRemoverMainActivity bgRemoverMainActivity = (ObBgRemoverMainActivity) this.target;
                // Both flags are set before branching, so every error path leaves the screen able
                // to start and retry unless a branch below clears them.
                bgRemoverMainActivity.canStart = true;
                bgRemoverMainActivity.isRetryPending = true;
                if (volleyError instanceof NoConnectionError) {
                    bgRemoverMainActivity.showError(bgRemoverMainActivity.getResources().getString(BgRemoverStrings.obBgRemoverErrorNoInternetConnectionText));
                    bgRemoverMainActivity.resetToStart();
                    return;
                } else if (volleyError instanceof ApiError) {
                    NavigationCallbacks analyticsListener = bgRemoverMainActivity.resultListener;
                    if (analyticsListener != null) {
                        AppUtils.logOpenEvent("ai_bg_remove_result_error", analyticsListener);
                    }
                    ApiError apiError = (ApiError) volleyError;
                    int userTokenStatus = apiError.getCode();
                    // 400 starts a guest login and blocks a new start until it completes.
                    if (userTokenStatus == 400) {
                        bgRemoverMainActivity.canStart = false;
                        bgRemoverMainActivity.loginAsGuest();
                        return;
                    } else if (userTokenStatus == 401) {
                        // 401 only stores a non-empty new token when the config instance exists;
                        // the screen is not reset.
                        String newToken = apiError.getErrCause();
                        AppLogger.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "Token Expired, new token received");
                        if (newToken != null && !newToken.isEmpty() && BgRemoverConfig.getInstance() != null) {
                            BgRemoverConfig.getInstance().authToken = newToken;
                            return;
                        }
                        return;
                    } else if (userTokenStatus != 413) {
                        bgRemoverMainActivity.showError(apiError.getMessage());
                        bgRemoverMainActivity.resetToStart();
                        return;
                    } else {
                        // 413 recompresses the file whose path is the argument and leaves no retry
                        // pending; the argument must be that path string.
                        bgRemoverMainActivity.changeOptLayouts(0);
                        bgRemoverMainActivity.resetProgress();
                        bgRemoverMainActivity.isRetryPending = false;
                        bgRemoverMainActivity.firstTimeOpened = false;
                        bgRemoverMainActivity.canStart = false;

                        String str = (String) this.argument;
                        bgRemoverMainActivity.compressImage(ImageFileHelper.getFile(str), ImageFileHelper.getFileSize(str), true);

                        return;
                    }
                } else {
                    bgRemoverMainActivity.showError(VolleyErrorHelper.getErrorMessage(volleyError));
                    bgRemoverMainActivity.resetToStart();
                    return;
                }
            default:
                ObBgRemoverMainActivityTab bgRemoverMainActivity2 = (ObBgRemoverMainActivityTab) this.target;
                bgRemoverMainActivity2.canStart = true;
                bgRemoverMainActivity2.isRetryPending = true;
                if (volleyError instanceof NoConnectionError) {
                    bgRemoverMainActivity2.showError(bgRemoverMainActivity2.getResources().getString(BgRemoverStrings.obBgRemoverErrorNoInternetConnectionText));
                    bgRemoverMainActivity2.resetToStart();
                    return;
                } else if (volleyError instanceof ApiError) {
                    NavigationCallbacks analyticsListener2 = bgRemoverMainActivity2.resultListener;
                    if (analyticsListener2 != null) {
                        AppUtils.logOpenEvent("ai_bg_remove_result_error", analyticsListener2);
                    }
                    ApiError apiError2 = (ApiError) volleyError;
                    int userTokenStatus2 = apiError2.getCode();
                    if (userTokenStatus2 == 400) {
                        bgRemoverMainActivity2.canStart = false;
                        bgRemoverMainActivity2.loginAsGuest();
                        return;
                    } else if (userTokenStatus2 == 401) {
                        String newToken2 = apiError2.getErrCause();
                        AppLogger.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "Token Expired, new token received");
                        if (newToken2 != null && !newToken2.isEmpty() && BgRemoverConfig.getInstance() != null) {
                            BgRemoverConfig.getInstance().authToken = newToken2;
                            return;
                        }
                        return;
                    } else if (userTokenStatus2 != 413) {
                        bgRemoverMainActivity2.showError(apiError2.getMessage());
                        bgRemoverMainActivity2.resetToStart();
                        return;
                    } else {
                        bgRemoverMainActivity2.changeOptLayouts(0);
                        bgRemoverMainActivity2.resetProgress();
                        bgRemoverMainActivity2.isRetryPending = false;
                        bgRemoverMainActivity2.firstTimeOpened = false;
                        bgRemoverMainActivity2.canStart = false;

                        String str2 = (String) this.argument;
                        bgRemoverMainActivity2.compressImage(ImageFileHelper.getFile(str2), ImageFileHelper.getFileSize(str2), true);

                        return;
                    }
                } else {
                    bgRemoverMainActivity2.showError(VolleyErrorHelper.getErrorMessage(volleyError));
                    bgRemoverMainActivity2.resetToStart();
                    return;
                }
        }
    }

    @Override
    public void onResponse(Object obj) {
        Object owner = this.target;
        Object pageValue = this.argument;
        // 9 drives IndustryPreferenceActivity, 10 the tab variant, and any other value hands the
        // response to the fragment.
        switch (this.switchingField) {
            case 9:

                IndustryListResponse industryListResponse = (IndustryListResponse) obj;

                int i = IndustryPreferenceActivity.BASE_VALUE;
                IndustryPreferenceActivity industryPreferenceActivity = (IndustryPreferenceActivity) owner;
                industryPreferenceActivity.stopLoadingIndicators();
                industryPreferenceActivity.removeLoadingItems();
                industryPreferenceActivity.hideErrorView();
                // When the context is gone or the data is null, only the loading and error views
                // are reset.
                if (ContextUtils.isContextAlive(industryPreferenceActivity.activity) && industryListResponse != null && industryListResponse.getData() != null) {
                    industryListResponse.getData().getClass();
                    List industryList = industryListResponse.getData().getIndustryList();
                    ArrayList<FeedItem> items = industryPreferenceActivity.items;
                    Integer page = (Integer) pageValue;
                    if (industryList != null && industryListResponse.getData().getIndustryList().size() > 0) {
                        industryPreferenceActivity.adapter.enabled = Boolean.FALSE;
                        int size = industryListResponse.getData().getIndustryList().size();
                        ArrayList<FeedItem> receivedItems = (ArrayList) industryListResponse.getData().getIndustryList();
                        ArrayList<FeedItem> newItems = new ArrayList<>();
                        // An empty list takes every received item as is; otherwise items with no
                        // id are dropped and ids already listed are skipped, e.g. listed ids {1,
                        // 2} and received {2, 3} add only 3.
                        if (items.size() == 0) {
                            newItems.clear();
                            newItems.addAll(receivedItems);
                        } else if (receivedItems != null && receivedItems.size() != 0) {
                            Iterator<FeedItem> receivedIterator = receivedItems.iterator();
                            while (receivedIterator.hasNext()) {
                                FeedItem feedItem = receivedIterator.next();
                                if (feedItem != null) {
                                    Integer industryId = feedItem.getIndustryId();
                                    if (industryId != null) {
                                        Iterator<FeedItem> existingIterator = items.iterator();
                                        boolean alreadyListed = false;
                                        while (existingIterator.hasNext()) {
                                            FeedItem tempItem = existingIterator.next();
                                            if (tempItem != null && tempItem.getIndustryId() != null && Objects.equals(tempItem.getIndustryId(), industryId)) {
                                                alreadyListed = true;
                                            }
                                        }
                                        // Images are preloaded only for items added through the
                                        // deduplication path.
                                        if (!alreadyListed) {
                                            newItems.add(feedItem);
                                            String imageUrl = feedItem.getImageUrl();
                                            if (imageUrl != null && !imageUrl.isEmpty() && industryPreferenceActivity.imageLoader != null) {
                                                industryPreferenceActivity.imageLoader.loadImage(imageUrl, new ImageLoadListener(5), new ImageResourceTarget(5), LoadPriority.NORMAL);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        ArrayList<FeedItem> itemsToAdd = new ArrayList<>(newItems);
                        // Page 1 with nothing new falls back to handleLoadResult instead of adding
                        // a marker item.
                        if (page.intValue() == 1) {
                            if (itemsToAdd.size() > 0) {
                                int addedCount = itemsToAdd.size();
                                items.addAll(itemsToAdd);
                                // Each page ends with one item of type -86.
                                items.add(new FeedItem(-86));
                                TemplateListAdapter templateListAdapter = industryPreferenceActivity.adapter;
                                templateListAdapter.notifyItemInserted(templateListAdapter.items.size());
                                industryPreferenceActivity.adapter.selectCurrentItem();
                            } else {
                                industryPreferenceActivity.handleLoadResult(page, industryListResponse.getData().getIsNextPage());
                            }
                        } else {
                            // On later pages the trailing -86 item is removed first, so only one
                            // stays at the end.
                            if (ListUtils.getFromEnd(1, items) != null && ((FeedItem) ListUtils.getFromEnd(1, items)).getItemType() != null && ((FeedItem) ListUtils.getFromEnd(1, items)).getItemType().intValue() == -86) {
                                int itemCount = items.size();
                                items.remove(itemCount - 1);
                            }
                            items.addAll(itemsToAdd);
                            items.add(new FeedItem(-86));
                            TemplateListAdapter templateListAdapter2 = industryPreferenceActivity.adapter;
                            templateListAdapter2.notifyItemInserted(templateListAdapter2.items.size());
                            industryPreferenceActivity.adapter.selectCurrentItem();
                        }
                        industryPreferenceActivity.scrollToSelectedIndustry();
                        industryPreferenceActivity.adapter.restoreAllItems();
                    } else {
                        industryPreferenceActivity.handleLoadResult(page, industryListResponse.getData().getIsNextPage());
                    }
                    if (industryListResponse.getData().getIsNextPage()) {
                        industryPreferenceActivity.adapter.layoutType = ListUtils.plus(1, page);
                        industryPreferenceActivity.adapter.expanded = Boolean.TRUE;
                    } else {
                        industryPreferenceActivity.adapter.expanded = Boolean.FALSE;
                        industryPreferenceActivity.stopLoadingIndicators();
                        industryPreferenceActivity.removeLoadingItems();
                        if (!industryPreferenceActivity.hasMoreItems) {
                            ArrayList extraItems = new ArrayList();
                            ImageListData pojoIndustryImageList = TypedHolder.getMainInstance().getPlainGson().fromJson(industryPreferenceActivity.bgImageRes, ImageListData.class);
                            if (pojoIndustryImageList != null && pojoIndustryImageList.getImageList() != null) {
                                pojoIndustryImageList.getImageList().size();
                            }
                            if (extraItems.size() > 0) {
                                items.addAll(extraItems);
                                TemplateListAdapter templateListAdapter3 = industryPreferenceActivity.adapter;
                                templateListAdapter3.notifyItemInserted(templateListAdapter3.items.size());
                                industryPreferenceActivity.hasMoreItems = true;
                            }
                        }
                        // Set on the last page whether or not extra items were added.
                        industryPreferenceActivity.hasMoreItems = true;
                        return;
                    }
                }
                return;
            case 10:

                IndustryListResponse industryListResponse2 = (IndustryListResponse) obj;

                int i2 = IndustryPreferenceActivityTab.defaultIndex;
                IndustryPreferenceActivityTab industryPreferenceActivityTab = (IndustryPreferenceActivityTab) owner;
                industryPreferenceActivityTab.stopLoadingFooter();
                industryPreferenceActivityTab.removeLoadingItems();
                industryPreferenceActivityTab.hideErrorView();
                if (ContextUtils.isContextAlive(industryPreferenceActivityTab.activity) && industryListResponse2 != null && industryListResponse2.getData() != null) {
                    industryListResponse2.getData().getClass();
                    List industryList2 = industryListResponse2.getData().getIndustryList();
                    ArrayList<FeedItem> items2 = industryPreferenceActivityTab.items;
                    Integer page2 = (Integer) pageValue;
                    if (industryList2 != null && industryListResponse2.getData().getIndustryList().size() > 0) {
                        industryPreferenceActivityTab.adapter.enabled = Boolean.FALSE;
                        int size6 = industryListResponse2.getData().getIndustryList().size();
                        ArrayList<FeedItem> receivedItems2 = (ArrayList) industryListResponse2.getData().getIndustryList();
                        ArrayList<FeedItem> newItems2 = new ArrayList<>();
                        if (items2.size() == 0) {
                            newItems2.clear();
                            newItems2.addAll(receivedItems2);
                        } else if (receivedItems2 != null && receivedItems2.size() != 0) {
                            Iterator<FeedItem> receivedIterator2 = receivedItems2.iterator();
                            while (receivedIterator2.hasNext()) {
                                FeedItem feedItem2 = receivedIterator2.next();
                                if (feedItem2 != null) {
                                    Integer industryId2 = feedItem2.getIndustryId();
                                    if (industryId2 != null) {
                                        Iterator<FeedItem> existingIterator2 = items2.iterator();
                                        boolean alreadyListed2 = false;
                                        while (existingIterator2.hasNext()) {
                                            FeedItem tempItem2 = existingIterator2.next();
                                            if (tempItem2 != null && tempItem2.getIndustryId() != null && Objects.equals(tempItem2.getIndustryId(), industryId2)) {
                                                alreadyListed2 = true;
                                            }
                                        }
                                        if (!alreadyListed2) {
                                            newItems2.add(feedItem2);
                                            String imageUrl2 = feedItem2.getImageUrl();
                                            if (imageUrl2 != null && !imageUrl2.isEmpty() && industryPreferenceActivityTab.imageLoader != null) {
                                                industryPreferenceActivityTab.imageLoader.loadImage(imageUrl2, new ImageLoadListener(6), new ImageResourceTarget(6), LoadPriority.NORMAL);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        ArrayList<FeedItem> itemsToAdd2 = new ArrayList<>(newItems2);
                        // Page 1 with nothing new falls back to handlePageResult instead of adding
                        // a marker item.
                        if (page2.intValue() == 1) {
                            if (itemsToAdd2.size() > 0) {
                                int addedCount2 = itemsToAdd2.size();
                                items2.addAll(itemsToAdd2);
                                items2.add(new FeedItem(-86));
                                TemplateListAdapter templateListAdapter4 = industryPreferenceActivityTab.adapter;
                                templateListAdapter4.notifyItemInserted(templateListAdapter4.items.size());
                                industryPreferenceActivityTab.adapter.selectCurrentItem();
                            } else {
                                industryPreferenceActivityTab.handlePageResult(page2, industryListResponse2.getData().getIsNextPage());
                            }
                        } else {
                            // On later pages the trailing -86 item is removed first, so only one
                            // stays at the end.
                            if (ListUtils.getFromEnd(1, items2) != null && ((FeedItem) ListUtils.getFromEnd(1, items2)).getItemType() != null && ((FeedItem) ListUtils.getFromEnd(1, items2)).getItemType().intValue() == -86) {
                                int itemCount2 = items2.size();
                                items2.remove(itemCount2 - 1);
                            }
                            items2.addAll(itemsToAdd2);
                            items2.add(new FeedItem(-86));
                            TemplateListAdapter templateListAdapter5 = industryPreferenceActivityTab.adapter;
                            templateListAdapter5.notifyItemInserted(templateListAdapter5.items.size());
                            industryPreferenceActivityTab.adapter.selectCurrentItem();
                        }
                        industryPreferenceActivityTab.scrollToSelectedItem();
                        industryPreferenceActivityTab.adapter.restoreAllItems();
                    } else {
                        industryPreferenceActivityTab.handlePageResult(page2, industryListResponse2.getData().getIsNextPage());
                    }
                    if (industryListResponse2.getData().getIsNextPage()) {
                        industryPreferenceActivityTab.adapter.layoutType = ListUtils.plus(1, page2);
                        industryPreferenceActivityTab.adapter.expanded = Boolean.TRUE;
                    } else {
                        industryPreferenceActivityTab.adapter.expanded = Boolean.FALSE;
                        industryPreferenceActivityTab.stopLoadingFooter();
                        industryPreferenceActivityTab.removeLoadingItems();
                        if (!industryPreferenceActivityTab.hasMoreItems) {
                            ArrayList extraItems2 = new ArrayList();
                            ImageListData pojoIndustryImageList2 = TypedHolder.getMainInstance().getPlainGson().fromJson(industryPreferenceActivityTab.bgImageRes, ImageListData.class);
                            if (pojoIndustryImageList2 != null && pojoIndustryImageList2.getImageList() != null) {
                                pojoIndustryImageList2.getImageList().size();
                            }
                            if (extraItems2.size() > 0) {
                                items2.addAll(extraItems2);
                                TemplateListAdapter templateListAdapter6 = industryPreferenceActivityTab.adapter;
                                templateListAdapter6.notifyItemInserted(templateListAdapter6.items.size());
                                industryPreferenceActivityTab.hasMoreItems = true;
                            }
                        }
                        industryPreferenceActivityTab.hasMoreItems = true;
                        return;
                    }
                }
                return;
            default:

                Integer page3 = (Integer) pageValue;
                IndustryListResponse industryListResponse3 = (IndustryListResponse) obj;
                IndustryPickerFragment.handleIndustryResponse((IndustryPickerFragment) owner, page3, industryListResponse3);
                return;
        }
    }

    @Override
    public void onShake() {
        FetchedAppSettings appSettings = (FetchedAppSettings) this.target;
        CodelessManager.b(appSettings, (String) this.argument);
    }

    @Override
    public Object then(Task task) {
        switch (this.switchingField) {
            case 1:
                return ConfigFetchHandler.c((ConfigFetchHandler) this.target, (Date) this.argument, task);
            case 2:
                return ConfigFetchHandler.d((ConfigFetchHandler) this.target, (HashMap) this.argument, task);
            default:
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) this.target, (Task) this.argument, task);
        }
    }

    @Override
    public Object resolve(FutureCompleter completer) {
        switch (this.switchingField) {
            case 4:
                CompletionSource completionSource = (CompletionSource) this.target;
                CompleterBridge completerBridge = new CompleterBridge(completer, completionSource);
                // Hooks the completer to the source's completion and returns the argument as the
                // resolve result.
                completionSource.invokeOnCompletion(true, new CompletionHandler(completerBridge, 1));
                return this.argument;
            default:
                // The flag is shared with the task and set by the listener once the completer's
                // future completes; with no future, it stays false.
                AtomicBoolean interruptedOrCancelled = new AtomicBoolean(false);
                SetFlagRunnable completeFlagSetter = new SetFlagRunnable(interruptedOrCancelled, 1);
                InlineExecutor directExecutor = InlineExecutor.INSTANCE;
                ListenableFuture listenableFuture = completer.future;
                if (listenableFuture != null) {
                    listenableFuture.addListener(completeFlagSetter, directExecutor);
                }
                CompleterTask completerTask = new CompleterTask(interruptedOrCancelled, completer, (TaskFunction) (TaskBlock) this.argument);
                ((Executor) this.target).execute(completerTask);
                return UnitResult.INSTANCE;
        }
    }

    @Override
    public void completed(Bundle bundle) {
        GetTokenLoginMethodHandler.a((GetTokenLoginMethodHandler) this.target, (LoginClient.Request) this.argument, bundle);
    }

    @Override
    public Object execute() {
        switch (this.switchingField) {
            case 16:
                return Uploader.e((Uploader) this.target, (Iterable) this.argument);
            default:
                return Uploader.h((Uploader) this.target, (HashMap) this.argument);
        }
    }

    @Override
    public void invoke(Object obj) {
        PlaybackStatsTracker statsTracker = (PlaybackStatsTracker) obj;
        statsTracker.getClass();
        PlaybackEventTime playbackEventTime = (PlaybackEventTime) this.target;
        PeriodId mediaPeriodId = playbackEventTime.mediaPeriodId;
        // Nothing is recorded for events with no media period.
        if (mediaPeriodId == null) {
            return;
        }
        MediaLoadInfo mediaLoad = (MediaLoadInfo) this.argument;
        TrackFormat format = mediaLoad.trackFormat;
        // The load must carry a format, or getClass() throws.
        format.getClass();
        mediaPeriodId.getClass();
        PlaybackTimeline timeline = playbackEventTime.timeline;
        String sessionId = statsTracker.sessionManager.getSessionForMediaPeriodId(timeline, mediaPeriodId);
        // Stored as pending; onIterationFinished promotes it once its session is active.
        PendingFormat pendingFormat = new PendingFormat(format, 14, sessionId, false);
        int trackType = mediaLoad.trackType;
        // Types 0 and 2 both fill the video slot; types other than 0 to 3 are ignored.
        if (trackType == 0 || trackType == 2) {
            statsTracker.pendingVideoFormat = pendingFormat;
        } else if (trackType == 1) {
            statsTracker.pendingAudioFormat = pendingFormat;
        } else if (trackType == 3) {
            statsTracker.pendingTextFormat = pendingFormat;
        }
    }

    @Override
    public void onComplete(Task task) {
        EnhancedIntentService.b((EnhancedIntentService) this.target, (Intent) this.argument, task);
    }
}
