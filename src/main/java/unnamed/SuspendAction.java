/*
 * Declares one suspend-style call taking an LG collector and a continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
   Object invoke(LG collector, Continuation continuation);
}
