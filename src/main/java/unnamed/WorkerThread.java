/*
 * Thread whose run behaviour depends on its constructor: type 0 from a name alone, 1 from a
 * runnable, 2 from a name and runnable. Type 0 is a timeout watchdog: under the shared
 * PendingTimeout.lock it takes the next timeout, then fires it outside the lock. Type 1 sets its
 * process priority to 9 before running the runnable, and type 2 runs the runnable unchanged.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class WorkerThread extends Thread {
    public final int type;

    public WorkerThread(String str) {
        super(str);
        this.type = 0;
    }

    public WorkerThread(Runnable runnable) {
        super(runnable);
        this.type = 1;
    }

    public WorkerThread(String str, Runnable runnable) {
        super(runnable, str);
        this.type = 2;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        switch (type) {
            case 0:
                // Timeout watchdog: fires expired timeouts until the queue runs empty
                while (true) {
                    // An interrupt while waiting is swallowed and the outer loop waits again, so
                    // interruption does not end the watchdog.
                    try {
                        while (true) {
                            ReentrantLock lock = PendingTimeout.lock;
                            lock.lock();
                            PendingTimeout timeout;
                            try {
                                timeout = TimeoutQueue.awaitNext();
                                // When awaitNext returns the head sentinel, head is cleared and
                                // the thread exits; the finally block still unlocks.
                                if (timeout == PendingTimeout.head) {
                                    PendingTimeout.head = null;
                                    return;
                                }
                            } finally {
                                // The lock is released before onTimeout runs, so timeout callbacks
                                // do not block other threads that need it.
                                lock.unlock();
                            }
                            // A null from awaitNext just loops back for another wait.
                            if (timeout != null) {
                                timeout.onTimeout();
                            }
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            case 1:
                // On the Android nice scale, 9 is a lower priority than the default of 0, so this
                // thread gets less CPU than default threads.
                android.os.Process.setThreadPriority(9);
                super.run();
                return;
            default:
                super.run();
                return;
        }
    }
}
