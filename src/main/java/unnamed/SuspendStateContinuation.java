/*
 * Holds the suspension state of SyncRepository.syncState: result, label and the L$, I$ and J$
 * slots keep values across a suspension point, and resuming re-enters syncState with this object
 * as its continuation.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SuspendStateContinuation extends BaseContinuation {
    Object result;
    int label;
    final SyncRepository this$0;
    Object L$0;
    Object L$1;
    int I$0;
    long J$0;

    public SuspendStateContinuation(SyncRepository syncRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the coming syncState call as a resumption rather
        // than a fresh start.
        this.label |= Integer.MIN_VALUE;
        SyncRepository syncRepository = this.this$0;
        AtomicLongFieldUpdater updater = SyncRepository.stateUpdater;
        Object syncState = syncRepository.syncState(null, 0, 0L, this);
        // The suspension marker is passed back unchanged; any other value is wrapped in
        // BoxedResult.
        return syncState == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? syncState : new BoxedResult(syncState);
    }
}
