/*
 * Unchecked exception offering the four standard RuntimeException constructors, so callers may
 * throw it without declaring it.
 */
package unnamed;

public final class ProcessingException extends RuntimeException {

    public ProcessingException() {}

    public ProcessingException(String message) {
        super(message);
    }

    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProcessingException(Throwable cause) {
        super(cause);
    }
}
