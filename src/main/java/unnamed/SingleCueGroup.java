/*
 * Exposes one list of cues that all take effect at time 0. There is a single event time, and
 * getCues returns the list for any non-negative time and an empty list before 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.media3.common.text.Cue;

/** A {@link CueSource} that has a single timestamp for all of its cues. */
public final class SingleCueGroup implements CueSource {

  public final List<Cue> cues;

  public SingleCueGroup(ArrayList<Cue> cues) {
    // This overload keeps a read-only view of the list, while the List overload stores the given
    // list as it is.
    this.cues = Collections.unmodifiableList(cues);
  }

  public SingleCueGroup(List<Cue> cues) {
    this.cues = cues;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

  @Override
  public long getEventTime(int index) {
    Assertions.checkArgument(index == 0);
    return 0;
  }

  @Override
  public int getPreviousIndex(long time) {
    // Times before 0 give index 0, the only event, and times at or after 0 give -1.
    return time < 0 ? 0 : -1;
  }

  @Override
  public List<Cue> getCues(long time) {
    return time >= 0 ? cues : Collections.emptyList();
  }
}
