package unnamed;

/**
 * The outcome of a computation as it is passed around: either the value itself or a
 * {@link ResultFailure} holding the exception.
 */
public final class ResultValue {

    public final Object value;

    public ResultValue(Object value) {
        this.value = value;
    }

    /** Wraps an outcome; the outcome is its own representation (a value or a ResultFailure). */
    public static Object constructor_impl(Object outcome) {
        return outcome;
    }

    public boolean isFailure() {
        return value instanceof ResultFailure;
    }
}
