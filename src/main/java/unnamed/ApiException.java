/*
 * Unchecked exception type that carries an optional message and cause through the four standard
 * RuntimeException constructor forms.
 */
package unnamed;

public final class ApiException extends RuntimeException {
    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }
}
