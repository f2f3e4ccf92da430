package unnamed;

/**
 * Unchecked, so callers need not declare it. It mirrors the four RuntimeException constructors.
 */
public final class ProcessingException extends RuntimeException {

    public ProcessingException() {}

    public ProcessingException(String str) {
        super(str);
    }

    public ProcessingException(String str, Throwable th) {
        super(str, th);
    }

    public ProcessingException(Throwable th) {
        super(th);
    }
}
