package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands one computed value to an observer: onNext then onComplete, unless the observer
 * disposed the subscription first.
 */
public final class ResultEmitter implements Disposable2 {
    public final SubscriberCallback observer;
    private final AtomicBoolean disposed = new AtomicBoolean();

    public ResultEmitter(SubscriberCallback observer) {
        this.observer = observer;
    }

    public void complete(Object value) {
        if (isDisposed()) {
            return;
        }
        observer.onNext(value);
        if (!isDisposed()) {
            observer.onComplete();
        }
    }

    @Override
    public void dispose() {
        disposed.set(true);
    }

    @Override
    public boolean isDisposed() {
        return disposed.get();
    }
}
