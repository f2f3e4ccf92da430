/*
 * Presents several child Timeline objects as one media timeline, with windows and periods numbered
 * one after another across the children. The constructor records each child's first global window
 * and period index and maps each child uid to its position. Index lookups search those start
 * arrays to find the owning child, call it with a local index, then shift the result back to
 * global numbering. Period uids are wrapped as Pair(childUid, innerUid) so that getIndexOfPeriod
 * and getPeriodByUid can route back to the child. Moves between children follow list order or the
 * ShuffleOrder's shuffled array, and empty children are skipped.
 */
package unnamed;

import android.util.Pair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import androidx.media3.common.Timeline.Period;
import androidx.media3.exoplayer.source.ShuffleOrder;
import androidx.media3.common.Timeline;

public final class ConcatenatedTimeline extends Timeline {
    public static final int DEFAULT_OFFSET = 0;
    public final ShuffleOrder shuffleOrder;
    public final Timeline[] timelines;
    /**
     * Global index of each child's first period. The values never decrease, and empty children
     * repeat the value before them: period counts 2, 0, 3 give [0, 2, 2].
     */
    public final int[] firstPeriodIndices;
    public final int[] firstWindowIndices;
    public final int periodCount;
    public final int windowCount;
    public final Object[] uids;
    /**
     * Maps a child uid to its position in timelines. If two uids are equal, the later child's
     * position replaces the earlier one.
     */
    public final HashMap childIndexByUid;
    /**
     * Taken from the shuffle order's length rather than from timelines, so both must describe the
     * same number of children.
     */
    public final int childCount;



    /**
     * The list must hold TimelineEntry items. It is walked once for timelines and once for uids,
     * so both arrays share the same order.
     */
    public ConcatenatedTimeline(List list, ShuffleOrder shuffleOrder) {
        this(toTimelines(list), toUids(list), shuffleOrder);
    }

    private static Timeline[] toTimelines(List list) {
        final Timeline[] ps = new Timeline[list.size()];
        int i = 0;
        for (final Iterator iterator = list.iterator(); iterator.hasNext(); i++) {
            ps[i] = ((TimelineEntry) iterator.next()).getTimeline();
        }
        return ps;
    }

    private static Object[] toUids(List list) {
        final Object[] os = new Object[list.size()];
        int i = 0;
        for (final Iterator iterator1 = list.iterator(); iterator1.hasNext(); i++) {
            os[i] = ((TimelineEntry) iterator1.next()).getUid();
        }
        return os;
    }

    /**
     * uids must be at least as long as timelines. The timelines array reference is kept as the
     * field, not copied.
     */
    public ConcatenatedTimeline(final Timeline[] timelines, final Object[] uids, ShuffleOrder shuffleOrder) {
        this.shuffleOrder = shuffleOrder;
        this.childCount = shuffleOrder.shuffled.length;
        final int length = timelines.length;
        this.timelines = timelines;
        this.firstPeriodIndices = new int[length];
        this.firstWindowIndices = new int[length];
        this.uids = uids;
        childIndexByUid = new HashMap();

        int i = 0;
        int periods = 0;
        int windows = 0;
        for (final Timeline p : timelines) {
            this.timelines[i] = p;
            // Window counts 1, 3, 2 give firstWindowIndices [0, 1, 4] and windowCount 6. The
            // running totals are stored before they are advanced.
            this.firstWindowIndices[i] = windows;
            this.firstPeriodIndices[i] = periods;
            windows += p.getWindowCount();
            periods += this.timelines[i].getPeriodCount();
            this.childIndexByUid.put(uids[i], i);
            i++;
        }
        this.windowCount = windows;
        this.periodCount = periods;
    }




