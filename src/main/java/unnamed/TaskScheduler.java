/*
 * Base for schedulers that run tasks on workers supplied by createWorker.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class TaskScheduler {
    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L).longValue());
    }
    public abstract ScheduleWorker createWorker();
    /**
     * Each call makes a new worker, wraps the task and worker in a WorkerTask, schedules it and
     * returns that WorkerTask as the Disposable2 handle.
     */
    public Disposable2 scheduleDirect(TaskRunnable task, TimeUnit unit) {
        ScheduleWorker createWorker = createWorker();
        WorkerTask workerTask = new WorkerTask(task, createWorker);
        createWorker.schedule(workerTask, unit);
        return workerTask;
    }
}
