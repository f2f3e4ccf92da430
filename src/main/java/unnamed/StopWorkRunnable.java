/*
 * Stops the worker for a token's work spec id on the processor. With forceStop, the worker is
 * removed under processor.lock without any check and then interrupted with the reason. Otherwise
 * nothing stops when the id has a foreground worker or when the token is not in the id's recorded
 * runs. Interruption happens after the lock is released.
 */
package unnamed;

import java.util.Set;

public final class StopWorkRunnable implements Runnable {
    public final FontRepository processor;
    public final WorkSpecEntry token;
    public final boolean forceStop;
    public final int reason;

    public StopWorkRunnable(FontRepository processor, WorkSpecEntry token, boolean forceStop, int reason) {
        ArgumentChecks.requireNotNull(processor, "processor");
        ArgumentChecks.requireNotNull(token, "token");
        this.processor = processor;
        this.token = token;
        this.forceStop = forceStop;
        this.reason = reason;
    }

    @Override
    public final void run() {
        stopWork: {
            if (this.forceStop) {
                FontRepository processor = this.processor;
                WorkSpecEntry token = this.token;
                int reason = this.reason;
                String workSpecId = token.id.workSpecId;
                WorkerHandle worker;
                synchronized (processor.lock) {
                    worker = processor.removeWorker(workSpecId);
                }
                // Interrupts whatever removeWorker returned, passing the stored reason.
                FontRepository.interrupt(worker, reason);
            } else {
                FontRepository processor = this.processor;
                WorkSpecEntry token = this.token;
                int reason = this.reason;
                String workSpecId = token.id.workSpecId;
                WorkerHandle worker;
                synchronized (processor.lock) {
                    // Work running in the foreground is not stopped here.
                    if (processor.foregroundWorkers.get(workSpecId) != null) {
                        Logger5.get();
                        break stopWork;
                    }

                    // Only a token in the id's run set may stop it; a missing set or a token not
                    // in it leaves the work running.
                    Set runs = (Set) processor.workRuns.get(workSpecId);
                    if (runs == null || !runs.contains(token)) {
                        break stopWork;
                    }

                    worker = processor.removeWorker(workSpecId);
                }
                FontRepository.interrupt(worker, reason);
            }
        }

        // Reached after either branch, including both early breaks, so the logger and tag lookups
        // happen on every run.
        Logger5 logger = Logger5.get();
        Logger5.tag("StopWorkRunnable");
        String workSpecId = this.token.id.workSpecId;
    }
}
