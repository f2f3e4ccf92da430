/*
 * Holds keyed entries in insertion order; releaseAll calls release on each value in that order,
 * then empties the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class DisposableRegistry {
    public final LinkedHashMap entries = new LinkedHashMap();

    public final void releaseAll() {
        Iterator it = this.entries.values().iterator();
        while (it.hasNext()) {
            ((ScopedEntry) it.next()).release();
        }
        this.entries.clear();
    }
}
