/*
 * An immutable snapshot of playback when an event happened. It records the event time; the
 * timeline, window index, media period and position; the previous timeline, window and period; and
 * the buffered position and total buffered duration. equals and hashCode both use all ten fields,
 * so two snapshots are equal only when every field matches, and equal snapshots hash alike.
 */
package unnamed;

import java.util.Objects;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.common.Timeline;

public final class PlaybackEventTime {

  public final long bufferedPositionMs;
  public final long eventTimeMs;
  public final MediaPeriodId mediaPeriodId;
  public final long positionMs;
  public final MediaPeriodId previousMediaPeriodId;
  public final Timeline previousTimeline;
  public final int previousWindowIndex;
  public final long totalBufferedDurationMs;
  public final Timeline timeline;
  public final int windowIndex;

  /**
   * Nothing is checked here; the timelines and period ids may be null, and equals and hashCode
   * handle that through Objects.
   */
  public PlaybackEventTime(long eventTimeMs, Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId, long positionMs, Timeline previousTimeline, int previousWindowIndex, MediaPeriodId previousMediaPeriodId, long bufferedPositionMs, long totalBufferedDurationMs) {
    this.eventTimeMs = eventTimeMs;
    this.timeline = timeline;
    this.windowIndex = windowIndex;
    this.mediaPeriodId = mediaPeriodId;
    this.positionMs = positionMs;
    this.previousTimeline = previousTimeline;
    this.previousWindowIndex = previousWindowIndex;
    this.previousMediaPeriodId = previousMediaPeriodId;
    this.bufferedPositionMs = bufferedPositionMs;
    this.totalBufferedDurationMs = totalBufferedDurationMs;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Uses an exact class match rather than instanceof.
    if (other == null || PlaybackEventTime.class != other.getClass()) {
      return false;
    }
    PlaybackEventTime that = (PlaybackEventTime) other;
    // The primitive fields are compared first, so most mismatches are found before the Timeline
    // and MediaPeriodId equals calls run.
    return eventTimeMs == that.eventTimeMs
        && windowIndex == that.windowIndex
        && positionMs == that.positionMs
        && previousWindowIndex == that.previousWindowIndex
        && bufferedPositionMs == that.bufferedPositionMs
        && totalBufferedDurationMs == that.totalBufferedDurationMs
        && Objects.equals(timeline, that.timeline)
        && Objects.equals(mediaPeriodId, that.mediaPeriodId)
        && Objects.equals(previousTimeline, that.previousTimeline)
        && Objects.equals(previousMediaPeriodId, that.previousMediaPeriodId);
  }

  @Override
  public final int hashCode() {
    // Uses the same ten fields as equals, which keeps the two consistent. The longs and ints are
    // boxed for Objects.hash.
    return Objects.hash(
        eventTimeMs,
        timeline,
        windowIndex,
        mediaPeriodId,
        positionMs,
        previousTimeline,
        previousWindowIndex,
        previousMediaPeriodId,
        bufferedPositionMs,
        totalBufferedDurationMs);
  }
}
