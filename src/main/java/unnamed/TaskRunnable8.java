package unnamed;

/**
 * One Runnable for many small jobs. taskId picks the case and target is cast to that case's type,
 * so a mismatched pair throws ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class TaskRunnable8 implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskRunnable8(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 20:
                // The delayed automatic flip of a flip view.
                ((FlipAnimatorListener) this.target).flipView.startFlip();
                return;
            default:
                return;
        }
    }
}
