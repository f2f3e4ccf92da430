/*
 * Failures compare by their exceptions through Objects.equals, so two null exceptions are equal;
 * hashCode agrees, giving 0 for null.
 */
package unnamed;

import java.io.Serializable;

/**
 * A failed outcome: the exception the computation ended with.
 */
public final class ResultFailure implements Serializable {

    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResultFailure && java.util.Objects.equals(exception, ((ResultFailure) other).exception);
    }

    @Override
    public int hashCode() {
        return exception == null ? 0 : exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
