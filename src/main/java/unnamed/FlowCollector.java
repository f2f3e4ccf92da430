package unnamed;

/**
 * Receiver of emitted values; each emit call carries a Continuation2.
 */
public interface FlowCollector {
    Object emit(Object value, Continuation2 continuation);
}
