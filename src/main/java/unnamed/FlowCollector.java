package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Receiver of emitted values; each emit call carries a Continuation.
 */
public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
