/*
 * Worker that passes tasks to a ScheduledExecutor and tags each one with one of two
 * CompositeDisposable sets, both held together in tasks. dispose disposes tasks once. After that,
 * schedule returns EmptyDisposable.INSTANCE and execute drops the task.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class SchedulerWorker extends ScheduleWorker {
    public final CompositeDisposable directDisposables;
    public final CompositeDisposable tasks;
    public final ScheduledExecutor pool;
    public final CompositeDisposable delayedDisposables;
    /**
     * Volatile, so a dispose on one thread is seen by schedule and execute on other threads.
     */
    public volatile boolean disposed;

    public SchedulerWorker(ScheduledExecutor frameworkPool) {
        this.pool = frameworkPool;
        this.delayedDisposables = new CompositeDisposable(1);
        this.directDisposables = new CompositeDisposable(0);
        this.tasks = new CompositeDisposable(1);

        // Both sets are added to tasks, and dispose later disposes tasks.
        this.tasks.add(this.delayedDisposables);
        this.tasks.add(this.directDisposables);
    }

    @Override
    public final Disposable2 schedule(Runnable task, TimeUnit unit) {
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        } else {
            return this.pool.scheduleTask(task, unit, this.directDisposables);
        }
    }

    @Override
    public final void execute(Runnable task) {
        if (this.disposed) {
            return;
        }

        // Unlike schedule, execute always passes milliseconds and returns nothing.
        this.pool.scheduleTask(task, TimeUnit.MILLISECONDS, this.delayedDisposables);
    }

    @Override
    public final void dispose() {
        // The guard makes every dispose call after the first do nothing.
        if (!this.disposed) {
            this.disposed = true;
            this.tasks.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
