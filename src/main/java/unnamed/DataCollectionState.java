/*
 * Holds one elementary stream reader and one timestamp adjuster, along with reading, finished and
 * end flags, a last-update time in milliseconds and a bit buffer backed by a 64-byte array.
 */
package unnamed;

public final class DataCollectionState {
    public final ElementaryStreamReader source;
    public final TimestampAdjuster2 reader;
    public boolean isReading;
    public boolean isFinished;
    public boolean isEof;
    public long lastUpdateMillis;
    public final BitBuffer buffer;

    public DataCollectionState(ElementaryStreamReader elementaryStreamReader, TimestampAdjuster2 timestampAdjuster) {
        this.source = elementaryStreamReader;
        this.reader = timestampAdjuster;
        this.buffer = new BitBuffer(new byte[64], 64);
    }
}
