/*
 * Task queue that keeps its current HX segment in a volatile field and swaps it by
 * compare-and-set. addTask, close and removeFirstOrNull each work on the segment they read. When
 * the result tells them to move on, they take the successor from c(), try to install it, and loop
 * on whichever segment is then current.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeTaskQueue {

    public static final AtomicReferenceFieldUpdater UPDATER =
        AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur$volatile");

    private volatile Object _cur$volatile = new HX(8, false);


    public final boolean addTask(Runnable element) {
        while (true) {
            AtomicReferenceFieldUpdater updater = LockFreeTaskQueue.UPDATER;
            HX buf = (HX) updater.get(this);
            // Outcome 0 returns true and 2 returns false; 1 moves to the next segment and retries,
            // and any other value retries on the same segment.
            int outcome = buf.a(element);
            if (outcome == 0) {
                return true;
            }

            if (outcome != 1) {
                if (outcome != 2) {
                    continue;
                }
                return false;
            }

            HX todoNext = buf.c();
            // Stops spinning once the swap succeeds or another thread has already replaced buf;
            // either way the outer loop rereads the field.
            while (!updater.compareAndSet(this, buf, todoNext) && updater.get(this) == buf) {
            }
        }
    }

    public final void close() {
        while (true) {
            AtomicReferenceFieldUpdater updater = LockFreeTaskQueue.UPDATER;
            HX current = (HX) updater.get(this);
            if (current.b()) {
                return;
            }

            HX todoNext = current.c();
            while (!updater.compareAndSet(this, current, todoNext) && updater.get(this) == current) {
            }
        }
    }

    public final int size() {
        HX core = (HX) LockFreeTaskQueue.UPDATER.get(this);
        core.getClass();
        // Example: head 5 in bits 0 to 29 and tail 12 in bits 30 to 59 give 7. The final mask
        // keeps wraparound correct, so head 1073741820 with tail 3 also gives 7.
        long state = HX.f.get(core);
        // Tail index minus head index, both packed into the state word
        return (int) ((state & 1152921503533105152L) >> 30) - (int) (1073741823 & state) & 1073741823;
    }

    public final Object removeFirstOrNull() {
        while (true) {
            AtomicReferenceFieldUpdater updater = LockFreeTaskQueue.UPDATER;
            HX todo = (HX) updater.get(this);
            Object element = todo.d();
            // Any element other than HX.g, null included, goes back to the caller; HX.g makes the
            // loop move to the next segment and retry.
            if (element != HX.g) {
                return element;
            }

            HX todoNext = todo.c();
            while (!updater.compareAndSet(this, todo, todoNext)) {
                if (updater.get(this) != todo) break;
            }
        }
    }
}
