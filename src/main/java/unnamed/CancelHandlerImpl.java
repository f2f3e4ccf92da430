/*
 * Adapts three kinds of cancellation handle to one CancelHandler2, choosing the action by the mode
 * value given at construction.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import kotlinx.coroutines.DisposableHandle;

public final class CancelHandlerImpl implements CancelHandler2 {
    /**
     * Mode 0 expects a ScheduledFuture and mode 1 an ApplyGradientFunction. Any other value
     * expects a DisposableHandle. If the handle has the wrong type, the cast throws
     * ClassCastException.
     */
    public final int mode;
    public final Object handle;

    public CancelHandlerImpl(Object obj, int i) {
        this.mode = i;
        this.handle = obj;
    }

    @Override
    public final void cancel(Throwable cause) {
        switch (this.mode) {
            case 0:
                ((ScheduledFuture) this.handle).cancel(false);
                return;
            case 1:
                ((ApplyGradientFunction) this.handle).invoke(cause);
                return;
            default:
                ((DisposableHandle) this.handle).dispose();
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return "CancelFutureOnCancel[" + ((ScheduledFuture) this.handle) + "]";
            case 1:
                return "CancelHandler.UserSupplied[" + ((ApplyGradientFunction) this.handle).getClass().getSimpleName() + "@" + Logger4.getIdentityHash(this) + "]";
            default:
                return "DisposeOnCancel[" + ((DisposableHandle) this.handle) + "]";
        }
    }
}
