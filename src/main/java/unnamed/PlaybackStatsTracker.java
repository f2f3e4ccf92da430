/*
 * Collects playback metrics for the platform PlaybackSession. It fills one PlaybackMetrics.Builder
 * for the active session and hands built metrics and track-change events to executor, wrapped in
 * TaskRunnable2 with codes 5 and 2. Start times and buffered durations are kept per session in two
 * maps keyed by session id. finishSession reads the active session's entries and resets all
 * per-session fields, while onSessionReleased drops a session's map entries. The
 * sessionIdGenerator holds a back reference to this tracker, and isActiveSession reads its current
 * id under its lock.
 */
package unnamed;

import android.content.Context;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.os.SystemClock;
import android.util.Pair;

import java.util.HashMap;
import java.util.concurrent.Executor;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.common.Timeline.Period;
import androidx.media3.common.Timeline;

public final class PlaybackStatsTracker {
    public final Executor executor;
    /**
     * Set by updatePlaybackState and reportTrackChange. finishSession builds and sends metrics
     * only while this is true, and clears it afterwards.
     */
    public boolean hasPendingMetrics;
    public int startedCount;
    public Format lastAudioFormat;
    public Format lastVideoFormat;
    public Format lastTextFormat;
    /**
     * Key into both maps for the session that finishSession reports; null after each finish.
     */
    public String activeSessionId;
    public int stateCount;
    public boolean hasTrackChange;
    public DeviceInfo3 videoFormat;
    public DeviceInfo3 audioFormat;
    /**
     * Session id to a Long written as the startup time by finishSession; a missing entry is
     * written as 0.
     */
    public final HashMap sessionStartTimes;
    /**
     * Session id to a Long buffered duration; a positive value also sets the has-buffered flag to
     * 1.
     */
    public final HashMap bufferedDurations;
    public int streamType;
    public int qualityIndex;
    public PlaybackMetrics.Builder metricsBuilder;
    public int sampleCount;
    public MediaPeriod2 lastPlaybackState;
    public int droppedFrames;
    public final Context context;
    public DeviceInfo3 textFormat;
    public int releasedCount;
    public final SessionIdGenerator sessionIdGenerator;
    /**
     * Reusable Period filled by timeline.getPeriod in updatePlaybackState; only its windowIndex is
     * read.
     */
    public final Period windowTracker;
    public final PlaybackSession session;
    public boolean isPlaying;
    /**
     * Reusable Window2 filled by timeline.getWindow. Its media item, duration and live,
     * placeholder and dynamic flags decide the reported content type, duration and stream source.
     */
    public final Window2 periodTracker;
    /**
     * Elapsed-realtime reference point; track-change times are reported relative to it.
     */
    public final long creationTimeMs;

    public PlaybackStatsTracker(Context context, PlaybackSession playbackSession) {
        this.context = context.getApplicationContext();
        this.session = playbackSession;
        this.executor = BitmapUtils2.createExecutor();
        this.periodTracker = new Window2();
        this.windowTracker = new Period();
        this.bufferedDurations = new HashMap();
        this.sessionStartTimes = new HashMap();
        this.creationTimeMs = SystemClock.elapsedRealtime();
        this.startedCount = 0;
        this.releasedCount = 0;
        SessionIdGenerator sessionIdGenerator = new SessionIdGenerator();
        this.sessionIdGenerator = sessionIdGenerator;
        sessionIdGenerator.owner = this;
    }

    /**
     * Returns true only for non-null device info whose sessionId equals the generator's active id.
     * That id is read under the generator's lock, and a null current id gives false.
     */
    public final boolean isActiveSession(DeviceInfo3 deviceInfo) {
        if (deviceInfo != null) {
            String sessionId = (String) deviceInfo.sessionId;
            SessionIdGenerator generator = this.sessionIdGenerator;
            String currentSessionId;
            synchronized (generator) {
                currentSessionId = generator.activeSessionId;
            }
            if (sessionId.equals(currentSessionId)) {
                return true;
            }
        }
        return false;
    }

