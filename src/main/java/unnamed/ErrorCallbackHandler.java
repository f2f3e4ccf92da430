/*
 * A CompletedDeferred over the given CancellableTask whose shouldRetry returns false for every
 * error.
 */
package unnamed;

public final class ErrorCallbackHandler extends CompletedDeferred {


    public ErrorCallbackHandler(CancellableTask cancellableTask) {
        super(cancellableTask);

    }

    @Override
    public final boolean shouldRetry(Throwable error) {
        return false;
    }
}
