/*
 * Keeps Slot objects keyed by int id, creating each one lazily on first lookup.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class SlotRegistry {
    public final SparseArray slots = new SparseArray();
    public int counter = 0;
    /**
     * Identity-based set, so membership compares references, not equals.
     */
    public final Set visited = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Repeated calls with the same id return the same Slot.
     */
    public final Slot getOrCreate(int id) {
        Slot slot = (Slot)this.slots.get(id);
        if (slot == null) {
            slot = new Slot();
            this.slots.put(id, slot);
        }

        return slot;
    }
}
