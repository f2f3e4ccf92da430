/*
 * Holds one shared AtomicReference, initially null, for atomic reads and swaps of a single value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicRefHolder {
    public final AtomicReference<Object> ref = new AtomicReference<>(null);
}
