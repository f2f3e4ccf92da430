/*
 * Stores a context, a CacheLock and a start id. At construction it builds a ConstraintsTracker on
 * the task executor of the dispatcher's workManager.
 */
package unnamed;

import android.content.Context;

public final class ConstraintsCommandHandler {

    static {
        // The tag is created once, when the class loads, and its return value is not kept.
        Logger5.createTag("ConstraintsCmdHandler");
    }

    public final Context context;
    public final CacheLock workSpec;
    public final ConstraintsTracker constraintsTracker;
    public final int startId;

    public ConstraintsCommandHandler(
            Context context,
            CacheLock workSpec,
            int startId,
            CommandDispatcher dispatcher) {
        this.context = context;
        this.workSpec = workSpec;
        this.startId = startId;
        // The dispatcher and its workManager must be non-null, or the constructor throws
        // NullPointerException before the tracker exists.
        WorkTaskExecutor workManagerTaskExecutor = dispatcher.workManager.taskExecutor;
        constraintsTracker = new ConstraintsTracker(workManagerTaskExecutor);
    }

}
