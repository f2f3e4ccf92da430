/*
 * Base for constraint checks: accepts needs both a valid job spec and a tracker state that the
 * subclass's matches approves, and createResult wraps this controller in a flow source.
 */
package unnamed;

public abstract class ConstraintController implements ItemValidator {
    public final StateTracker tracker;

    public ConstraintController(StateTracker stateTracker) {
        Preconditions2.checkNotNull(stateTracker, "tracker");
        this.tracker = stateTracker;
    }

    @Override
    public final boolean accepts(JobSpec jobSpec) {
        return isValid(jobSpec) && matches(this.tracker.getState());
    }

    @Override
    public final ChannelFlowSource createResult(WorkConstraints workConstraints) {
        Preconditions2.checkNotNull(workConstraints, "constraints");
        // The constraints argument is not passed on; the flow body captures only this controller.
        return new ChannelFlowSource(new ConstraintFlowBody(this, null), EmptyContext.INSTANCE, -2, OverflowPolicy.SUSPEND);
    }

    public abstract int getLimit();

    public abstract boolean matches(Object obj);
}
