/*
 * Executor that routes each runnable by kind. Kinds 0 and 1 pass the target and runnable to the
 * static a method of Guava's AbstractExecutionThreadService or AbstractIdleService, and any other
 * kind posts the runnable to the target as a Handler.
 */
package unnamed;

import android.os.Handler;

import com.google.common.util.concurrent.AbstractExecutionThreadService;
import com.google.common.util.concurrent.AbstractIdleService;

import java.util.concurrent.Executor;

public final class ServiceExecutor implements Executor {
    /**
     * The target's type must match kind, or the cast in execute throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ServiceExecutor(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        int i = this.kind;
        if (i == 0) {
            AbstractExecutionThreadService.a((AbstractExecutionThreadService) this.target, runnable);
        } else if (i == 1) {
            AbstractIdleService.a((AbstractIdleService) this.target, runnable);
        } else {
            ((Handler) this.target).post(runnable);
        }
    }
}
