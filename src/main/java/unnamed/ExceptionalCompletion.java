package unnamed;

/**
 * The state of a task that completed with an exception (its cause).
 */
public class ExceptionalCompletion {

    public final Throwable cause;

    public ExceptionalCompletion(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + cause + "]";
    }
}
