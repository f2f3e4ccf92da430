/*
 * An IllegalArgumentException subtype whose constructors pass message and cause straight to the
 * superclass, so callers can catch it on its own.
 */
package unnamed;

public class AppArgumentException extends IllegalArgumentException {
    public AppArgumentException() {
    }

    public AppArgumentException(String message) {
        super(message);
    }

    public AppArgumentException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppArgumentException(Throwable cause) {
        super(cause);
    }
}
