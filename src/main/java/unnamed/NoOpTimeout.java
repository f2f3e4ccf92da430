/*
 * A Timeout whose setters ignore their arguments and return the same object, and whose
 * clearDeadline does nothing; setTimeout still passes the unit to
 * Preconditions2.checkNotNullParameter.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout extends Timeout {
    @Override 
    public final Timeout setTimeoutNanos(long timeoutNanos) {
        return this;
    }

    @Override 
    public final void clearDeadline() {
    }

    @Override 
    public final Timeout setTimeout(long timeout, TimeUnit unit) {
        Preconditions2.checkNotNullParameter(unit, "unit");
        return this;
    }
}
