/*
 * Keeps the state of one sample for a TrackOutput. scanNalHeader looks for a header byte that may
 * arrive in a later chunk, and endSample reports the finished sample's metadata and advances
 * lastTimestamp.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput;

public final class SampleReader {
    public final TrackOutput owner;
    public boolean hasPending;
    public boolean isSearching;
    public boolean isKeyFrame;
    public int nalType;
    public int offset;
    public long sampleStart;
    public long lastTimestamp;

    public SampleReader(TrackOutput owner) {
        this.owner = owner;
    }

    public final void scanNalHeader(int relativeNalStart, byte[] data, int nalLength) {
        if (this.isSearching) {
            // If the header byte lies at or beyond nalLength, offset is adjusted by nalLength
            // minus relativeNalStart and searching stays on for the next call.
            int headerOffset = relativeNalStart + 1 - this.offset;
            if (headerOffset < nalLength) {
                // A key frame is one whose top two bits are zero: a byte of 0x3F gives 0, while
                // 0x80 gives 2.
                int nalUnitType = (data[headerOffset] & 0xC0) >> 6;
                this.isKeyFrame = (nalUnitType == 0);
                this.isSearching = false;
            } else {
                this.offset = nalLength - relativeNalStart + this.offset;
            }
        }
    }

    public final void endSample(long itemDurationUs, int byteCount, boolean bandwidthThresholdFlags) {
        // Requires sampleStart to differ from 0x8000000000000001L. Metadata goes out only for
        // nalType 0xB6 with the flag and hasPending set, and lastTimestamp moves for every nalType
        // except 0xB3.
        Assertions.checkState(this.sampleStart != 0x8000000000000001L);
        if(this.nalType == 0xB6 && bandwidthThresholdFlags && this.hasPending) {
            int size = ((int)(itemDurationUs - this.lastTimestamp));
            int flags = this.isKeyFrame ? 1 : 0;
            owner.sampleMetadata(this.sampleStart, flags, size, byteCount, null);
        }

        if(this.nalType != 0xB3) {
            this.lastTimestamp = itemDurationUs;
        }
    }
}
