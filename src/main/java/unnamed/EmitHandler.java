/*
 * Flow collector that reacts to each emitted Unit by asking its ContinuationHost to update with
 * true, unless the host's state already holds a FatalErrorState.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class EmitHandler implements FlowCollector {
    public final ContinuationHost owner;

    public EmitHandler(ContinuationHost continuationHost) {
        this.owner = continuationHost;
    }

    @Override // unnamed.FlowCollector
    public final Object emit(Object obj, Continuation continuation2) {
        // Any emitted value that is not a Unit fails this cast with a ClassCastException.
        Unit unit = (Unit) obj;
        ContinuationHost continuationHost = this.owner;
        Object currentState = continuationHost.state.getValue();
        Object result = Unit.INSTANCE;
        if (!(currentState instanceof FatalErrorState)) {
            Object updateResult = ContinuationHost.update(continuationHost, true, continuation2);
            // The suspension marker must be handed back unchanged so the coroutine machinery can
            // resume this emit later; any other update result is dropped and Unit is returned.
            if (updateResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return updateResult;
            }
        }
        return result;
    }
}
