/*
 * Holds resume state for FileUtils2.process; invokeSuspend saves the result, sets the top bit of
 * label and re-enters process with this.
 */
package unnamed;

public final class SuspendContinuation3 extends BaseContinuation {
    int label;
    Object result;
    Object L$0;

    public SuspendContinuation3(SerializationContext serializationContext) {
        super(serializationContext);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FileUtils2.process(null, null, null, this);
    }
}
