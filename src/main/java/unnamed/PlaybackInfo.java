/*
 * Holds one snapshot of player state: timeline, current and loading period, playback state and
 * error, tracks, play-when-ready flags, speed parameters and positions. Each copyWith method
 * builds a new instance that changes one field or group and carries every other field over, so a
 * snapshot is replaced rather than edited. Only the four position and buffer fields are volatile
 * and non-final. While isPlaying holds, getCurrentPositionUs extrapolates the stored position
 * using elapsed real time and speed. copyWithUpdatedPosition freezes that extrapolated value
 * together with a fresh timestamp.
 */
package unnamed;

import android.os.SystemClock;

import com.google.common.collect.ImmutableList;

import java.util.List;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.TrackGroupArray;

public final class PlaybackInfo {
   /**
    * Shared placeholder period id wrapping a fresh Object; createDummy uses it for both the
    * playing and the loading period.
    */
   public static final MediaPeriodId DUMMY_MEDIA_PERIOD_ID = new MediaPeriodId(new Object());
   /**
    * The four volatile fields may be rewritten after construction and read from other threads; all
    * other fields are final.
    */
   public volatile long bufferedPositionUs;
   public final long durationUs;
   public final boolean isLoading;
   public final MediaPeriodId loadingMediaPeriodId;
   public final boolean playWhenReady;
   public final int playWhenReadyChangeReason;
   public final PlaybackParameters playbackParameters;
   public final MediaPeriodWrapper playbackError;
   public final int playbackState;
   public final int playbackSuppressionReason;
   public final MediaPeriodId periodId;
   /**
    * This is the SystemClock.elapsedRealtime reading at which positionUs was valid, and
    * getCurrentPositionUs measures elapsed time from it.
    */
   public volatile long positionUpdateTimeMs;
   public volatile long positionUs;
   public final long requestedContentPositionUs;
   public final boolean sleepingForOffload;
   public final List staticMetadata;
   public final Timeline timeline;
   public volatile long totalBufferedDurationUs;
   public final TrackGroupArray trackGroups;
   public final TrackSelectorResult trackSelectorResult;

   /**
    * Stores all twenty values as given, with no checks, and keeps the list reference. The copy
    * methods pass arguments by position, and several neighbouring parameters share a type (two
    * ints after playWhenReady, four longs near the end), so a swapped argument still compiles.
    */
   public PlaybackInfo(Timeline timeline, MediaPeriodId periodId, long requestedContentPositionUs, long durationUs, int playbackState, MediaPeriodWrapper playbackError, boolean isLoading, TrackGroupArray trackGroups, TrackSelectorResult trackSelectorResult, List staticMetadata, MediaPeriodId loadingMediaPeriodId, boolean playWhenReady, int playWhenReadyChangeReason, int playbackSuppressionReason, PlaybackParameters playbackParameters, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs, long positionUpdateTimeMs, boolean sleepingForOffload) {
      this.timeline = timeline;
      this.periodId = periodId;
      this.requestedContentPositionUs = requestedContentPositionUs;
      this.durationUs = durationUs;
      this.playbackState = playbackState;
      this.playbackError = playbackError;
      this.isLoading = isLoading;
      this.trackGroups = trackGroups;
      this.trackSelectorResult = trackSelectorResult;
      this.staticMetadata = staticMetadata;
      this.loadingMediaPeriodId = loadingMediaPeriodId;
      this.playWhenReady = playWhenReady;
      this.playWhenReadyChangeReason = playWhenReadyChangeReason;
      this.playbackSuppressionReason = playbackSuppressionReason;
      this.playbackParameters = playbackParameters;
      this.bufferedPositionUs = bufferedPositionUs;
      this.totalBufferedDurationUs = totalBufferedDurationUs;
      this.positionUs = positionUs;
      this.positionUpdateTimeMs = positionUpdateTimeMs;
      this.sleepingForOffload = sleepingForOffload;
   }

   /**
    * Starting snapshot: empty timeline and track groups, empty metadata list, default parameters,
    * state value 1, no error, not loading, play-when-ready off, and every position and buffer
    * value 0. Only the track selector result comes from the caller.
    */
   public static PlaybackInfo createDummy(TrackSelectorResult trackSelectorResult) {
      Timeline timeline = Timeline.EMPTY;
      MediaPeriodId periodId = DUMMY_MEDIA_PERIOD_ID;
      return new PlaybackInfo(timeline, periodId, -9223372036854775807L, 0L, 1, (MediaPeriodWrapper)null, false, TrackGroupArray.EMPTY, trackSelectorResult, ImmutableList.of(), periodId, false, 1, 0, PlaybackParameters.DEFAULT, 0L, 0L, 0L, 0L, false);
   }

