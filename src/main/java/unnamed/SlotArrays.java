/*
 * Holds two parallel arrays, values and SlotEntry entries, both sized by the constructor argument.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class SlotArrays {
    public final Object[] values;

    public final SlotEntry[] entries;

    public SlotArrays(int i, CoroutineContext coroutineContext) {
        this.values = new Object[i];
        this.entries = new SlotEntry[i];
    }
}
