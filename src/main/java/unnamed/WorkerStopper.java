/*
 * A timeout callback that cancels the held ReferenceOwner when TimeoutWatcher reports a timeout.
 */
package unnamed;

public final class WorkerStopper extends TimeoutWatcher {
    public final ReferenceOwner worker;

    public WorkerStopper(ReferenceOwner worker) {
        this.worker = worker;
    }

    @Override
    public final void onTimedOut() {
        this.worker.cancel();
    }
}
