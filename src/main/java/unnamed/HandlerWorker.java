/*
 * Runs tasks through an Android Handler: schedule wraps each Runnable in a ScheduledRunnable and
 * sends it as a Message tagged with this worker, and dispose removes every message carrying that
 * tag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends ScheduleWorker {

    public final Handler handler;

    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Disposable2 schedule(Runnable run, TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        Message message = Message.obtain(handler, scheduled);
        message.obj = this; // see #dispose

        handler.sendMessageDelayed(message, unit.toMillis(0L));

        // Checked again after sending because dispose may run on another thread between the first
        // check and the send; in that case the message is removed and the empty disposable is
        // returned.
        if (disposed) {
            handler.removeCallbacks(scheduled);
            return EmptyDisposable.INSTANCE;
        }

        return scheduled;
    }

    @Override public void dispose() {
        disposed = true;
        // The token removes only messages whose obj is this worker, leaving other users of the
        // same Handler untouched.
        handler.removeCallbacksAndMessages(this /* token */);
    }

    @Override public boolean isDisposed() {
        return disposed;
    }
}
