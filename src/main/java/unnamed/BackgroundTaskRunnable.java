package unnamed;

/**
 * The two steps of a {@link BackgroundTask}. Kind 0 runs on the task's worker thread: it does the
 * start callback's background work and then posts kind 1 to the main thread. Kind 1 hands the
 * task's result to the finish callback. A worker interrupted by cancel() posts nothing.
 */
public final class BackgroundTaskRunnable implements Runnable {
    public final BackgroundTask task;
    public final int kind;

    public BackgroundTaskRunnable(BackgroundTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // The start callbacks that carry background work are CallbackAdapters
                // (doInBackground) and Runnables (run); other start callbacks have no work to run.
                if (task.onStart instanceof CallbackAdapter) {
                    ((CallbackAdapter) task.onStart).doInBackground();
                } else if (task.onStart instanceof EmojiEditTextDelegate) {
                    ((EmojiEditTextDelegate) task.onStart).doInBackground();
                } else if (task.onStart instanceof TaggedDelegate) {
                    ((TaggedDelegate) task.onStart).syncSelectedFont();
                } else if (task.onStart instanceof Runnable) {
                    ((Runnable) task.onStart).run();
                }
                if (!Thread.currentThread().isInterrupted()) {
                    BackgroundTask.mainHandler.post(new BackgroundTaskRunnable(task, 1));
                }
                break;
            case 1:
                if (task.onFinish != null) {
                    task.onFinish.onResult(task.result);
                }
                break;
            default:
                break;
        }
    }
}
