/*
 * Contract that builds an immutable candidate list for one renderer's track group from its
 * per-format support values.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import androidx.media3.common.TrackGroup;

public interface CandidateGenerator {
    public abstract ImmutableList buildCandidates(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
}
