package unnamed;

/**
 * Passes the observer to the upstream source, wrapped together with a worker created from the scheduler.
 */
public final class ActionSubscriber extends UpstreamOperator {
    public final HandlerScheduler source;
    public final int mode;

    public ActionSubscriber(ErrorMessages errorMessages, HandlerScheduler source, int mode) {
        super(errorMessages);
        this.source = source;
        this.mode = mode;
    }

    /**
     * Each subscription creates a fresh worker, so no two observers share one. The false flag and
     * mode are handed to WorkerObserver unchanged.
     */
    @Override
    public final void onItem(Observer observer) {
        HandlerScheduler handlerScheduler = this.source;
        ErrorMessages errorMessages = this.upstream;
        Worker worker = handlerScheduler.createWorker();
        errorMessages.subscribe(new WorkerObserver(observer, worker, false, this.mode));
    }
}
