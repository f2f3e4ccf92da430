/*
 * MediaPeriod decorator that shifts a wrapped period's timeline by a fixed offset in microseconds.
 * Positions going into the wrapped period have offsetUs subtracted, and positions coming back have
 * it added, except that a Long.MIN_VALUE result passes through unchanged. The decorator also
 * serves as the wrapped period's callback: prepare stores the outer callback, and prepared or
 * continue-loading events are re-sent with this wrapper as the source. Sample streams crossing the
 * boundary are wrapped in SampleStreamWrapper instances that carry the same offset.
 */
package unnamed;

import androidx.media3.exoplayer.source.TrackGroupArray;

public final class OffsetMediaPeriod implements MediaPeriod, MediaPeriodCallback {
    /**
     * Set only by prepare. The callback methods dereference it, so they must not fire before
     * prepare has run.
     */
    public MediaPeriodCallback callback;
    public final MediaPeriod wrappedPeriod;
    public final long offsetUs;

    public OffsetMediaPeriod(final MediaPeriod wrappedPeriod, final long offsetUs) {
        this.wrappedPeriod = wrappedPeriod;
        this.offsetUs = offsetUs;
    }

    @Override
    public void onPrepared(final MediaPeriod mediaPeriod) {
        final MediaPeriodCallback callback = this.callback;
        // getClass fails fast with a NullPointerException when no callback has been set yet.
        callback.getClass();
        callback.onPrepared(this);
    }

    @Override
    public void onContinueLoadingRequested(final LoadingState loadingState) {
        final MediaPeriod mediaPeriod = (MediaPeriod) loadingState;
        final MediaPeriodCallback callback = this.callback;
        callback.getClass();
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public long selectTracks(final TrackSelection[] selections, final boolean[] retainFlags, final SampleSource[] streams, final boolean[] resetFlags, final long positionUs) {
        // Outer streams are unwrapped so the wrapped period sees its own streams. For example,
        // [wrapper(s1), null] becomes [s1, null].
        final SampleSource[] childStreams = new SampleSource[streams.length];
        for (int i = 0; i < streams.length; ++i) {
            final SampleStreamWrapper sampleStreamWrapper = (SampleStreamWrapper) streams[i];
            childStreams[i] = ((sampleStreamWrapper != null) ? sampleStreamWrapper.sampleSource : null);
        }
        final long result = this.wrappedPeriod.selectTracks(selections, retainFlags, childStreams, resetFlags, positionUs - this.offsetUs);
        // After selection, a cleared child stream clears the outer slot. A new child stream gets a
        // fresh wrapper, and an unchanged one keeps its existing wrapper.
        for (int j = 0; j < streams.length; ++j) {
            final SampleSource childStream = childStreams[j];
            if (childStream == null) {
                streams[j] = null;
            } else {
                final SampleStreamWrapper sampleStreamWrapper2 = (SampleStreamWrapper) streams[j];
                if (sampleStreamWrapper2 == null || sampleStreamWrapper2.sampleSource != childStream) {
                    streams[j] = new SampleStreamWrapper(childStream, this.offsetUs);
                }
            }
        }
        // Example with offsetUs 1000: a request at 5000 reaches the wrapped period as 4000, and a
        // returned 4000 comes back as 5000.
        return result + this.offsetUs;
    }

    @Override
    public long getPosition() {
        final long position = this.wrappedPeriod.getPosition();
        // Long.MIN_VALUE is a sentinel and is returned as is, because adding the offset would turn
        // it into an ordinary time.
        if (position != Long.MIN_VALUE) {
            return this.offsetUs + position;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public long seekToUs(final long positionUs, final NonNegativePair nonNegativePair) {
        final long offsetUs = this.offsetUs;
        return this.wrappedPeriod.seekToUs(positionUs - offsetUs, nonNegativePair) + offsetUs;
    }

    @Override
    public void maybeThrowPrepareError() {
        this.wrappedPeriod.maybeThrowPrepareError();
    }

    @Override
    public long getAdjustedSeekPositionUs(final long positionUs) {
        final long offsetUs = this.offsetUs;
        return this.wrappedPeriod.getAdjustedSeekPositionUs(positionUs - offsetUs) + offsetUs;
    }

    @Override
    public void discardBuffer(final long positionUs) {
        this.wrappedPeriod.discardBuffer(positionUs - this.offsetUs);
    }

    @Override
    public boolean isLoading() {
        return this.wrappedPeriod.isLoading();
    }

    @Override
    public long getBufferedPositionUs() {
        final long bufferedPositionUs = this.wrappedPeriod.getBufferedPositionUs();
        if (bufferedPositionUs != Long.MIN_VALUE) {
            return this.offsetUs + bufferedPositionUs;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public void prepare(final MediaPeriodCallback callback, final long positionUs) {
        this.callback = callback;
        // The wrapper registers itself as the wrapped period's callback, so events can be re-sent
        // under its own identity.
        this.wrappedPeriod.prepare(this, positionUs - this.offsetUs);
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return this.wrappedPeriod.getTrackGroups();
    }

    @Override
    public boolean isSupported(final ValueSnapshot valueSnapshot) {
        final LoadingInfoBuilder loadingInfoBuilder = new LoadingInfoBuilder(0);
        loadingInfoBuilder.ratio = valueSnapshot.ratio;
        loadingInfoBuilder.durationMillis = valueSnapshot.durationMillis;
        // ratio and durationMillis are copied unchanged; only timestampMillis has offsetUs
        // subtracted before the wrapped period is asked.
        loadingInfoBuilder.timestampMillis = valueSnapshot.timestampMillis - this.offsetUs;
        return this.wrappedPeriod.isSupported(new ValueSnapshot(loadingInfoBuilder));
    }

    @Override
    public long getDuration() {
        final long duration = this.wrappedPeriod.getDuration();
        if (duration != Long.MIN_VALUE) {
            return this.offsetUs + duration;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public void seekTo(final long positionUs) {
        this.wrappedPeriod.seekTo(positionUs - this.offsetUs);
    }
}
