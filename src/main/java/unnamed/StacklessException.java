/*
 * A Throwable with a fixed message whose fillInStackTrace returns itself, so no stack trace is
 * captured.
 */
package unnamed;

public final class StacklessException extends Throwable {
    private static final long serialVersionUID = -4649703670690200604L;

    public StacklessException() {
        super("No further exceptions");
    }

    @Override
    public Throwable fillInStackTrace() {
        return this;
    }
}
