/*
 * Callback contract that receives a subscription, values, an error or completion.
 */
package unnamed;

public interface Observer {
    void onComplete();

    void onError(Throwable th);

    void onNext(Object value);

    void onSubscribe(AiCallback aiCallback);
}
