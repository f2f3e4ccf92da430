/*
 * Handle that links a job, obtained from getJob(), to resultHolder. When invoked, it reports that
 * job to resultHolder.parentCancelled. childCancelled passes the child's cause to the job and
 * returns the job's answer.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SafeCancellable extends DeferredHandle implements DeferredState {

    // -------------------------------------
    // Fields
    // -------------------------------------

    @NonNull
    public final AbstractDeferred resultHolder;

    // -------------------------------------
    // Init
    // -------------------------------------

    public SafeCancellable(@NonNull AbstractDeferred cont) {
        this.resultHolder = cont;
    }

    // -------------------------------------
    // Getters
    // -------------------------------------

    @Override
    public boolean getOnCancelling() {
        return true;
    }

    // -------------------------------------
    // Methods
    // -------------------------------------

    @Override
    public boolean childCancelled(@Nullable Throwable cause) {
        AbstractDeferred cont = getJob();
        return cont.childCancelled(cause);
    }

    @Override
    public void invoke(@Nullable Throwable cause) {
        AbstractDeferred cont = this.getJob();
        AbstractDeferred resultHolder = this.resultHolder;
        // The argument is the job itself, and the cause received by invoke is not forwarded.
        resultHolder.parentCancelled(cont);
    }
}
