/*
 * Passes a flow through to a delegate, wrapping the collector in a CollectorWrapper with a null
 * second argument before collecting; getData is forwarded unchanged.
 */
package unnamed;

public final class DataFlowWrapper implements DataFlow {
    public final DataFlow delegate;

    public DataFlowWrapper(DataFlow flow) {
        this.delegate = flow;
    }

    @Override
    public Object collect(SuspendFunction suspendFunc, BaseContinuation continuation) {
        return this.delegate.collect(new CollectorWrapper(suspendFunc, null), continuation);
    }

    @Override
    public SuspendAction getData() {
        return this.delegate.getData();
    }
}
