/*
 * When notified with true, locks the shared lock object and goes through a copy of state's pending
 * set, clearing each entry that is neither disposed nor active. Each such entry is then disposed,
 * or added to state's retained set when keepAlive is set. A false notification does nothing, and
 * no entry is removed from pending here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class PendingSetCleaner implements BooleanChangeListener {
    public final DispatchHolder lock;
    public final QueryParamsBuilder state;
    public PendingSetCleaner(DispatchHolder lock, QueryParamsBuilder state) {
        this.lock = lock;
        this.state = state;
    }
    @Override
    public final void onChanged(boolean onOff) {
        if (onOff) {
            synchronized (this.lock) {
                QueryParamsBuilder s = this.state;
                for (DataGroupGetter entry : (ArrayList<DataGroupGetter>) SetUtils.copy((Set) s.pending)) {
                    if (!entry.isDisposed() && !entry.isActive()) {
                        entry.clear();
                        boolean z = s.keepAlive;
                        if (!z) {
                            entry.dispose();
                        }
                        if (z) {
                            ((HashSet) s.retained).add(entry);
                        }
                    }
                }
            }
        }
    }
}
