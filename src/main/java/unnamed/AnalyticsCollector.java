/*
 * Builds an event-time snapshot for each player and media-source callback and posts the callback
 * to listeners through a dispatcher, keyed by an integer event flag. setPlayer must run before any
 * callback, because every event-time path null-checks player and casts it to MetricsOwner.
 * generateEventTime looks the event's media period up in the tracker's period map, or falls back
 * to the player's current window. createEventTime then records the elapsed realtime, the event's
 * own timeline, window and position, and the player's current timeline, window and position.
 * sendEvent keeps the latest snapshot per flag in eventTimes before posting, and timeline and
 * discontinuity callbacks refresh the tracker's fallbackPeriod first.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.common.MediaMetadata;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.common.Timeline.Period;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.Timeline;

/**
 * Records an event time for each player and media source event and forwards the event to the
 * registered listeners.
 */
public final class AnalyticsCollector
        implements Observable, FieldHandler, AnalyticsListener {

    /**
     * Scratch Period, shared with the tracker and reused by getPeriodByUid lookups in
     * generateEventTime.
     */
    public final Period period;
    /**
     * Scratch window that createEventTime fills when it reads the default position of a window
     * that is not the player's current one.
     */
    public final Window2 window;

    public final HandlerFactory clock;

    /**
     * Maps each event flag to the last event time sent with it; a later event with the same flag
     * overwrites the entry.
     */
    public final SparseArray eventTimes;

    /**
     * Supplies fallbackPeriod for getCurrentPlaybackEventTime and pendingPeriod for
     * getLastPlayingEventTime. Its periodsByKey maps a period id to the Timeline that holds it.
     */
    public final PeriodOverrides mediaPeriodQueueTracker;

    /**
     * setPlayer replaces this with a dispatcher bound to the player's looper that keeps the same
     * listener set.
     */
    public ListenerDispatcher listeners;
    public MessagePoster handler;
    /**
     * onPositionDiscontinuity clears this when the reason is 1.
     */
    public boolean isSeeking;

    /**
     * Null until setPlayer runs. Every read casts it to MetricsOwner, so the player must also be a
     * MetricsOwner.
     */
    public Player player;

    public AnalyticsCollector(HandlerFactory clock) {
        // The getClass call throws NullPointerException on a null clock before the clock is
        // stored.
        clock.getClass();
        this.clock = clock;

        // Listeners start on the calling thread's looper, or on the main looper if that thread has
        // none; setPlayer later rebinds them.
        Looper myLooper = Looper.myLooper();
        String str = ArrayUtils.value;
        if (myLooper == null) {
            myLooper = Looper.getMainLooper();
        }

        EventCallback event = new EventCallback(22);
        this.listeners = new ListenerDispatcher(myLooper, clock, event);
        this.period = new Period();
        this.window = new Window2();
        this.mediaPeriodQueueTracker = new PeriodOverrides(this.period);
        this.eventTimes = new SparseArray<>();
    }

    public final PlaybackEventTime getCurrentPlaybackEventTime() {
        return generateEventTime(mediaPeriodQueueTracker.fallbackPeriod);
    }

    /**
     * A non-null id found in periodsByKey gives an event on that stored timeline, at the window
     * index that getPeriodByUid maps the id's periodUid to. Otherwise the id is dropped and the
     * player's current timeline and window are used.
     */
    public final PlaybackEventTime generateEventTime(MediaPeriodId mediaPeriodId) {
        Timeline applyAds = null;
        // Throws NullPointerException here if setPlayer has not yet supplied a player.
        this.player.getClass();

        if (mediaPeriodId != null) {
            applyAds = (Timeline) mediaPeriodQueueTracker.periodsByKey.get(mediaPeriodId);
        }

        if (mediaPeriodId != null && applyAds != null) {

            return createEventTime(
                    applyAds, applyAds.getPeriodByUid(mediaPeriodId.periodUid, this.period).windowIndex, mediaPeriodId);
        } else {
            int windowIndex = ((MetricsOwner) this.player).getCurrentWindowIndex();
            Timeline currentTimeline = ((MetricsOwner) this.player).getCurrentTimeline();
            // A window index past the timeline's end, e.g. index 3 with 2 windows, swaps in
            // Timeline.EMPTY, so createEventTime records position 0 and no period.
            if (windowIndex >= currentTimeline.getWindowCount()) {
                currentTimeline = Timeline.EMPTY;
            }
            return createEventTime(currentTimeline, windowIndex, null);
        }
    }

    /**
     * The caller supplies the window index. A known period id delegates to generateEventTime. An
     * unknown id pairs the given window with Timeline.EMPTY, so createEventTime then drops the id.
     * No id uses the player's current timeline when the index fits in it.
     */
    public final PlaybackEventTime generateEventTimeForWindow(int windowIndex, MediaPeriodId mediaPeriodId) {
        this.player.getClass();
        if (mediaPeriodId != null) {
            if (mediaPeriodQueueTracker.periodsByKey.get(mediaPeriodId) != null) {
                return generateEventTime(mediaPeriodId);
            } else {
                return createEventTime(Timeline.EMPTY, windowIndex, mediaPeriodId);
            }
        } else {
            Timeline currentTimeline = ((MetricsOwner) this.player).getCurrentTimeline();
            if (windowIndex >= currentTimeline.getWindowCount()) {
                currentTimeline = Timeline.EMPTY;
            }
            return createEventTime(currentTimeline, windowIndex, null);
        }
    }

    /**
     * Uses the tracker's pending period. Output-related callbacks (suppression, surface size,
     * playback parameters, audio session) take their event time from here.
     */
    public final PlaybackEventTime getLastPlayingEventTime() {
        return generateEventTime(mediaPeriodQueueTracker.pendingPeriod);
    }

    @Override
    public final void onTimelineChanged(int playbackInfo) {
        Player player = this.player;
        player.getClass();
        PeriodOverrides periodOverrides = this.mediaPeriodQueueTracker;
        // fallbackPeriod is resolved first, then the period map is rebuilt from the player's
        // current timeline, so the snapshot built below reflects both updates.
        periodOverrides.fallbackPeriod = PeriodOverrides.resolveOverride(player, periodOverrides.overrides, periodOverrides.currentPeriod,
                periodOverrides.timeline);

        Timeline currentTimeline = ((MetricsOwner) player).getCurrentTimeline();
        periodOverrides.updatePeriods(currentTimeline);
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        ExtractorFactory extractorFactory = new ExtractorFactory(
                25);
        // Timeline changes are posted under flag 0.
        sendEvent(currentPlaybackEventTime, 0, extractorFactory);
    }

    /**
     * An empty timeline always drops the period id. The event counts as the current window only
     * when the timeline equals the player's current one and the window indices match. For an ad
     * id, the position is the player's position only if the ad group and ad index both match, and
     * 0 otherwise. For other ids it is the live player position for the current window, or the
     * window's default position, or 0 when the timeline is empty.
     */
    public final PlaybackEventTime createEventTime(Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId) {
        long currentPositionMs;
        if (timeline.isEmpty()) {
            mediaPeriodId = null;
        }
        this.clock.getClass();
        // The timestamp comes straight from SystemClock.elapsedRealtime; the injected clock is
        // only null-checked here.
        long realtime = SystemClock.elapsedRealtime();
        Player player = this.player;
        boolean isCurrentWindow =
                timeline.equals(((MetricsOwner) player).getCurrentTimeline()) && windowIndex == ((MetricsOwner) player).getCurrentWindowIndex() ? true : false;
        long eventPositionMs = 0;
        if (mediaPeriodId != null && mediaPeriodId.isAd()) {
            if (isCurrentWindow && ((MetricsOwner) player).getCurrentAdGroupIndex() == mediaPeriodId.adGroupIndex &&
                    ((MetricsOwner) player).getCurrentAdIndexInAdGroup() == mediaPeriodId.adIndexInAdGroup) {
                currentPositionMs = ((MetricsOwner) player).getCurrentPositionMs();
                eventPositionMs = currentPositionMs;
            }
        } else {
            if (isCurrentWindow) {
                MetricsOwner position = (MetricsOwner) player;
                // Playback info is refreshed before getPlayerPositionUs reads it; the microsecond
                // result is converted to milliseconds.
                position.refreshPlaybackInfo();
                eventPositionMs = ArrayUtils.usToMs(position.getPlayerPositionUs(position.playbackInfo));
            } else if (!timeline.isEmpty()) {
                // The window's default start position in microseconds, read into the reused window
                // object and converted to milliseconds.
                currentPositionMs = ArrayUtils.usToMs(timeline.getWindow(windowIndex, this.window, 0L).defaultPositionUs);
                eventPositionMs = currentPositionMs;
            }
        }

        // Whatever window or period the event concerns, the rest of the snapshot always describes
        // the player's current timeline, window and position, together with the tracker's fallback
        // period.
        MediaPeriodId fallbackPeriod = mediaPeriodQueueTracker.fallbackPeriod;
        Timeline currentTimeline = ((MetricsOwner) player).getCurrentTimeline();
        int currentWindowIndex = ((MetricsOwner) player).getCurrentWindowIndex();
        long currentPositionMs2 = ((MetricsOwner) player).getCurrentPositionMs();
        MetricsOwner position2 = (MetricsOwner) player;
        position2.refreshPlaybackInfo();
        // Read after a second refresh and converted from microseconds to milliseconds as the last
        // field of the snapshot.
        long positionUs = position2.playbackInfo.positionUs;
        return new PlaybackEventTime(realtime, timeline, windowIndex, mediaPeriodId, eventPositionMs, currentTimeline, currentWindowIndex, fallbackPeriod,
                currentPositionMs2, ArrayUtils.usToMs(positionUs));
    }

    @Override
    public final void onPositionDiscontinuity(int reason, PositionInfo oldPosition,
                                              PositionInfo newPosition) {
        // Only reason 1 ends the seeking state; other reasons leave isSeeking unchanged.
        if (reason == 1) {
            this.isSeeking = false;
        }
        Player player = this.player;
        player.getClass();
        PeriodOverrides periodOverrides = this.mediaPeriodQueueTracker;
        periodOverrides.fallbackPeriod = PeriodOverrides.resolveOverride(player, periodOverrides.overrides, periodOverrides.currentPeriod,
                periodOverrides.timeline);

        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        // Posted under flag 11, with the reason and both old and new positions carried by the
        // event.
        sendEvent(currentPlaybackEventTime, 11,
                new PositionDiscontinuityEvent(currentPlaybackEventTime, reason, oldPosition, newPosition));
    }

    /**
     * The time is stored before the event is posted, so eventTimes already holds it under that
     * flag. Flag -1 (device volume) is stored like any other flag.
     */
    public final void sendEvent(PlaybackEventTime eventTime, int eventFlag, Callback2 event) {
        this.eventTimes.put(eventFlag, eventTime);
        this.listeners.postEvent(eventFlag, event);
    }

    @Override
    public final void skipField(int windowIndex, MediaPeriodId mediaPeriodId, FileEntry2 fileEntry) {
        // Media-source load callbacks use flags 1000 to 1004 and an event time for the window and
        // period they name, not the player's current one.
        PlaybackEventTime eventTime = generateEventTimeForWindow(windowIndex, mediaPeriodId);
        sendEvent(eventTime, 1004, new CompositeListener(6, eventTime, fileEntry));
    }

    @Override
    public final void readField(int windowIndex, MediaPeriodId mediaPeriodId, HttpResponse2 response,
                                FileEntry2 entry) {
        sendEvent(generateEventTimeForWindow(windowIndex, mediaPeriodId), 1002, new ExtractorFactory(8));
    }

    @Override
    public final void writeFieldCounted(int windowIndex, MediaPeriodId mediaPeriodId, HttpResponse2 response,
                                        FileEntry2 entry, int port) {
        sendEvent(generateEventTimeForWindow(windowIndex, mediaPeriodId), 1000, new ExtractorFactory(0));
    }

    @Override
    public final void mergeField(int windowIndex, MediaPeriodId mediaPeriodId, HttpResponse2 response,
                                 FileEntry2 entry) {
        sendEvent(generateEventTimeForWindow(windowIndex, mediaPeriodId), 1001, new ExtractorFactory(10));
    }

    @Override
    public final void onFieldError(int windowIndex, MediaPeriodId mediaPeriodId, HttpResponse2 response, FileEntry2 entry,
                                   IOException exception, boolean wasCanceled) {
        PlaybackEventTime eventTime = generateEventTimeForWindow(windowIndex, mediaPeriodId);
        // Of the load callbacks, only the error event carries its arguments: the response, entry,
        // exception and cancel flag.
        sendEvent(eventTime, 1003, new ExtractorFactory(eventTime, response, entry, exception, wasCanceled));
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        sendEvent(currentPlaybackEventTime, 4, new EventCallback(23));
    }

    @Override
    public final void onPlayWhenReadyChanged(int playWhenReadyChangeReason, boolean playWhenReady) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        EventCallback eventCallback = new EventCallback(19);
        sendEvent(currentPlaybackEventTime, 5, eventCallback);
    }

    @Override
    public final void onPlabackSuppressionReasonChanged(boolean isSuppressed) {
        // Suppression changes use the last-playing event time, not the current one.
        PlaybackEventTime lastPlayingEventTime = getLastPlayingEventTime();
        ExtractorFactory extractorFactory = new ExtractorFactory(21);
        sendEvent(lastPlayingEventTime, 23, extractorFactory);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        sendEvent(currentPlaybackEventTime, 3, new ExtractorFactory(16));
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        sendEvent(currentPlaybackEventTime, 8, new EventCallback(25));
    }

    @Override
    public final void onShuffleModeChanged(int shuffleModeEnabled) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        sendEvent(currentPlaybackEventTime, 6, new EventCallback(16));
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        sendEvent(currentPlaybackEventTime, 7, new EventCallback(14));
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        // Device volume changes are posted under flag -1.
        sendEvent(currentPlaybackEventTime, -1, new EventCallback(12));
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        PlaybackEventTime lastPlayingEventTime = getLastPlayingEventTime();
        sendEvent(lastPlayingEventTime, 24, new EventCallback(29));
    }

    @Override
    public final void onPlayerError(PlayerError playerError) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        ExtractorFactory extractorFactory = new ExtractorFactory(7);
        sendEvent(currentPlaybackEventTime, 14, extractorFactory);
    }

    @Override
    public final void onPlayerErrorChanged(ExoPlaybackException playbackException) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        ExtractorFactory extractorFactory = new ExtractorFactory(18);
        sendEvent(currentPlaybackEventTime, 19, extractorFactory);
    }

    @Override
    public final void onTracksChanged(TrackSelectionParams trackSelectionParams) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        ExtractorFactory extractorFactory2 = new ExtractorFactory(24);
        sendEvent(currentPlaybackEventTime, 13, extractorFactory2);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        sendEvent(currentPlaybackEventTime, 12, new EventCallback(11));
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        ExtractorFactory extractorFactory = new ExtractorFactory(17);
        sendEvent(currentPlaybackEventTime, 9, extractorFactory);
    }

    @Override
    public final void onMediaItemTransition(LoadEventInfo mediaItem,
                                            int mediaItemTransitionReason) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        ExtractorFactory extractorFactory = new ExtractorFactory(
                26);
        sendEvent(currentPlaybackEventTime, 1, extractorFactory);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        PlaybackEventTime lastPlayingEventTime = getLastPlayingEventTime();
        sendEvent(lastPlayingEventTime, 25, new PlaybackEventRunnable(lastPlayingEventTime, playbackParameters));
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo2 deviceInfo) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        EventCallback eventCallback = new EventCallback(13);
        sendEvent(currentPlaybackEventTime, 28, eventCallback);
    }

    /**
     * Seek-processed callbacks post nothing and record no event time; the same holds for
     * onCuesDiscarded below.
     */
    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        PlaybackEventTime lastPlayingEventTime = getLastPlayingEventTime();
        ExtractorFactory extractorFactory2 = new ExtractorFactory(12);
        sendEvent(lastPlayingEventTime, 21, extractorFactory2);
    }

    @Override
    public final void onVideoSizeChanged(ItemList2 videoSize) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        sendEvent(currentPlaybackEventTime, 2, new EventCallback(21));
    }

    @Override
    public final void onCues(List cues) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        // onCues and onMetadata both post under flag 27, so eventTimes keeps whichever of the two
        // ran last.
        sendEvent(currentPlaybackEventTime, 27, new CuesEvent(currentPlaybackEventTime, cues));
    }

    @Override
    public final void onMetadata(CueGroup metadata) {
        PlaybackEventTime currentPlaybackEventTime = getCurrentPlaybackEventTime();
        sendEvent(currentPlaybackEventTime, 27, new EventCallback(28));
    }

    @Override
    public final void onCuesDiscarded(ResultCallback4 callback) {
    }

    @Override
    public final void onMediaPeriodCreated(MediaPeriod2 mediaPeriod) {
        PlaybackEventTime eventTime;
        // A period-specific event time is used only for a MediaPeriodWrapper that has a non-null
        // id; any other period gets the current event time.
        if ((mediaPeriod instanceof MediaPeriodWrapper) && ((MediaPeriodWrapper) mediaPeriod).mediaPeriodId != null) {
            eventTime = generateEventTime(((MediaPeriodWrapper) mediaPeriod).mediaPeriodId);
        } else {
            eventTime = getCurrentPlaybackEventTime();
        }
        sendEvent(eventTime, 10, new EventCallback(18));
    }

    @Override
    public final void onMediaPeriodReleased(MediaPeriod2 mediaPeriod) {
        PlaybackEventTime eventTime;
        if ((mediaPeriod instanceof MediaPeriodWrapper) && ((MediaPeriodWrapper) mediaPeriod).mediaPeriodId != null) {
            eventTime = generateEventTime(((MediaPeriodWrapper) mediaPeriod).mediaPeriodId);
        } else {
            eventTime = getCurrentPlaybackEventTime();
        }
        // Creation and release share flag 10, so each overwrites the other's stored event time.
        sendEvent(eventTime, 10, new MediaPeriodEvent(eventTime, mediaPeriod, 17));
    }

    /**
     * Sets the player which provides data to the collector and rebinds the listeners to the
     * given looper.
     */
    public final void setPlayer(Player player, Looper looper) {
        // A player can be replaced only while the tracker holds no overrides; the first call
        // always passes because player is still null.
        Preconditions2.checkState(this.player == null || this.mediaPeriodQueueTracker.overrides.isEmpty());
        player.getClass();
        this.player = player;
        // The handler comes from the clock and is bound to the given looper.
        this.handler = this.clock.createHandler(looper, null);
        ListenerDispatcher dispatcher = this.listeners;
        CompositeListener event = new CompositeListener(5, this, player);
        CopyOnWriteArraySet listeners = dispatcher.listeners;
        boolean checkThread = dispatcher.checkThread;
        HandlerFactory clock = dispatcher.clock;
        // The new dispatcher keeps the existing listener set, clock and thread-check flag, so
        // listeners added before setPlayer stay registered.
        this.listeners = new ListenerDispatcher(listeners, looper, clock, event, checkThread);
    }

}