    public final void finishSession() {
        // Nothing is sent unless a builder exists and something was recorded, but the reset below
        // runs either way.
        if (this.metricsBuilder != null && this.hasPendingMetrics) {
            MetricsHelper.setSampleCount(this.metricsBuilder, this.sampleCount);
            MetricsHelper.setQualityIndex(this.metricsBuilder, this.qualityIndex);
            MetricsHelper.setStreamType(this.metricsBuilder, this.streamType);
            Long startedMs = (Long) this.sessionStartTimes.get(this.activeSessionId);
            MetricsHelper.setStartupTimeMs(this.metricsBuilder, startedMs == null ? 0L : startedMs.longValue());
            Long bufferedDuration = (Long) this.bufferedDurations.get(this.activeSessionId);
            MetricsHelper.setBufferedDurationMs(this.metricsBuilder, bufferedDuration == null ? 0L : bufferedDuration.longValue());
            // For example, a buffered duration of 1500 gives flag 1, while a missing or zero entry
            // gives 0.
            boolean hasValue = bufferedDuration != null && bufferedDuration > 0;
            MetricsHelper.setHasBufferedDuration(this.metricsBuilder, hasValue ? 1 : 0);
            PlaybackMetrics metrics = this.metricsBuilder.build();
            TaskRunnable2 runnable = new TaskRunnable2(5, this, metrics);
            this.executor.execute(runnable);
        }
        // Per-session fields are cleared so the next session starts fresh. The map entries stay
        // until onSessionReleased removes them.
        this.metricsBuilder = null;
        this.activeSessionId = null;
        this.sampleCount = 0;
        this.qualityIndex = 0;
        this.streamType = 0;
        this.lastAudioFormat = null;
        this.lastVideoFormat = null;
        this.lastTextFormat = null;
        this.hasPendingMetrics = false;
    }

    /**
     * Returns without changes when no period id is given or when its period uid is not in the
     * timeline.
     */
    public final void updatePlaybackState(Timeline timeline, MediaPeriodId eventTimeData) {
        PlaybackMetrics.Builder state = this.metricsBuilder;
        if (eventTimeData == null) {
            return;
        } else {
            int periodIndex = timeline.getIndexOfPeriod(eventTimeData.periodUid);
            if (periodIndex == -1) {
                return;
            } else {
                // Looks up the period for the id, then the window it belongs to, reusing the two
                // tracker objects instead of allocating new ones.
                Period period = this.windowTracker;
                int contentType = 0;
                timeline.getPeriod(periodIndex, period, false);
                int windowIndex = this.windowTracker.windowIndex;
                Window2 window = this.periodTracker;
                timeline.getWindow(windowIndex, window);
                MediaItem.LocalConfiguration playbackProperties = this.periodTracker.mediaItem.localConfiguration;
                if (playbackProperties != null) {
                    // getContentType results map as follows: 0 to 3, 1 to 5, 2 to 4, and anything
                    // else to 1. Without a local configuration the content type stays 0.
                    int type = ArrayUtils.getContentType(playbackProperties.uri, playbackProperties.mimeType);
                    if (type == 0) {
                        contentType = 3;
                    } else if (type == 1) {
                        contentType = 5;
                    } else if (type != 2) {
                        contentType = 1;
                    } else {
                        contentType = 4;
                    }
                }
                TrackMetricsHelper.setContentType(state, contentType);
                // Duration is written only when it is known (not the unset value Long.MIN_VALUE +
                // 1) and the window is not a placeholder, live or dynamic.
                if (this.periodTracker.durationUs != -9223372036854775807L && !this.periodTracker.isPlaceholder && !this.periodTracker.isLive && !this.periodTracker.isDynamic()) {
                    TrackMetricsHelper.setMediaDurationMs(state, ArrayUtils.usToMs(this.periodTracker.durationUs));
                }
                // Stream source is 2 for a dynamic window and 1 otherwise.
                int value = 1;
                if (this.periodTracker.isDynamic()) {
                    value = 2;
                }
                TrackMetricsHelper.setStreamSource(state, value);
                this.hasPendingMetrics = true;
                return;
            }
        }
    }

