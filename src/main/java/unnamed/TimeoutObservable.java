/*
 * Hands each subscription to a scheduler: the observer gets its disposable first, then a task is
 * scheduled, and the handle of that task is stored in the same disposable.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeoutObservable extends UpstreamObservable {
    public final TaskScheduler scheduler;

    public TimeoutObservable(AppUtils3 source, TaskScheduler taskScheduler) {
        super(source);
        this.scheduler = taskScheduler;
    }

    @Override
    public final void subscribeActual(SubscriberCallback observer) {
        DisposableObserverRef parent = new DisposableObserverRef(observer);
        observer.onSubscribe(parent);
        parent.setDisposable(this.scheduler.scheduleDirect(new TaskRunnable(this, 11, parent, false), TimeUnit.NANOSECONDS));
    }
}
