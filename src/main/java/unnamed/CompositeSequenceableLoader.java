/*
 * Combines several loading states into one: each state is wrapped in a TrackLoader with its list
 * of track-type integers, and every query walks those loaders in order. The position is the
 * minimum of the loaders' positions, isLoading is true if any loader is loading, and seeks go to
 * each loader. Long.MIN_VALUE means a loader has no value and is skipped. getDuration stores its
 * type-filtered minimum in persistantBufferedPositionUs, so what a later call returns can depend
 * on earlier calls.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

/** A {@link LoadingState} that aggregates the {@link TrackLoader TrackLoaders}. */
public final class CompositeSequenceableLoader implements LoadingState {
    public final ImmutableList<TrackLoader> loaders;
    /**
     * Starts one above Long.MIN_VALUE, the marker getDuration checks to mean nothing has been
     * stored yet.
     */
    public long persistantBufferedPositionUs = -9223372036854775807L;

    public CompositeSequenceableLoader(List<LoadingState> list, List<List<Integer>> trackTypes) {
        ImmutableList.Builder<TrackLoader> builder = ImmutableList.builder();
        // The two lists are paired by index, so they must be the same length or construction fails
        // here.
        Assertions.checkArgument(list.size() == trackTypes.size());
        for (int i = 0; i < list.size(); i++) {
            builder.add(new TrackLoader(list.get(i), trackTypes.get(i)));
        }
        this.loaders = builder.build();
    }

    @Override // unnamed.LoadingState
    public final long getPosition() {
        long minPositionUs = Long.MAX_VALUE;
        for (int i = 0; i < this.loaders.size(); i++) {
            long positionUs = this.loaders.get(i).getPosition();
            if (positionUs != Long.MIN_VALUE) {
                minPositionUs = Math.min(minPositionUs, positionUs);
            }
        }
        // Example: positions 500, Long.MIN_VALUE and 300 give 300; if every loader reports
        // Long.MIN_VALUE, the untouched Long.MAX_VALUE maps back to Long.MIN_VALUE.
        return minPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : minPositionUs;
    }

    @Override // unnamed.LoadingState
    public final boolean isLoading() {
        for (int i = 0; i < this.loaders.size(); i++) {
            if (this.loaders.get(i).isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.LoadingState
    public final boolean isSupported(ValueSnapshot position) {
        boolean anyLoaderChanged;
        boolean anySupportedType = false;
        // Repeats while any loader accepted the snapshot in the last pass, reading the minimum
        // position again each time so that loaders left behind are offered the snapshot next.
        do {
            long previousPositionUs = getPosition();
            // Once no loader has a position, the loop stops and reports whether any earlier pass
            // succeeded.
            if (previousPositionUs == Long.MIN_VALUE) {
                return anySupportedType;
            }
            anyLoaderChanged = false;
            for (int i = 0; i < this.loaders.size(); i++) {
                TrackLoader loader = this.loaders.get(i);
                long loaderPositionUs = loader.getPosition();
                // A loader is asked if it sits at the current minimum or its position is at or
                // before the snapshot's timestampMillis.
                boolean isloaderReadyToCatchup = loaderPositionUs != Long.MIN_VALUE && loaderPositionUs <= position.timestampMillis;
                if (loaderPositionUs == previousPositionUs || isloaderReadyToCatchup) {
                    anyLoaderChanged |= loader.isSupported(position);
                }
            }
            anySupportedType |= anyLoaderChanged;
        } while (anyLoaderChanged);
        return anySupportedType;
    }

    @Override // unnamed.LoadingState
    public final long getDuration() {
        long trackEndTimeUs = Long.MAX_VALUE;
        long minDurationUs = Long.MAX_VALUE;
        for (int i = 0; i < this.loaders.size(); i++) {
            TrackLoader loaderDuration = this.loaders.get(i);
            long d = loaderDuration.getDuration();
            // Only loaders whose type list contains 1, 2 or 4 count toward trackEndTimeUs; every
            // loader with a value counts toward minDurationUs.
            if ((loaderDuration.getTrackTypes().contains(1) || loaderDuration.getTrackTypes().contains(2) || loaderDuration.getTrackTypes().contains(4)) && d != Long.MIN_VALUE) {
                trackEndTimeUs = Math.min(trackEndTimeUs, d);
            }
            if (d != Long.MIN_VALUE) {
                minDurationUs = Math.min(minDurationUs, d);
            }
        }
        // Example: a type-[1] loader reports 800 and a type-[3] loader reports 500, so 800 is
        // returned and stored; with only the type-[3] loader, the stored value is returned if one
        // exists, and otherwise 500.
        if (trackEndTimeUs != Long.MAX_VALUE) {
            long j = trackEndTimeUs;
            this.persistantBufferedPositionUs = j;
            return j;
        }
        if (minDurationUs != Long.MAX_VALUE) {
            // Prefer the last remembered position of the tracked types, if any
            long j3 = this.persistantBufferedPositionUs;
            return j3 != -9223372036854775807L ? j3 : minDurationUs;
        }
        return Long.MIN_VALUE;
    }

    @Override // unnamed.LoadingState
    public final void seekTo(long positionUs) {
        // Forwards the same position to every loader in list order.
        for (int i = 0; i < this.loaders.size(); i++) {
            this.loaders.get(i).seekTo(positionUs);
        }
    }
}
