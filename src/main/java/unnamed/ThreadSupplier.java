/*
 * Guava Supplier that builds whatever its type selects. Types 0 and 1 create a new, unstarted
 * HandlerThread, named from a MediaCodec prefix and the number, on every call. Type 2 passes the
 * number to Striped.a, and any other value passes it to Striped.c.
 */
package unnamed;

import android.os.HandlerThread;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Striped;

public final class ThreadSupplier implements Supplier {
    public final int type;
    public final int number;

    public ThreadSupplier(int number, int type) {
        this.type = type;
        this.number = number;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.type) {
            case 0:
                int i = this.number;
                return new HandlerThread(CustomTabsBuilder.buildThreadName(i, "ExoPlayer:MediaCodecAsyncAdapter:"));
            case 1:
                int n = this.number;
                return new HandlerThread(CustomTabsBuilder.buildThreadName(n, "ExoPlayer:MediaCodecQueueingThread:"));
            case 2:
                return Striped.a(this.number);
            default:
                return Striped.c(this.number);
        }
    }
}
