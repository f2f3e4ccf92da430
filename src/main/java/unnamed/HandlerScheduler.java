/*
 * Schedules work on one Android Handler. Workers and direct tasks wrap each runnable in a
 * HandlerTask that is sent as a message to this handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override // unnamed.Scheduler
    public final Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override // unnamed.Scheduler
    public final Disposable2 scheduleDirect(DelayedRunnable delayedRunnable, TimeUnit timeUnit) {
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        Handler handler = this.handler;
        HandlerTask scheduledRunnable = new HandlerTask(handler, delayedRunnable);
        // The delay is always timeUnit.toMillis(0), so the message is sent with no delay. The
        // returned HandlerTask is the disposable for that message.
        handler.sendMessageDelayed(Message.obtain(handler, scheduledRunnable), timeUnit.toMillis(0L));
        return scheduledRunnable;
    }
}
