/*
 * Passes a cause and an error code straight to CodedException.
 */
package unnamed;

public final class ErrorWrapper extends CodedException {
    public ErrorWrapper(Throwable t, int errorCode) {
        super(t, errorCode);
    }
}
