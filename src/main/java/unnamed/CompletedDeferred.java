/*
 * Builds an active deferred, attaches the given task, then walks the chain of handles held in its
 * state to decide whether any linked deferred already reports completion. The walk runs only once,
 * so isCompleted is fixed at construction and isCompletedFlag returns it unchanged.
 */
package unnamed;

public class CompletedDeferred extends AbstractDeferred {
    public final boolean isCompleted;

    public CompletedDeferred(CancellableTask cancellableTask) {
        super(/* isActive = */ true);
        boolean completed = false;
        attachCancellable(cancellableTask);
        // The state is read after attachCancellable, so the walk starts from whatever handle that
        // call left in the state.
        Object state = stateUpdater.get(this);
        // Only a SafeCancellable state is followed; any other state means no chain, and the
        // deferred stays not completed.
        DeferredHandle handle = state instanceof SafeCancellable ? (SafeCancellable) state : null;
        if (handle != null) {
            AbstractDeferred next = handle.getNext();
            // Walk up the chain until one reports completion or the chain ends
            while (true) {
                if (next.isCompletedFlag()) {
                    completed = true;
                    break;
                }
                Object nextState = stateUpdater.get(next);
                DeferredHandle nextHandle = nextState instanceof SafeCancellable ? (SafeCancellable) nextState : null;
                // The chain ends at the first deferred whose state is not a SafeCancellable,
                // leaving completed false.
                if (nextHandle == null) {
                    break;
                }
                next = nextHandle.getNext();
            }
        }
        this.isCompleted = completed;
    }

    @Override
    public final boolean isCompletedFlag() {
        return this.isCompleted;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }
}
