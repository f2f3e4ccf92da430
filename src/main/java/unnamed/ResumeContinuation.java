/*
 * Continuation for ContinuationHost.resume: invokeSuspend stores the result and sets the top bit
 * of label, keeping its lower bits. It then calls resume again, passing null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends BaseContinuation {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final ContinuationHost this$0;

    public ResumeContinuation(ContinuationHost host, Continuation completion) {
        super(completion);
        this.this$0 = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.resume(null, this);
    }
}
