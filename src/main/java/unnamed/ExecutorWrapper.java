/*
 * Adapts an ExecutorService to the plain Executor interface: execute hands each Runnable straight
 * to the wrapped service. The ExecutorCallback passed in is kept alongside it in a public field.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorWrapper implements Executor {

    public final ExecutorService executorService;
    public final ExecutorCallback callback;

    public ExecutorWrapper(ExecutorService executorService, ExecutorCallback callback) {
        this.executorService = executorService;
        this.callback = callback;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.executorService.execute(runnable);
    }

}