    @Override
    public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
        if (this.childCount == 0) {
            return -1;
        }
        int i = 0;
        // In list order the search starts at child 0. In shuffle mode it starts at the first
        // shuffled child.
        if (shuffleModeEnabled) {
            int[] shuffled = this.shuffleOrder.shuffled;
            if (shuffled.length > 0) {
                i = shuffled[0];
            } else {
                i = -1;
            }
        }
        Timeline[] children;
        // Empty children are stepped over in the same order that navigation uses. If every
        // remaining child is empty, the result is -1.
        while (true) {
            children = this.timelines;
            if (!children[i].isEmpty()) {
                break;
            }
            i = getNextChildIndex(i, shuffleModeEnabled);
            if (i == -1) {
                return -1;
            }
        }
        int i1 = this.firstWindowIndices[i];
        return children[i].getFirstWindowIndex(shuffleModeEnabled) + i1;
    }


    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Only Pair uids produced by this class can match. Any other object returns -1 without a
        // lookup.
        boolean z = uid instanceof Pair;
        int i = -1;
        if (!z) {
            return -1;
        }
        final Pair pair = (Pair) uid;
        final Object first = pair.first;
        final Object second = pair.second;
        final Integer integer = (Integer) childIndexByUid.get(first);
        int intValue;
        if (integer == null) {
            intValue = -1;
        } else {
            intValue = integer;
        }
        if (intValue == -1) {
            return -1;
        }
        int innerIndex = this.timelines[intValue].getIndexOfPeriod(second);
        // A miss inside the child also yields -1, through i.
        return innerIndex != -1 ? firstPeriodIndices[intValue] + innerIndex : i;
    }

    @Override
    public final int getLastWindowIndex(boolean shuffleModeEnabled) {
        int childIndex = this.childCount;
        if (childIndex == 0) {
            return -1;
        }
        // Mirrors getFirstWindowIndex. It starts from the last child in list order or the last
        // shuffled slot, then walks backwards past empty children.
        if (shuffleModeEnabled) {
            int[] shuffled = this.shuffleOrder.shuffled;
            if (shuffled.length > 0) {
                childIndex = shuffled[shuffled.length - 1];
            } else {
                childIndex = -1;
            }
        } else {
            childIndex--;
        }
        Timeline[] children;
        while (true) {
            children = this.timelines;
            if (!children[childIndex].isEmpty()) {
                break;
            }
            childIndex = getPreviousChildIndex(childIndex, shuffleModeEnabled);
            if (childIndex == -1) {
                return -1;
            }
        }
        int i = this.firstWindowIndices[childIndex];
        return children[childIndex].getLastWindowIndex(shuffleModeEnabled) + i;
    }

    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        int[] windowStarts = firstWindowIndices;
        // Maps the global index to the child that owns it through firstWindowIndices. With starts
        // [0, 1, 4], window 4 resolves to child 2 at local index 0.
        int i = ArrayUtils.binarySearchFloor(windowStarts, windowIndex + 1, false, false);
        int j = windowStarts[i];
        Timeline timeline = timelines[i];
        // Repeat mode 2 (Player.REPEAT_MODE_ALL) is passed down as 0 so the child does not wrap
        // inside itself. Wrapping across the whole concatenation is handled below, while
        // repeat-one is passed through unchanged.
        int nextWithin = timeline.getNextWindowIndex(windowIndex - j, repeatMode != 2 ? repeatMode : 0, shuffleModeEnabled);
        if (nextWithin != -1) {
            return j + nextWithin;
        }
        // Once the child is exhausted, the next non-empty child's first window is used.
        int k = getNextChildIndex(i, shuffleModeEnabled);
        while (k != -1 && timelines[k].isEmpty()) {
            k = getNextChildIndex(k, shuffleModeEnabled);
        }
        if (k != -1) {
            return firstWindowIndices[k] + timelines[k].getFirstWindowIndex(shuffleModeEnabled);
        }
        // Only repeat-all wraps, and it wraps to the first window of the whole timeline.
        if (repeatMode == 2) {
            return getFirstWindowIndex(shuffleModeEnabled);
        }
        return -1;
    }

    @Override
    public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
        int[] periodStarts = firstPeriodIndices;
        int i = ArrayUtils.binarySearchFloor(periodStarts, periodIndex + 1, false, false);
        int windowOffset = firstWindowIndices[i];
        int periodOffset = periodStarts[i];
        timelines[i].getPeriod(periodIndex - periodOffset, period, setIds);
        // The child reports its own window numbering, so the child's first global window is added
        // to it.
        period.windowIndex += windowOffset;
        if (setIds) {
            Object concatenatedUid = uids[i];
            Object innerId = period.uid;
            // Throws NullPointerException if the child left the uid null, before the uid is
            // wrapped.
            innerId.getClass();
            period.uid = Pair.create(concatenatedUid, innerId);
        }
        return period;
    }

    @Override
    public final Period getPeriodByUid(Object uid, Period period) {
        Pair pair = (Pair) uid;
        Object firstUid = pair.first;
        Object secondUid = pair.second;
        Integer indexObj = (Integer) childIndexByUid.get(firstUid);
        int childIndex = indexObj == null ? -1 : indexObj;
        int windowOffset = firstWindowIndices[childIndex];
        timelines[childIndex].getPeriodByUid(secondUid, period);
        period.windowIndex += windowOffset;
        // The child wrote its inner uid, so the caller's full pair is put back.
        period.uid = uid;
        return period;
    }

    @Override
    public final int getWindowCount() {
        return windowCount;
    }

    @Override
    public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        int[] windowStarts = firstWindowIndices;
        int i = ArrayUtils.binarySearchFloor(windowStarts, windowIndex + 1, false, false);
        int j = windowStarts[i];
        Timeline timeline = timelines[i];
        // Same routing and repeat-mode handling as getNextWindowIndex, but moving backwards and
        // wrapping to the last window.
        int prevWithin = timeline.getPreviousWindowIndex(windowIndex - j, repeatMode != 2 ? repeatMode : 0, shuffleModeEnabled);
        if (prevWithin != -1) {
            return j + prevWithin;
        }
        int k = getPreviousChildIndex(i, shuffleModeEnabled);
        while (k != -1 && timelines[k].isEmpty()) {
            k = getPreviousChildIndex(k, shuffleModeEnabled);
        }
        if (k != -1) {
            return firstWindowIndices[k] + timelines[k].getLastWindowIndex(shuffleModeEnabled);
        }
        if (repeatMode == 2) {
            return getLastWindowIndex(shuffleModeEnabled);
        }
        return -1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        int[] periodStarts = firstPeriodIndices;
        int i = ArrayUtils.binarySearchFloor(periodStarts, periodIndex + 1, false, false);
        int periodOffset = periodStarts[i];
        Object innerId = timelines[i].getUidOfPeriod(periodIndex - periodOffset);
        // Builds the same Pair form that getPeriod stores when setIds is true, so getIndexOfPeriod
        // can resolve it.
        return Pair.create(uids[i], innerId);
    }

    @Override
    public final int getPeriodCount() {
        return periodCount;
    }

    @Override
    public final Window getWindow(int windowIndex, Window window, long defaultPositionMs) {
        int[] windowStarts = firstWindowIndices;
        int i = ArrayUtils.binarySearchFloor(windowStarts, windowIndex + 1, false, false);
        int j = windowStarts[i];
        int k = firstPeriodIndices[i];
        timelines[i].getWindow(windowIndex - j, window, defaultPositionMs);
        Object concatenatedUid = uids[i];
        // A child's SINGLE_WINDOW_UID is replaced by the child uid alone. Any other uid is paired
        // with the child uid.
        window.uid = !(Window.SINGLE_WINDOW_UID.equals(window.uid)) ? Pair.create(concatenatedUid, window.uid) : concatenatedUid;
        // m and n are both moved by k, the child's first period index in this timeline.
        window.m += k;
        window.n += k;
        return window;
    }

    /**
     * In shuffle mode, indexInShuffled gives the child's slot and the next slot's child is
     * returned. With shuffled [2, 0, 1], child 0 sits in slot 1, so the result is 1, and child 1
     * in the last slot gives -1. In list order, the last child gives -1.
     */
    public final int getNextChildIndex(int i, boolean shuffleModeEnabled) {
        int i1 = -1;
        if (shuffleModeEnabled) {
            ShuffleOrder shuffle = this.shuffleOrder;
            int i2 = shuffle.indexInShuffled[i] + 1;
            int[] shuffled = shuffle.shuffled;
            if (i2 < shuffled.length) {
                i1 = shuffled[i2];
            }
        } else if (i < this.childCount - 1) {
            i1 = i + 1;
        }
        return i1;
    }

    /**
     * Mirror of getNextChildIndex. The first shuffled slot, or child 0 in list order, gives -1.
     */
    public final int getPreviousChildIndex(int i, boolean shuffleModeEnabled) {
        int i1 = -1;
        if (shuffleModeEnabled) {
            ShuffleOrder shuffle = this.shuffleOrder;
            int i2 = shuffle.indexInShuffled[i] - 1;
            if (i2 >= 0) {
                i1 = shuffle.shuffled[i2];
            }
        } else if (i > 0) {
            i1 = i - 1;
        }
        return i1;
    }
}
