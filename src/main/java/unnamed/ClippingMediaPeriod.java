/*
 * Wraps a child media period so that the positions it reports stay inside the window from startUs
 * to endUs; an endUs of Long.MIN_VALUE leaves the end open. Most calls go straight to the child.
 * In prepare the wrapper registers itself as the child's callback, then relays each event to its
 * own callback with itself as the source. selectTracks swaps the caller's ClippingSampleStream
 * wrappers for their child streams before delegating, and hands wrappers back afterwards.
 * pendingStartPositionUs is set at construction, recomputed in selectTracks, and cleared by the
 * adjusted-seek and buffered-position queries.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.source.TrackGroupArray;

public final class ClippingMediaPeriod implements MediaPeriod, MediaPeriodCallback {
    public MediaPeriodCallback callback;
    public final MediaPeriod mediaPeriod;
    public ClippingException pendingError;
    public long pendingStartPositionUs;
    public ClippingSampleStream[] sampleStreamWrappers;
    public long startUs;
    public long endUs;

    public ClippingMediaPeriod(MediaPeriod mediaPeriod, boolean enableInitialDiscontinuity, long startUs, long endUs) {
        this.mediaPeriod = mediaPeriod;
        this.sampleStreamWrappers = new ClippingSampleStream[0];
        // When the initial discontinuity is disabled, the field starts at the sentinel that
        // hasPendingSeek reads as no pending start.
        this.pendingStartPositionUs = enableInitialDiscontinuity ? startUs : -9223372036854775807L;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs) {
        // Any adjusted-seek query drops the pending start and clears sentEndOfStream on every
        // wrapper, so no wrapper keeps its end-of-stream flag across the seek.
        this.pendingStartPositionUs = -9223372036854775807L;
        for (ClippingSampleStream wrapper : this.sampleStreamWrappers) {
            if (wrapper != null) {
                wrapper.sentEndOfStream = false;
            }
        }
        long adjustedSeekPositionUs = this.mediaPeriod.getAdjustedSeekPositionUs(positionUs);
        long start = this.startUs;
        long end = this.endUs;
        // Clamps the child's answer into the window: with startUs 2000 and endUs 5000, a child
        // result of 1500 becomes 2000 and 6000 becomes 5000.
        long max = Math.max(adjustedSeekPositionUs, start);
        return end != Long.MIN_VALUE ? Math.min(max, end) : max;
    }

    @Override
    public final long getBufferedPositionUs() {
        // While a start is pending, the field is cleared and this method calls itself once. The
        // second call takes the child branch. If the child reports the unset sentinel, the old
        // pending start is returned instead.
        if (hasPendingSeek()) {
            long pendingStart = this.pendingStartPositionUs;
            this.pendingStartPositionUs = -9223372036854775807L;
            long bufferedPositionUs = getBufferedPositionUs();
            return bufferedPositionUs != -9223372036854775807L ? bufferedPositionUs : pendingStart;
        }
        long childBufferedPositionUs = this.mediaPeriod.getBufferedPositionUs();
        if (childBufferedPositionUs == -9223372036854775807L) {
            // The unset sentinel is passed through as it is rather than clamped to startUs.
            return -9223372036854775807L;
        }
        long start = this.startUs;
        long end = this.endUs;
        long max = Math.max(childBufferedPositionUs, start);
        return end != Long.MIN_VALUE ? Math.min(max, end) : max;
    }

    @Override
    public final long getDuration() {
        long duration = this.mediaPeriod.getDuration();
        if (duration != Long.MIN_VALUE) {
            long end = this.endUs;
            // A child duration at or past endUs is reported as Long.MIN_VALUE, as is a child value
            // of Long.MIN_VALUE; no lower clamp to startUs applies here.
            if (end == Long.MIN_VALUE || duration < end) {
                return duration;
            }
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final long getPosition() {
        long position = this.mediaPeriod.getPosition();
        // Same rule as getDuration: only positions before endUs pass through.
        if (position != Long.MIN_VALUE) {
            long end = this.endUs;
            if (end == Long.MIN_VALUE || position < end) {
                return position;
            }
        }
        return Long.MIN_VALUE;
    }

    public final boolean hasPendingSeek() {
        return this.pendingStartPositionUs != -9223372036854775807L;
    }

    @Override
    public final boolean isLoading() {
        return this.mediaPeriod.isLoading();
    }

    @Override
    public final void maybeThrowPrepareError() {
        try {
            // A stored clipping error takes precedence over any child error. Both leave through
            // sneakyThrow, which rethrows the Throwable unchanged, without wrapping.
            ClippingException error = this.pendingError;
            if (error != null) {
                throw error;
            }
            this.mediaPeriod.maybeThrowPrepareError();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onContinueLoadingRequested(MediaPeriod source) {
        if (this.pendingError != null) {
            return;
        }
        MediaPeriodCallback mediaPeriodCallback = this.callback;
        // getClass() acts as a null check, so a call that arrives before prepare has stored a
        // callback fails with NullPointerException.
        mediaPeriodCallback.getClass();
        mediaPeriodCallback.onContinueLoadingRequested(this);
    }

    @Override
    public final void onPrepared(SequenceableLoader loader) {
        MediaPeriod source = (MediaPeriod) loader;
        MediaPeriodCallback mediaPeriodCallback = this.callback;
        mediaPeriodCallback.getClass();
        mediaPeriodCallback.onPrepared(this);
    }

    @Override
    public final void prepare(MediaPeriodCallback mediaPeriodCallback, long positionUs) {
        // The callback is stored before the child is prepared, so an onPrepared that the child
        // issues during prepare already finds it.
        this.callback = mediaPeriodCallback;
        this.mediaPeriod.prepare(this, positionUs);
    }

    @Override
    public final void discardBuffer(long positionUs) {
        this.mediaPeriod.discardBuffer(positionUs);
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        return this.mediaPeriod.getTrackGroups();
    }

    @Override
    public final boolean isSupported(ValueSnapshot valueSnapshot) {
        return this.mediaPeriod.isSupported(valueSnapshot);
    }

    @Override
    public final long seekToUs(long positionUs, NonNegativePair nonNegativePair) {
        long start = this.startUs;
        // Seeking exactly to startUs returns at once without consulting the child.
        if (positionUs == start) {
            return start;
        }
        // The tolerances are bounded by the window. With startUs 1000 and positionUs 3000, a first
        // tolerance of 5000 becomes 2000; with endUs 4000, the second is capped at 1000. A new
        // pair is built only when a value changed.
        long first = ArrayUtils.constrainValue(nonNegativePair.first, 0L, positionUs - start);
        long end = this.endUs;
        long maxSecond = end == Long.MIN_VALUE ? Long.MAX_VALUE : end - positionUs;
        long second = ArrayUtils.constrainValue(nonNegativePair.second, 0L, maxSecond);
        if (first != nonNegativePair.first || second != nonNegativePair.second) {
            nonNegativePair = new NonNegativePair(first, second);
        }
        return this.mediaPeriod.seekToUs(positionUs, nonNegativePair);
    }

    @Override
    public final void seekTo(long positionUs) {
        this.mediaPeriod.seekTo(positionUs);
    }

    @Override
    public final long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleSource[] streams, boolean[] streamResetFlags, long positionUs) {
        // Every non-null entry of streams must be a ClippingSampleStream, or the cast fails; each
        // is unwrapped to its child stream for the child period.
        this.sampleStreamWrappers = new ClippingSampleStream[streams.length];
        SampleSource[] childStreams = new SampleSource[streams.length];
        int i = 0;
        while (i < streams.length) {
            ClippingSampleStream[] wrappers = this.sampleStreamWrappers;
            ClippingSampleStream wrapper = (ClippingSampleStream) streams[i];
            wrappers[i] = wrapper;
            childStreams[i] = wrapper != null ? wrapper.childStream : null;
            i++;
        }
        long selectTracks = this.mediaPeriod.selectTracks(selections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs);
        long end = this.endUs;
        // The child's start position is clamped to at least positionUs and at most endUs: with
        // positionUs 1000 and endUs 5000, a child result of 800 gives 1000.
        long max = Math.max(selectTracks, positionUs);
        if (end != Long.MIN_VALUE) {
            max = Math.min(max, end);
        }
        long pendingStart;
        // A pending start survives only if one was pending, the child did not move back before
        // positionUs, and the child did not return 0; otherwise it is cleared.
        if (hasPendingSeek()) {
            pendingStart = -9223372036854775807L;
            if (selectTracks >= positionUs) {
                // the pending start is only kept when a selected format is not sync-only
                boolean keepPendingStart = false;
                if (selectTracks != 0) {
                    for (TrackSelection selection : selections) {
                        if (selection != null) {
                            Format format = selection.getSelectedFormat();
                            if (!MimeTypes.allSamplesAreSyncSamples(format.sampleMimeType, format.codecs)) {
                                keepPendingStart = true;
                                break;
                            }
                        }
                    }
                }
                if (keepPendingStart) {
                    pendingStart = max;
                }
            }
        } else {
            pendingStart = -9223372036854775807L;
        }
        this.pendingStartPositionUs = pendingStart;
        for (int i2 = 0; i2 < streams.length; i2++) {
            SampleSource sampleSource = childStreams[i2];
            if (sampleSource == null) {
                this.sampleStreamWrappers[i2] = null;
            } else {
                ClippingSampleStream[] wrappers = this.sampleStreamWrappers;
                ClippingSampleStream wrapper = wrappers[i2];
                // A wrapper is reused while it still wraps the same child stream and replaced when
                // the child returned a new one; a null child slot clears the wrapper.
                if (wrapper == null || wrapper.childStream != sampleSource) {
                    wrappers[i2] = new ClippingSampleStream(this, sampleSource);
                }
            }
            streams[i2] = this.sampleStreamWrappers[i2];
        }
        return max;
    }

    /**
     * Type erasure makes the cast unchecked, so a checked Throwable escapes without being
     * declared. The RuntimeException return type only lets callers write throw sneakyThrow(...);
     * the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
