package unnamed;

/**
 * A segment of a concurrent linked list of segments, numbered by {@link #id}. Segments are linked
 * forward through {@link #next} (changed only through {@link SegmentLink#nextUpdater}); a segment
 * whose slots are all cleared is removed, and walkers skip removed segments.
 */
public abstract class SegmentNode {

    public final long id;
    /** The next segment, or a closed marker, or null at the tail. */
    public volatile Object next;
    public volatile SegmentNode prev;
    private volatile int cleanedSlots;

    protected SegmentNode(long id, SegmentNode prev) {
        this.id = id;
        this.prev = prev;
    }

    /** Number of slots the segment holds. */
    public abstract int numberOfSlots();

    /** Marks one more slot cleared; the segment is removed once every slot is. */
    public final void onSlotCleaned() {
        synchronized (this) {
            cleanedSlots++;
        }
        if (isRemoved()) {
            remove();
        }
    }

    /** Removed once all slots are cleared, unless it is the tail (the tail is never removed). */
    public boolean isRemoved() {
        return cleanedSlots >= numberOfSlots() && next instanceof SegmentNode;
    }

    /** Unlinks this segment: its predecessor is linked straight to its successor. */
    public void remove() {
        Object following = next;
        if (!(following instanceof SegmentNode)) {
            return;
        }
        SegmentNode before = prev;
        SegmentNode after = (SegmentNode) following;
        while (before != null && before.isRemoved()) {
            before = before.prev;
        }
        after.prev = before;
        if (before != null) {
            SegmentLink.nextUpdater.compareAndSet(before, this, after);
        }
    }
}
