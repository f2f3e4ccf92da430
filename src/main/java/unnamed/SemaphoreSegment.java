/*
 * A fixed-size segment of atomic slots, SEGMENT_SIZE long, chained to its neighbours by id and
 * prev through BaseSegment. Cancelling a slot stores CANCELLED in it and then runs the base hook
 * i().
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends BaseSegment {

    /**
     * Slots start as null; atomic access lets threads read and write them without a lock.
     */
    public final AtomicReferenceArray e = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int i) {
        super(id, prev, i);
    }

    @Override 
    public final int g() {
        // Reports the slot count to the base class, matching the array length.
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override 
    public final void h(int i, Rp context) {
        // The slot is marked before i() runs, so the hook already sees it cancelled.
        this.e.set(i, SemaphoreConstants.CANCELLED);
        i();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.c + ", hashCode=" + hashCode() + ']';
    }
}
