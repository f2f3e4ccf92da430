/*
 * Keeps a list of TimedSegments and answers time queries over it: which segments are active at a
 * time, the nearest boundary before or after a time, pruning of old entries and ordered insertion.
 * A segment counts as active from startUs up to, but not including, its durationUs, which serves
 * as an end time. The value -9223372036854775807L marks an open end. findIndexAfter is the shared
 * linear scan that getSegmentsAt and removeBefore use to find the last segment starting at or
 * before a time.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CueStoreImpl implements TimeIndex {

  public CueStoreImpl() {
    cues = new ArrayList<>();
  }

  /**
   * Entries that are not JSON objects are skipped, and a null array gives an empty list. Entries
   * keep their array order and are not sorted by start time.
   */
  public CueStoreImpl(JSONArray jsonArray) {
    ArrayList priceInfoList = new ArrayList<>();
    if (jsonArray != null) {
      for (int index = 0; index < jsonArray.length(); index++) {
        JSONObject object = jsonArray.optJSONObject(index);
        if (object != null) {
          priceInfoList.add(new ProductPriceInfo(object));
        }
      }
    }

    cues = priceInfoList;
  }

  public final ArrayList<TimedSegments> cues;

  @Override
  public ImmutableList getSegmentsAt(long durationUs) {
    // index counts the segments starting at or before durationUs, and 0 means none has started
    // yet. Example: starts 0, 10, 20 and time 15 give index 2, so the segment starting at 10 is
    // checked.
    int index = findIndexAfter(durationUs);
    if (index == 0) {
      return ImmutableList.of();
    }
    TimedSegments store = cues.get(index - 1);
    // Only the latest-starting segment is considered, and it is returned only if it is open-ended
    // or has not yet ended at durationUs.
    return store.durationUs == -9223372036854775807L || durationUs < store.durationUs
        ? store.items
        : ImmutableList.of();
  }

  @Override
  public void clear() {
    cues.clear();
  }

  @Override
  public long floorTime(long timeUs) {
    // Before the first start there is no earlier boundary, so the open-end marker is returned.
    if (cues.isEmpty() || timeUs < cues.get(0).startUs) {
      return -9223372036854775807L;
    }
    for (int i = 1; i < cues.size(); i++) {
      long startUs = cues.get(i).startUs;
      if (timeUs == startUs) {
        return startUs;
      }
      // Example: previous segment 10 to 14, time 16, next start 20 returns 14, the end; if that
      // segment ran to 18 instead, it returns 10, its start.
      if (timeUs < startUs) {
        TimedSegments store = cues.get(i - 1);
        return store.durationUs == -9223372036854775807L || store.durationUs > timeUs
            ? store.startUs
            : store.durationUs;
      }
    }
    TimedSegments store = Iterables.getLast(cues);
    return store.durationUs == -9223372036854775807L || timeUs < store.durationUs
        ? store.startUs
        : store.durationUs;
  }

  @Override
  public long nextTimeAfter(long durationUs) {
    // Long.MIN_VALUE signals that no later boundary exists.
    if (cues.isEmpty()) {
      return Long.MIN_VALUE;
    }
    if (durationUs < cues.get(0).startUs) {
      return cues.get(0).startUs;
    }
    for (int i = 1; i < cues.size(); i++) {
      TimedSegments segments = cues.get(i);
      if (durationUs < segments.startUs) {
        // The previous segment's end wins only when it lies strictly after the time and before the
        // next start. Example: previous 10 to 15, next start 20 and time 12 give 15.
        if (cues.get(i -1).durationUs == -9223372036854775807L
                || cues.get(i -1).durationUs <= durationUs
                || cues.get(i - 1).durationUs >= segments.startUs) {
          return segments.startUs;
        }
        return cues.get(i - 1).durationUs;
      }
    }
    TimedSegments last = Iterables.getLast(cues);
    return last.durationUs != -9223372036854775807L && durationUs < last.durationUs
        ? last.durationUs
        : Long.MIN_VALUE;
  }

  @Override
  public void removeBefore(long durationUs) {
    int index = findIndexAfter(durationUs);
    if (index == 0) {
      return;
    }
    TimedSegments store = cues.get(index - 1);
    // don't remove the cues that are still active at startTime
    int end =
        (store.durationUs == -9223372036854775807L || store.durationUs >= durationUs) ? index - 1 : index;
    cues.subList(0, end).clear();
  }

  @Override
  public boolean tryAppend(TimedSegments item, long durationUs) {
    // A start time is required because insertion is ordered by it.
    Assertions.checkArgument(item.startUs != -9223372036854775807L);
    // isImmediate starts true only when the item covers durationUs.
    boolean isImmediate =
        item.startUs <= durationUs && (item.durationUs == -9223372036854775807L || durationUs < item.durationUs);
    // Scanning from the end appends in-order arrivals at once, and an equal start goes after
    // existing ones, so arrival order is kept among ties.
    for (int i = cues.size() - 1; i >= 0; i--) {
      if (item.startUs >= cues.get(i).startUs) {
        cues.add(i + 1, item);
        return isImmediate;
      }
      // Passing an entry that has already started at durationUs clears isImmediate, so only an
      // item landing after every started entry can report true.
      if (cues.get(i).startUs <= durationUs) {
        isImmediate = false;
      }
    }
    cues.add(0, item);
    return isImmediate;
  }

  /**
   * Linear scan that returns cues.size() when durationUs is at or past every start.
   */
  public int findIndexAfter(long durationUs) {
    int index = 0;
    while (index < cues.size() && durationUs >= cues.get(index).startUs) {
      index++;
    }
    return index;
  }
}
