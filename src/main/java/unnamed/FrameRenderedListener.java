/*
 * Forwards MediaCodec frame-rendered callbacks to a FrameSink. Variant 0 requires frameTarget to
 * be a CustomTabsBuilder and any other variant a CompositeHandler. A wrong type throws
 * ClassCastException, and a null target throws at getClass. Apart from that cast the two branches
 * behave identically: from API 30 the presentation time goes straight to onFrame, otherwise it is
 * posted as message 0 at the front of the sink handler's queue.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
    public final int variant;
    public final FrameTarget frameTarget;
    public final FrameSink frameSink;

    public FrameRenderedListener(FrameTarget frameTarget, FrameSink frameSink, int i) {
        this.variant = i;
        this.frameTarget = frameTarget;
        this.frameSink = frameSink;
    }

    @Override // android.media.MediaCodec.OnFrameRenderedListener
    public final void onFrameRendered(MediaCodec mediaCodec, long j2, long j3) {
        // Below API 30 the presentation time is split into two ints and queued on the sink's handler
        switch (this.variant) {
            case 0:
                CustomTabsBuilder customTabsBuilder = (CustomTabsBuilder) this.frameTarget;
                customTabsBuilder.getClass();
                int i = Build.VERSION.SDK_INT;
                FrameSink frameSink = this.frameSink;
                if (i < 30) {
                    Handler handler = frameSink.handler;
                    // The 64-bit time is split with arg1 as the high 32 bits and arg2 as the low
                    // 32, so 4294967301 gives arg1 1 and arg2 5; the receiver must rejoin them.
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (j2 >> 32), (int) j2));
                    return;
                } else {
                    frameSink.onFrame(j2);
                    return;
                }
            default:
                CompositeHandler compositeHandler = (CompositeHandler) this.frameTarget;
                compositeHandler.getClass();
                int apiLevel = Build.VERSION.SDK_INT;
                FrameSink sink = this.frameSink;
                if (apiLevel < 30) {
                    Handler sinkHandler = sink.handler;
                    sinkHandler.sendMessageAtFrontOfQueue(Message.obtain(sinkHandler, 0, (int) (j2 >> 32), (int) j2));
                    return;
                } else {
                    sink.onFrame(j2);
                    return;
                }
        }
    }
}
