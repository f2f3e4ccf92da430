/*
 * Samples display frame times on its own handler thread. The constructor starts that thread and
 * posts a message that fetches a Choreographer there, which ties it to that thread's looper.
 * Observer messages 2 and 3 change a counter. The first add registers the frame callback, and the
 * last remove unregisters it and resets lastFrameTimeNs. While registered, doFrame stores each
 * frame time and re-posts itself 500 ms later, so sampling keeps going at a reduced rate.
 * lastFrameTimeNs is volatile so threads other than the handler thread see the latest sample.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Choreographer;

public final class FrameReleaseChoreographer implements Choreographer.FrameCallback, Handler.Callback {
    private static final int CREATE_CHOREOGRAPHER = 1;
    public static final FrameReleaseChoreographer INSTANCE = new FrameReleaseChoreographer();
    private static final int MSG_ADD_OBSERVER = 2;
    private static final int MSG_REMOVE_OBSERVER = 3;
    public Choreographer choreographer;
    /**
     * This is the no-sample value, held until the first doFrame and restored when the last
     * observer is removed.
     */
    public volatile long lastFrameTimeNs = -9223372036854775807L;
    public final Handler handler;
    /**
     * This counter is only touched on the handler thread, inside handleMessage.
     */
    public int frameCallbackCount;

    public FrameReleaseChoreographer() {
        HandlerThread thread = new HandlerThread("ExoPlayer:FrameReleaseChoreographer");
        thread.start();
        this.handler = new Handler(thread.getLooper(), this);
        // The Choreographer must be created on the handler thread, so its creation is posted as a
        // message rather than done in the constructor.
        this.handler.sendEmptyMessage(CREATE_CHOREOGRAPHER);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        this.lastFrameTimeNs = frameTimeNanos;
        Choreographer choreographer = this.choreographer;
        // This throws NullPointerException at once if no choreographer was ever obtained.
        choreographer.getClass();
        choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case CREATE_CHOREOGRAPHER:
                try {
                    this.choreographer = Choreographer.getInstance();
                } catch (RuntimeException e) {
                    // If creation fails, choreographer stays null, and add/remove messages then
                    // return without touching the counter.
                    Preconditions2.warn("Vsync sampling disabled due to platform error", e);
                }
                return true;
            case MSG_ADD_OBSERVER:
                Choreographer choreographer = this.choreographer;
                if (choreographer != null) {
                    frameCallbackCount = frameCallbackCount + 1;
                    // Only the transition from 0 to 1 observer registers the callback, so repeated
                    // adds do not post duplicate callbacks.
                    if (frameCallbackCount == 1) {
                        choreographer.postFrameCallback(this);
                    }
                }
                return true;
            case MSG_REMOVE_OBSERVER:
                Choreographer choreographer2 = this.choreographer;
                if (choreographer2 != null) {
                    frameCallbackCount = frameCallbackCount - 1;
                    if (frameCallbackCount == 0) {
                        choreographer2.removeFrameCallback(this);
                        lastFrameTimeNs = -9223372036854775807L;
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
