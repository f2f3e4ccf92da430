/*
 * Continuation for CardLoader.load that keeps the loader and the saved locals and label between
 * suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** Continuation of {@link CardLoader#load}. */
public final class ResumeContinuation3 extends BaseContinuation {

    int I$0;
    long J$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final CardLoader this$0;

    public ResumeContinuation3(final CardLoader cardLoader, final Continuation continuation) {
        super(continuation);
        this.this$0 = cardLoader;
    }

    /**
     * Stores the result, sets the sign bit of label, then calls load again with this continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$0.load(null, this);
    }
}
