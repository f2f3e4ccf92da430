/*
 * Completion callback for one keyed task in CompositionParser.pendingTasks: index 0 takes the
 * result as a composition, any other index as a Throwable. Either way it removes its key, sets the
 * shared done flag and calls onAllTasksDone once the map is empty.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PendingRequestCallback implements ResultListener {
    public final int index;
    public final String key;
    public final AtomicBoolean done;

    public PendingRequestCallback(String str, AtomicBoolean atomicBoolean, int i) {
        this.index = i;
        this.key = str;
        this.done = atomicBoolean;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.index) {
            case 0:
                AnimationComposition animationComposition = (AnimationComposition) obj;
                HashMap hashMap = CompositionParser.pendingTasks;
                hashMap.remove(this.key);
                this.done.set(true);
                // Runs whenever the map is empty after this removal; e.g. with two pending keys,
                // only the second completion triggers it.
                if (hashMap.size() == 0) {
                    CompositionParser.onAllTasksDone();
                    return;
                }
                return;
            default:
                // A failure takes the same bookkeeping path as a success, so a failed task also
                // counts toward completion.
                Throwable th = (Throwable) obj;
                HashMap hashMap2 = CompositionParser.pendingTasks;
                hashMap2.remove(this.key);
                this.done.set(true);
                if (hashMap2.size() == 0) {
                    CompositionParser.onAllTasksDone();
                    return;
                }
                return;
        }
    }
}
