/*
 * Sets the given AtomicBoolean to true when run; the atomic set makes the change visible to other
 * threads that read the flag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SetFlagRunnable implements Runnable {
    public final int kind;
    public final AtomicBoolean flag;

    public SetFlagRunnable(AtomicBoolean atomicBoolean, int i) {
        this.kind = i;
        this.flag = atomicBoolean;
    }

    @Override
    public final void run() {
        // Every kind value, 0 or any other, gives the same result.
        switch (this.kind) {
            case 0:
                this.flag.set(true);
                return;
            default:
                this.flag.set(true);
                return;
        }
    }
}
