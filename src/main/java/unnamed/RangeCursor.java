/*
 * Seeker that keeps a pending next position. read reports that position once, seek loads a new one
 * from a seek table, and createSeekMap builds a map from data and position. The three constructors
 * fill different subsets of the fields.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.FlacStreamMetadata;

public final class RangeCursor implements StreamSeeker {

    public Object data;
    public long position;
    public long nextPosition;
    public Object table;

    public RangeCursor(long start, int length) {
        Preconditions2.checkState(this.data == null);
        this.position = start;
        // The pending position starts at the end of the range, so start 100 and length 50 give
        // 150.
        this.nextPosition = start + length;
    }

    public RangeCursor(String mediaUrl, byte[] info, long durationUs, long firstFormatCountrySet) {
        data = mediaUrl;
        table = info;
        position = durationUs;
        nextPosition = firstFormatCountrySet;
    }

    public RangeCursor() {
    }

    @Override
    public long read(ExtractorInput input) {
        long nextPosition = this.nextPosition;
        if (nextPosition >= 0) {
            // A pending position p is consumed and returned as -(p + 2), so 150 gives -152; after
            // that, read returns -1 until seek sets a new position.
            this.nextPosition = -1;
            return -(nextPosition + 2);
        }
        return -1;
    }

    @Override
    public Callback3 createSeekMap() {
        Preconditions2.checkState(position != -1);
        // data is cast to StreamInfo here, so this needs a StreamInfo in data and a position other
        // than -1.
        return new SeekMapImpl((StreamInfo) data, position, 1);
    }

    @Override
    public void seek(long timeUs) {
        // table must be a FlacStreamMetadata.SeekTable; the entry found for timeUs becomes the
        // position the next read reports.
        long[] timesUs = ((FlacStreamMetadata.SeekTable) table).pointSampleNumbers;
        int index = ArrayUtils.binarySearch(timesUs, timeUs, true);
        long previousIndexPosition = timesUs[index];
        this.nextPosition = previousIndexPosition;
    }

}
