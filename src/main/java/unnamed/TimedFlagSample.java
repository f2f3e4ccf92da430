/*
 * An immutable value holding a timestamp, a key-frame flag and integer sample flags, all fixed at
 * construction.
 */
package unnamed;

public final class TimedFlagSample {
    public final long timestampUs;
    public final boolean keyFrame;
    public final int sampleFlags;

    public TimedFlagSample(long timestampUs, boolean keyFrame, int sampleFlags) {
        this.timestampUs = timestampUs;
        this.keyFrame = keyFrame;
        this.sampleFlags = sampleFlags;
    }
}
