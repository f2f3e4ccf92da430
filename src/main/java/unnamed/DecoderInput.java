/*
 * Mutable holder for one decoder input sample: offset, size, flags, timestamp, and its own
 * CryptoInfo.
 */
package unnamed;

import android.media.MediaCodec;

public final class DecoderInput {
    public int offset;
    public int size;
    public int flags;
    public long timeUs;
    public final MediaCodec.CryptoInfo cryptoInfo;

    public DecoderInput() {
        this.cryptoInfo = new MediaCodec.CryptoInfo();
    }
}