    public final void onSessionReleased(PlaybackEventTime eventTimeData, String key) {
        // The active session is finished only when the released key matches it and the event is
        // not for an ad period. The key's map entries are dropped in every case.
        if (eventTimeData.mediaPeriodId == null || !eventTimeData.mediaPeriodId.isAd()) {
            if (key.equals(this.activeSessionId)) {
                finishSession();
            }
        }
        this.sessionStartTimes.remove(key);
        this.bufferedDurations.remove(key);
    }

    public final void reportTrackChange(int type, long timeMs, Format format, int selectionReason) {
        // Event time is measured from creationTimeMs; for example, timeMs 12000 with creation at
        // 10000 gives 2000.
        TrackChangeEvent.Builder trackChangeBuilder = MetricsHelper.createTrackChangeBuilder(type).setTimeSinceCreatedMillis(timeMs - this.creationTimeMs);
        if (format != null) {
            TrackMetricsHelper.beginTrackChange(trackChangeBuilder);
            int reason;
            // Selection reasons map as follows: 1 to 2, 2 to 3, 3 to 4, and anything else to 1.
            if (selectionReason != 1) {
                reason = 3;
                if (selectionReason != 2) {
                    reason = selectionReason != 3 ? 1 : 4;
                }
            } else {
                reason = 2;
            }
            BuilderHelper.applyTrackChangeReason(trackChangeBuilder, reason);
            if (format.containerMimeType != null) {
                BuilderHelper.applyContainerMimeType(trackChangeBuilder, format.containerMimeType);
            }
            if (format.sampleMimeType != null) {
                BuilderHelper.applySampleMimeType(trackChangeBuilder, format.sampleMimeType);
            }
            if (format.codecs != null) {
                BuilderHelper.applyCodecName(trackChangeBuilder, format.codecs);
            }
            // -1 marks an unset numeric format field here and below, so each such field is written
            // only when present.
            if (format.bitrate != -1) {
                BuilderHelper.applyBitrate(trackChangeBuilder, format.bitrate);
            }
            if (format.width != -1) {
                BuilderHelper.applyWidth(trackChangeBuilder, format.width);
            }
            if (format.height != -1) {
                BuilderHelper.applyHeight(trackChangeBuilder, format.height);
            }
            if (format.channelCount != -1) {
                MetricsHelper.setChannelCount(trackChangeBuilder, format.channelCount);
            }
            if (format.sampleRate != -1) {
                MetricsHelper.setSampleRate(trackChangeBuilder, format.sampleRate);
            }
            String language = format.language;
            if (language != null) {
                // split "language-region" at the first dash
                String[] parts = language.split("-", -1);
                // Only the first two parts are used. "en-US-x" gives language "en" and region
                // "US", while "en" gives no region.
                Pair pair = Pair.create(parts[0], parts.length >= 2 ? parts[1] : null);
                TrackMetricsHelper.setLanguage(trackChangeBuilder, (String) pair.first);
                Object region = pair.second;
                if (region != null) {
                    TrackMetricsHelper.setLanguageRegion(trackChangeBuilder, (String) region);
                }
            }
            if (format.frameRate != -1.0f) {
                TrackMetricsHelper.setFrameRate(trackChangeBuilder, format.frameRate);
            }
        } else {
            // A null format still records a track change, just with no format details.
            TrackMetricsHelper.clearTrackChange(trackChangeBuilder);
        }
        // Every event, with or without a format, marks metrics as pending and goes to executor
        // with code 2.
        this.hasPendingMetrics = true;
        TrackChangeEvent event = trackChangeBuilder.build();
        TaskRunnable2 runnable = new TaskRunnable2(2, this, event);
        this.executor.execute(runnable);
    }
}
