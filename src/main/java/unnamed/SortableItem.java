package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;

/**
 * Audio track candidate ranked by an int read from its format, with a flag for whether its support
 * bits meet the selection parameters.
 */
public final class SortableItem extends AudioTrackCandidate implements Comparable {
    public final int eligibility;
    public final int rank;

    public SortableItem(int i, TrackGroup trackGroup, int i2, TrackSelectionParameters trackSelectionParameters, int i3) {
        super(i, trackGroup, i2);
        // The flag is 1 when BitUtils.isSupported accepts i3 against the parameters' z value, and
        // 0 otherwise.
        this.eligibility = BitUtils.isSupported(i3, trackSelectionParameters.z) ? 1 : 0;
        this.rank = this.format.b();
    }

    @Override
    public final boolean isCompatibleWith(AudioTrackCandidate other) {
        // Returning false means no other candidate is ever treated as compatible with this one.
        return false;
    }

    @Override
    public final int getEligibility() {
        return this.eligibility;
    }

    @Override
    public final int compareTo(Object obj) {
        // Sorting is ascending by rank. Integer.compare avoids the overflow that subtracting ranks
        // could cause, and any non-SortableItem argument throws ClassCastException.
        return Integer.compare(this.rank, ((SortableItem) obj).rank);
    }
}
