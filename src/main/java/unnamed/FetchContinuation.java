/*
 * Continuation for Fetcher.fetchSuspend: it keeps two saved-state slots, a label and the resumed
 * result, and on resumption passes its Fetcher and itself back to that static method.
 */
package unnamed;

public final class FetchContinuation extends Bp {
    Object savedState0;
    Object savedState1;
    int label;
    Object result;
    final Fetcher this$0;

    public FetchContinuation(Fetcher fetcher, Ap continuation2) {
        super(continuation2);
        this.this$0 = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return Fetcher.fetchSuspend(this.this$0, this);
    }
}
