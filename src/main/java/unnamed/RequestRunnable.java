/*
 * Defers one request(requestSize) call on the stored callback so that the call can be posted and
 * run later.
 */
package unnamed;

public final class RequestRunnable implements Runnable {

    public final AiCallback requester;
    public final long requestSize;

    public RequestRunnable(long requestSize, AiCallback request) {
        this.requester = request;
        this.requestSize = requestSize;
    }

    @Override
    public final void run() {
        this.requester.request(requestSize);
    }
}
