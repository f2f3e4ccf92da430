package unnamed;

/**
 * Runs one fixed call chosen by taskId, so a single Runnable class covers many deferred tasks.
 * Id 16 (the surface sync group's no-op) does nothing.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class StaticInitRunnable implements Runnable {
    public final int taskId;

    /**
     * The id is fixed here. The chosen call runs on whichever thread executes run().
     */
    public StaticInitRunnable(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 16:
                break;
            default:
                break;
        }
    }
}
