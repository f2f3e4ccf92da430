/*
 * Runs submitted commands one at a time on a wrapped executor. Each command is queued inside a
 * TaskRunnable variant that also holds this executor. When active is null, the queue head is
 * polled into active and executed. The shown code changes active only in drainQueue, so after the
 * first task later ones start only when drainQueue is called again. The constructor overload
 * chosen fixes mode 0, 1 or 2; only mode 2 null-checks the executor and the command.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    /**
     * Null means idle; execute drains only in that state. For example, submitting A then B while
     * idle runs A at once, and B waits with active = A.
     */
    public Runnable active;
    // Queueing variant chosen by the constructor
    public final int mode;
    public final Executor executor;
    public final ArrayDeque tasks;
    public final Object lock;

    public SerialExecutor(Executor executor) {
        mode = 2;
        Preconditions2.checkNotNull(executor, "executor");
        this.executor = executor;
        tasks = new ArrayDeque<>();
        lock = new Object();
    }

    public SerialExecutor(ExecutorService service) {
        mode = 1;
        this.executor = service;
        tasks = new ArrayDeque<>();
        lock = new Object();
    }

    public SerialExecutor(ThreadExecutor threadExecutor) {
        mode = 0;
        lock = new Object();
        tasks = new ArrayDeque<>();
        executor = threadExecutor;
    }

    /** Starts the next queued task, if there is one. */
    public final void drainQueue() {
        switch (mode) {
            case 0:
                // Java locks are reentrant, so entering here while execute already holds lock does
                // not block.
                synchronized (lock) {
                    Runnable next = (Runnable) tasks.poll();
                    active = next;
                    if (next != null) executor.execute(next);
                }
                return;
            case 1:
                {
                    // Mode 1 takes no lock of its own; called from execute it already runs under
                    // lock.
                    Runnable next = (Runnable) tasks.poll();
                    active = next;
                    // An empty queue leaves active null, so the next execute starts its task
                    // immediately.
                    if (next != null) executor.execute(next);
                    return;
                }
            default:
                synchronized (lock) {
                    Object polled = tasks.poll();
                    Runnable next = (Runnable) polled;
                    active = next;
                    if (polled != null) executor.execute(next);
                }
                return;
        }
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                synchronized (lock) {
                    tasks.add(new TaskRunnable6(1, this, command));
                    if (active == null) drainQueue();
                }
                return;
            case 1:
                synchronized (lock) {
                    tasks.add(new TaskRunnable(21, this, command));
                    if (active == null) drainQueue();
                }
                return;
            default:
                // Only mode 2 rejects a null command here; the other modes queue the wrapper
                // regardless.
                Preconditions2.checkNotNull(command, "command");
                synchronized (lock) {
                    // On an unbounded ArrayDeque, offer behaves the same as add.
                    tasks.offer(new TaskRunnable2(26, command, this));
                    if (active == null) drainQueue();
                }
                return;
        }
    }
}