   /**
    * Writes the live extrapolated position into positionUs and stamps the current real time, so
    * the copy's extrapolation starts from now instead of from the old timestamp.
    */
   public PlaybackInfo copyWithUpdatedPosition() {
      return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.getCurrentPositionUs(), SystemClock.elapsedRealtime(), this.sleepingForOffload);
   }

   public PlaybackInfo copyWithIsLoading(boolean isLoading) {
      return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.durationUs, this.playbackState, this.playbackError, isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
   }

   public PlaybackInfo copyWithLoadingMediaPeriodId(MediaPeriodId loadingMediaPeriodId) {
      return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
   }

   /**
    * A new position resets the timestamp to now and takes the caller's tracks, selection, metadata
    * and total buffered duration, while bufferedPositionUs is carried over from this snapshot.
    */
   public PlaybackInfo copyWithNewPosition(MediaPeriodId periodId, long positionUs, long requestedContentPositionUs, long durationUs, long totalBufferedDurationUs, TrackGroupArray trackGroups, TrackSelectorResult trackSelectorResult, List staticMetadata) {
      return new PlaybackInfo(this.timeline, periodId, requestedContentPositionUs, durationUs, this.playbackState, this.playbackError, this.isLoading, trackGroups, trackSelectorResult, staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, totalBufferedDurationUs, positionUs, SystemClock.elapsedRealtime(), this.sleepingForOffload);
   }

   /**
    * The parameter order (change reason, suppression reason, flag) differs from the constructor's
    * order (flag, change reason, suppression reason).
    */
   public PlaybackInfo copyWithPlayWhenReadyAndReason(int playWhenReadyChangeReason, int playbackSuppressionReason, boolean playWhenReady) {
      return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, playWhenReady, playWhenReadyChangeReason, playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
   }

   /**
    * A null argument stores no error, as createDummy does.
    */
   public PlaybackInfo copyWithPlaybackError(MediaPeriodWrapper playbackError) {
      return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.durationUs, this.playbackState, playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
   }

   public PlaybackInfo copyWithPlaybackParameters(PlaybackParameters playbackParameters) {
      return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
   }

   public PlaybackInfo copyWithPlaybackState(int playbackState) {
      return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.durationUs, playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
   }

   public PlaybackInfo copyWithSleepingForOffload(boolean sleepingForOffload) {
      return new PlaybackInfo(this.timeline, this.periodId, this.requestedContentPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, sleepingForOffload);
   }

   public PlaybackInfo copyWithTimeline(Timeline timeline) {
      return new PlaybackInfo(timeline, this.periodId, this.requestedContentPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
   }

   public long getCurrentPositionUs() {
      // When not playing, the stored position is returned unchanged and no clock is read.
      if (!this.isPlaying()) {
         return this.positionUs;
      } else {
         // Re-read until both volatile fields come from the same update.
         while(true) {
            long updateTimeMs = this.positionUpdateTimeMs;
            long position = this.positionUs;
            // If the timestamp changed between the two reads, a writer updated the fields in
            // between, so the loop reads both again.
            if (updateTimeMs == this.positionUpdateTimeMs) {
               long elapsedMs = SystemClock.elapsedRealtime() - updateTimeMs;
               // Elapsed time is scaled by speed and added to the millisecond form of the
               // position: 200 ms at speed 1.5 adds 300. The long cast truncates, so 0.9 ms of
               // scaled time adds nothing.
               return ArrayUtils.msToUs(ArrayUtils.usToMs(position) + (long)((float)elapsedMs * this.playbackParameters.speed));
            }
         }
      }
   }

   public boolean isPlaying() {
      boolean playing;
      // Playing requires state value 3, play-when-ready set and suppression reason 0. Any other
      // combination, such as a paused player in state 3, freezes the position in
      // getCurrentPositionUs.
      if (this.playbackState == 3 && this.playWhenReady && this.playbackSuppressionReason == 0) {
         playing = true;
      } else {
         playing = false;
      }

      return playing;
   }
}
