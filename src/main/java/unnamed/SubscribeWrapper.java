/*
 * Subscribes to the wrapped source on a worker from the scheduler. The downstream subscriber first
 * receives the SubscribeOnSubscriber as its subscription, and then that same object is scheduled
 * to run on the worker.
 */
package unnamed;

public final class SubscribeWrapper extends BaseSourceWrapper {
    public final TaskScheduler scheduler;
    public final boolean directRequests;

    public SubscribeWrapper(BaseFlowable source, TaskScheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
        this.directRequests = true;
    }

    @Override
    public final void subscribeActual(ItemCallbacks subscriber) {
        ScheduleWorker worker = this.scheduler.createWorker();
        SubscribeOnSubscriber subscribeOnSubscriber = new SubscribeOnSubscriber(subscriber, worker, this.source, this.directRequests);
        subscriber.onSubscribe(subscribeOnSubscriber);
        worker.schedule(subscribeOnSubscriber);
    }
}
