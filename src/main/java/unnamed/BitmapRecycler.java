/*
 * Pooled decoder output holding a thumbnail Bitmap: recycle hands it back to its BitmapDecoder
 * through releaseOutputBuffer, and reset clears the thumbnail, flags, timestamp and skip flag so
 * it can be reused.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapRecycler extends DecodeOutput {
    public final BitmapDecoder pool;
    public Bitmap thumbnail;

    public BitmapRecycler(BitmapDecoder pool) {
        super(1, (byte) 0);
        this.pool = pool;
    }

    @Override
    public final void recycle() {
        this.pool.releaseOutputBuffer(this);
    }

    @Override
    public final void reset() {
        this.thumbnail = null;
        this.flags = 0;
        this.timeUs = 0L;
        this.shouldBeSkipped = false;
    }
}
