/*
 * Runs one of two steps of a dispatcher's command loop, chosen by type. Type 0 takes the head
 * intent of the shared commands list, processes it under a wake lock, and then posts a type-1
 * step, even if processing fails. Any other type removes that finished intent and checks whether
 * the command queue, the list and the serial executor are all idle. It then either reports
 * completion to the alarm service or dispatches the next command. Between the two steps the
 * dispatcher's currentIntent holds the head of commands.
 */
package unnamed;

import android.content.Intent;
import android.os.PowerManager;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

import java.util.Objects;

public final class CommandRunnable implements Runnable {

    public final int type;
    public final CommandDispatcher dispatcher;

    public CommandRunnable(CommandDispatcher commandDispatcher, int i) {
        this.type = i;
        this.dispatcher = commandDispatcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean queueEmpty;
        switch (this.type) {
            case 0:
                // The head is read under the list lock and stays in the list until the type-1 step
                // removes it.
                synchronized (this.dispatcher.commands) {
                    this.dispatcher.currentIntent = (Intent) this.dispatcher.commands.get(0);
                }
                Intent intent = this.dispatcher.currentIntent;
                // With no current intent nothing is processed and no type-1 step is posted.
                if (intent != null) {
                    String action = intent.getAction();
                    int intExtra = this.dispatcher.currentIntent.getIntExtra("KEY_START_ID", 0);
                    Logger5 logger = Logger5.get();
                    int tag = CommandDispatcher.TAG;
                    Objects.toString(this.dispatcher.currentIntent);
                    logger.getClass();
                    // The wake lock tag joins the action and start id; for example, action
                    // "ACTION_X" with start id 3 gives "ACTION_X (3)". A missing extra gives id 0.
                    PowerManager.WakeLock wakeLock = WakeLocks.newWakeLock(this.dispatcher.context, action + " (" + intExtra + ")");
                    try {
                        Logger5 acquireLogger = Logger5.get();
                        wakeLock.toString();
                        acquireLogger.getClass();
                        // The lock is acquired inside the try, so the finally block releases it
                        // and schedules the next step even when processing throws.
                        wakeLock.acquire();
                        CommandQueue commandQueue = this.dispatcher.commandQueue;
                        Intent intent2 = this.dispatcher.currentIntent;
                        CommandDispatcher commandDispatcher = this.dispatcher;
                        commandQueue.process(intent2, intExtra, commandDispatcher);
                    } catch (Throwable th) {
                        // a failed command is only logged; the queue keeps going
                        Logger5 errorLogger = Logger5.get();
                        int errorTag = CommandDispatcher.TAG;
                        errorLogger.getClass();
                    } finally {
                        Logger5 releaseLogger = Logger5.get();
                        wakeLock.toString();
                        releaseLogger.getClass();
                        wakeLock.release();
                        CommandDispatcher commandDispatcher2 = this.dispatcher;
                        // The completion step is handed to the dispatcher's executor instead of
                        // running here, after the wake lock is released.
                        commandDispatcher2.dispatcherHolder.executor.execute(new CommandRunnable(commandDispatcher2, 1));
                    }
                }
                return;
            default:
                CommandDispatcher owner = this.dispatcher;
                owner.getClass();
                Logger5.get().getClass();
                CommandDispatcher.logState();
                // commandQueue.lock and then serialExecutor.lock are each taken while this
                // commands lock is held.
                synchronized (owner.commands) {
                    if (owner.currentIntent != null) {
                        Logger5 dequeueLogger = Logger5.get();
                        Objects.toString(owner.currentIntent);
                        dequeueLogger.getClass();
                        // The removed head must be the intent that was just processed. Any other
                        // intent at the head throws IllegalStateException.
                        if (!((Intent) owner.commands.remove(0)).equals(owner.currentIntent)) {
                            throw new IllegalStateException("Dequeue-d command is not the first.");
                        }
                        owner.currentIntent = null;
                    }
                    SerialExecutor serialExecutor = owner.dispatcherHolder.serialExecutor;
                    CommandQueue commandQueue2 = owner.commandQueue;
                    synchronized (commandQueue2.lock) {
                        queueEmpty = commandQueue2.pending.isEmpty();
                    }
                    boolean allCompleted = false;
                    // Work counts as done only when the queue has nothing pending, the list is
                    // empty and the serial executor has no tasks. For example, an empty list with
                    // one pending queue item neither completes nor dispatches.
                    if (queueEmpty && owner.commands.isEmpty()) {
                        synchronized (serialExecutor.lock) {
                            allCompleted = serialExecutor.tasks.isEmpty();
                        }
                    }
                    if (allCompleted) {
                        Logger5.get().getClass();
                        SystemAlarmService systemAlarmService = owner.systemAlarmService;
                        // Completion is reported only if an alarm service is attached to the
                        // dispatcher.
                        if (systemAlarmService != null) {
                            systemAlarmService.onAllCommandsCompleted();
                        }
                    } else if (!owner.commands.isEmpty()) {
                        owner.dispatchNext();
                    }
                }
                return;
        }
    }
}
