/*
 * Wraps one message for a playback session. send may run only once and posts this object as
 * message 14 to the FrameSink's handler. If the sink is released or its playback thread has died,
 * it logs a warning and calls signal instead.
 */
package unnamed;

import android.os.Looper;
import androidx.media3.common.Timeline;

public final class MessageSender {
    public int messageType;
    public Object payload;
    public boolean sent;
    public final MessageDispatcher session;
    public final MessageTarget callback;
    public final Looper looper;

    public MessageSender(MessageDispatcher session2, MessageTarget callback2, Timeline timeline, int itemIndex, Looper looper2) {
        this.session = session2;
        this.callback = callback2;
        this.looper = looper2;
    }

    public final synchronized void signal(boolean z) {
        // Wakes every thread waiting on this object's monitor.
        notifyAll();
    }

    public final void send() {
        // A second send fails the state check. session must be a FrameSink, or the cast throws.
        Assertions.checkState(!this.sent);
        this.sent = true;
        FrameSink sink = (FrameSink) this.session;
        if (!sink.released && sink.playbackLooper.getThread().isAlive()) {
            sink.handler.obtainMessage(14, this).sendToTarget();
        } else {
            Preconditions2.warn("Ignoring messages sent after release.");
            signal(false);
        }
    }
}
