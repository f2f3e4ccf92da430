/*
 * Holds one process-wide AtomicBoolean flag, initialized, which starts out false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ProcessState {
    public static final AtomicBoolean initialized =
        new AtomicBoolean(false);
}
