package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * The main-thread handler behind the interstitial countdown ({@link AdTimer}). Message 1 is a tick:
 * once the timer's end time has passed it calls {@link AdTimer#onTimerFinished()}; otherwise it
 * posts the next tick after the timer's interval (or the time left, when shorter). A paused timer
 * (pendingDelay set) ignores ticks.
 */
public final class StreamWrapper extends Handler {
    public final AdTimer timer;

    public StreamWrapper(AdTimer timer) {
        super(Looper.getMainLooper());
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        synchronized (timer) {
            if (timer.pendingDelay > 0L) {
                return;
            }
            long left = timer.endTime - SystemClock.elapsedRealtime();
            if (left <= 0L) {
                timer.onTimerFinished();
            } else {
                sendMessageDelayed(obtainMessage(1), Math.min(left, timer.interval));
            }
        }
    }
}
