/*
 * Declares an element that can be cancelled with a CancellationException and reports whether it is
 * still active.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends Element {
    public void cancel(CancellationException cancellationException);

    public boolean isActive();
}
