/*
 * Executor whose kind picks the dispatch. Kind 0 hands runnables to the executor held by the
 * TaskExecutors singleton's delegate, kind 1 discards them without running them, and any other
 * value runs them at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    public final int kind;

    public DispatchExecutor(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                TaskExecutors.getInstance().delegate.executor.execute(runnable);
                return;
            case 1:
                // runnables of this kind are dropped
                return;
            default:
                runnable.run();
                return;
        }
    }

    private final void schedule(Runnable runnable) {
    }
}
