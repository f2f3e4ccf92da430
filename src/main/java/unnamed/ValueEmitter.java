/*
 * Offers a value to a source and sends the outcome to a sink: Present holding the source's value
 * when the offer is accepted, otherwise the shared Absent instance.
 */
package unnamed;

public final class ValueEmitter {
    public final ValueSource source;
    public final PostActionsContract sink;

    public ValueEmitter(ValueSource valueSource, PostActionsContract postActionsContract) {
        this.source = valueSource;
        this.sink = postActionsContract;
    }

    public final void emit(Object obj) {
        ValueSource valueSource = this.source;
        ValueResult result = valueSource.offer(obj) ? new Present(valueSource.getValue()) : Absent.INSTANCE;
        // The sink is cast on each emit, so a PostActionsContract that is not a
        // JobCancellationHandler throws ClassCastException.
        JobCancellationHandler jobCancellationHandler = (JobCancellationHandler) this.sink;
        jobCancellationHandler.send(result);
    }
}
