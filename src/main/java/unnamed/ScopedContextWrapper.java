/*
 * Concrete AbstractJobCoroutine that is also a ScopedCoroutine, passing its context and flag
 * unchanged to the superclass.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class ScopedContextWrapper extends AbstractJobCoroutine implements ScopedCoroutine {
    public ScopedContextWrapper(CoroutineContext coroutineContext, boolean z) {
        super(coroutineContext, z);
    }
}
