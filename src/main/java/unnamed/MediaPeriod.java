/*
 * Interface for a media period. It is started with prepare and a callback, then exposes track
 * groups, accepts track selections and seeks, and reports buffered positions in microseconds.
 */
package unnamed;

import androidx.media3.exoplayer.source.TrackGroupArray;

public interface MediaPeriod extends LoadingState {
    long selectTracks(TrackSelection[] selections, boolean[] retainFlags, SampleSource[] sources, boolean[] resetFlags, long positionUs);

    long seekToUs(long positionUs, NonNegativePair nonNegativePair);

    void maybeThrowPrepareError();

    long getAdjustedSeekPositionUs(long positionUs);

    void discardBuffer(long positionUs);

    long getBufferedPositionUs();

    void prepare(MediaPeriodCallback mediaPeriodCallback, long positionUs);

    TrackGroupArray getTrackGroups();
}
