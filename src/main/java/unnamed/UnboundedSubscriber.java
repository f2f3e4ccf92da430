/*
 * A singleton that calls request(Long.MAX_VALUE) on the AiCallback it is given; an argument of any
 * other type throws ClassCastException.
 */
package unnamed;

public enum UnboundedSubscriber implements LockingRequester {
    INSTANCE;

    public void accept(AiCallback aiCallback) {
        aiCallback.request(Long.MAX_VALUE);
    }

    @Override // unnamed.LockingRequester
    public void accept(Object o) {
        accept((AiCallback) o);
    }
}
