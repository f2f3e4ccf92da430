package unnamed;

/**
 * Stream callback receiving a subscription handle, items, an error and completion.
 */
public interface SubscriberCallback {
    void onSubscribe(Disposable2 disposable);
    void onNext(Object item);
    void onError(Throwable error);
    void onComplete();
}
