/*
 * Base publisher whose two-callback subscribe wraps onNext and onError in a SubscriptionHolder,
 * together with a fixed completion action from StickerSpecs and the shared UnboundedSubscriber as
 * onSubscribe, then hands it to safeSubscribe. safeSubscribe runs the subclass's subscribeActual.
 * It lets a NullPointerException pass unchanged. Any other throwable goes through
 * ContextUtils.rethrowIfFatal and reportUncaught before it is wrapped.
 */
package unnamed;

public abstract class BaseFlowable implements StreamPublisher {

    public static final int BUFFER_SIZE;

    public final SubscriptionHolder subscribe(ErrorConsumer onNext, ErrorConsumer onError) {
        ActionHandler onComplete = StickerSpecs.bannerSpec;
        UnboundedSubscriber onSubscribe = UnboundedSubscriber.INSTANCE;
        NullChecks.requireNonNull(onSubscribe, "onSubscribe is null");

        SubscriptionHolder ls = new SubscriptionHolder(onNext, onError, onComplete, onSubscribe);

        safeSubscribe(ls);
        return ls;
    }

    public final void safeSubscribe(ItemCallbacks subscriber) {
        try {
            subscribeActual(subscriber);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ContextUtils.rethrowIfFatal(e);
            ContextUtils.reportUncaught(e);

            // only a NullPointerException may leave subscribe, so other failures are wrapped in one
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    public abstract void subscribeActual(ItemCallbacks subscriber);

    static {
        // Read once at class load from the system property, defaulting to 128 and clamped to at
        // least 1, so a value of 0 or -5 gives 1.
        BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128).intValue());
    }
}
