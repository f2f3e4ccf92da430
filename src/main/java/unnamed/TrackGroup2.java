/*
 * Snapshot of one media track group with a support level and a selected flag per track. The
 * constructor needs one entry per track in each array, stores copies of both, and marks the group
 * adaptive only when adaptation is supported and there is more than one track. equals and hashCode
 * use the same four fields, so equal snapshots hash alike.
 */
package unnamed;

import java.util.Arrays;
import androidx.media3.common.TrackGroup;

public final class TrackGroup2 {
    public final TrackGroup mediaTrackGroup;
    public final int length;
    public final int[] trackSupport;
    public final boolean adaptive;

    static {
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(3);
        Util.intToStringMaxRadix(4);
    }

    public final int getType() {
        return mediaTrackGroup.type;
    }


    /**
     * index must lie between 0 and length - 1; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public final boolean isTrackSupported(int index) {
        // support level 4 means the track's format is handled
        return trackSupport[index] == 4;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TrackGroup2 other = (TrackGroup2) o;
        return adaptive == other.adaptive
                && mediaTrackGroup.equals(other.mediaTrackGroup)
                && Arrays.equals(trackSupport, other.trackSupport)
                && Arrays.equals(trackSelected, other.trackSelected);
    }


    @Override
    public final int hashCode() {
        int result = mediaTrackGroup.hashCode();
        result = 31 * result + (adaptive ? 1 : 0);
        result = 31 * result + Arrays.hashCode(trackSupport);
        result = 31 * result + Arrays.hashCode(trackSelected);
        return result;
    }
    public final boolean[] trackSelected;
    public TrackGroup2(
            TrackGroup mediaTrackGroup,
            boolean adaptiveSupported,
            int[] trackSupport,
            boolean[] tracksSelected) {
        // length is read first because the argument check compares both array sizes against it.
        this.length = mediaTrackGroup.length;
        Assertions.checkArgument(length == trackSupport.length && length == tracksSelected.length);
        this.mediaTrackGroup = mediaTrackGroup;
        // For example, a single-track group with adaptiveSupported true still gets adaptive false.
        adaptive = adaptiveSupported && length > 1;
        this.trackSupport = trackSupport.clone();
        this.trackSelected = tracksSelected.clone();
    }
}
