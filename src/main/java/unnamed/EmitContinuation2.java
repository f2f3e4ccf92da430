/*
 * Continuation object for Emitter.emit: it keeps two saved-state slots, a label and the resumed
 * result, and on resumption calls emit again with itself as the continuation.
 */
package unnamed;

public final class EmitContinuation2 extends Bp {
    Object savedState0;
    Object savedState1;
    int label;
    Object result;
    final Emitter this$0;

    public EmitContinuation2(Emitter emitter, Ap continuation2) {
        super(continuation2);
        this.this$0 = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps its lower bits before emit is re-entered with this
        // object.
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}
