/*
 * Holds a period's ad slots: state codes and load info per slot, durations and tags, plus the URI
 * taken from each slot's load info at construction. findNextAdIndex walks the state codes to reach
 * the next slot in state 0 or 1. equals and hashCode compare the arrays by content.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import androidx.media3.exoplayer.source.LoadEventInfo;

public final class MediaAdGroups {
    public final int adCount;
    public final int[] adStates;
    public final LoadEventInfo[] adGroups;
    public final String[] adTags;
    public final long[] durationsUs;
    public final int periodIndex;
    public final Uri[] uris;

    static {
        StringUtils.setOf(0, 1, 2, 3, 4);
        StringUtils.setOf(5, 6, 7, 8, 9);
        ArrayUtils.requireSize(10);
    }

    public MediaAdGroups(int i, int i2, int[] iArr, LoadEventInfo[] loadEventInfoArr, long[] jArr, String[] strArr) {
        // Only states and load infos are checked to line up one per slot; durations and tags are
        // not checked.
        Assertions.checkArgument(iArr.length == loadEventInfoArr.length);
        this.periodIndex = i;
        this.adCount = i2;
        this.adStates = iArr;
        this.adGroups = loadEventInfoArr;
        this.durationsUs = jArr;
        // A slot with null load info gets a null URI.
        this.uris = new Uri[loadEventInfoArr.length];
        for (int i3 = 0; i3 < this.uris.length; i3++) {
            LoadEventInfo loadEventInfo = loadEventInfoArr[i3];
            this.uris[i3] = loadEventInfo == null ? null : loadEventInfo.dataSpec.uri;
        }
        this.adTags = strArr;
    }

    /**
     * Returns the first index after i whose state is 0 or 1, or adStates.length if there is none:
     * states {2, 3, 0} give 2 from i = -1, and 3 from i = 2.
     */
    public final int findNextAdIndex(int i) {
        int i2 = i + 1;
        while (true) {
            int[] iArr = this.adStates;
            if (i2 >= iArr.length || iArr[i2] == 0 || iArr[i2] == 1) {
                return i2;
            }
            i2++;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || MediaAdGroups.class != obj.getClass()) {
            return false;
        }
        MediaAdGroups mediaAdGroups = (MediaAdGroups) obj;
        if (this.periodIndex != mediaAdGroups.periodIndex || this.adCount != mediaAdGroups.adCount || !Arrays.equals(this.adGroups, mediaAdGroups.adGroups) || !Arrays.equals(this.adStates, mediaAdGroups.adStates) || !Arrays.equals(this.durationsUs, mediaAdGroups.durationsUs) || !Arrays.equals(this.adTags, mediaAdGroups.adTags)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int i3 = this.periodIndex;
        int i4 = this.adCount;
        int hashCode = Arrays.hashCode(this.adGroups);
        // Mixes the fields that equals compares with 31 multipliers, so equal instances hash
        // alike.
        int hashCode2 = (Arrays.hashCode(this.adStates) + ((((((i4 + (i3 * 31)) * 31) + ((int) 0)) * 31) + hashCode) * 31)) * 31;
        int hashCode3 = Arrays.hashCode(this.durationsUs);
        return ((((hashCode3 + hashCode2) * 31) + ((int) 0)) * 961 + Arrays.hashCode(this.adTags)) * 31;
    }
}
