/*
 * Locates frame boundaries in a stream and compares their sample numbers with a target for a seek
 * search. findTimeUs scans forward a byte at a time for a two-byte sync word equal to syncMarker
 * and lets BitmapUtils2.checkFrameHeader validate it. It returns the sample number left in the
 * shared holder and leaves the peek position at that frame. openStream runs it twice and reports
 * whether the target lies between, before or after the two frames.
 */
package unnamed;

import java.io.IOException;
import androidx.media3.common.util.ParsableByteArray;

public final class TimestampSeeker implements SourceReader {
    public final StreamInfo dataSource;
    /**
     * Reused for every search; its sample number is the result when a frame is found.
     */
    public final SampleNumberHolder scratch;
    public final int syncMarker;

    public TimestampSeeker(StreamInfo dataSourceFactory, int seekFrame) {
        this.dataSource = dataSourceFactory;
        this.syncMarker = seekFrame;
        this.scratch = new SampleNumberHolder(0);
    }

    public final long findTimeUs(ExtractorInput input) throws IOException {
        long length;
        SampleNumberHolder holder;
        StreamInfo streamInfo;
        while (true) {
            long peekPosition = input.getPeekPosition();
            length = input.length;
            holder = this.scratch;
            streamInfo = this.dataSource;
            // Within 6 bytes of the end no header is searched for, which ends the scan.
            if (peekPosition >= length - 6L) {
                break;
            }

            long syncPosition = input.getPeekPosition();
            byte[] firstBytes = new byte[2];
            input.peekFully(firstBytes, 0, 2, false);
            // Big-endian join of the two peeked bytes; for example, 0x12 and 0x34 give 0x1234.
            int syncWord = (firstBytes[0] & 255) << 8 | firstBytes[1] & 255;
            int syncMarker = this.syncMarker;
            boolean found;
            if (syncWord == syncMarker) {
                ParsableByteArray scratchReference = new ParsableByteArray(16);
                System.arraycopy(firstBytes, 0, scratchReference.getData(), 0, 2);
                byte[] data = scratchReference.getData();

                int totalRead;
                int read;
                // Peeks up to 14 more bytes after the sync word, stopping early at end of input;
                // the limit then marks how many arrived.
                for (totalRead = 0; totalRead < 14; totalRead += read) {
                    read = input.peek(2 + totalRead, data, 14 - totalRead);
                    if (read == -1) {
                        break;
                    }
                }

                scratchReference.setLimit(totalRead);
                // Resetting the peek to the candidate start means a found frame leaves the peek
                // there, while a miss advances just one byte from it.
                input.peekBufferPosition = 0;
                input.advancePeekPosition((int) (syncPosition - input.position), false);
                found = BitmapUtils2.checkFrameHeader(scratchReference, streamInfo, syncMarker, holder);
            } else {
                input.peekBufferPosition = 0;
                input.advancePeekPosition((int) (syncPosition - input.position), false);
                found = false;
            }

            if (found) {
                break;
            }

            input.advancePeekPosition(1, false);
        }

        if (input.getPeekPosition() >= length - 6L) {
            // Running out of input moves the peek to the end and reports the stream's total sample
            // count.
            input.advancePeekPosition((int) (length - input.getPeekPosition()), false);
            return streamInfo.totalSamples;
        } else {
            return holder.sampleNumber;
        }
    }

    @Override
    public final TimestampSearchResult openStream(ExtractorInput input, long timeUs) throws IOException {
        long inputPosition = input.position;
        long leftTimeUs = this.findTimeUs(input);
        long leftPosition = input.getPeekPosition();
        // Skips at least 6 bytes, or the minimum frame size if that is larger, so the second
        // search cannot find the same frame again.
        input.advancePeekPosition(Math.max(6, this.dataSource.minFrameSize), false);
        long rightTimeUs = this.findTimeUs(input);
        long rightPosition = input.getPeekPosition();
        // Returns type 0 at the left frame when the target lies in [left, right). Returns -2 with
        // the right frame when the target is at or past it. Otherwise returns -1 with the left
        // value and the original input position.
        if (leftTimeUs <= timeUs && rightTimeUs > timeUs) {
            return new TimestampSearchResult(0, -9223372036854775807L, leftPosition);
        } else {
            return rightTimeUs <= timeUs ? new TimestampSearchResult(-2, rightTimeUs, rightPosition) : new TimestampSearchResult(-1, leftTimeUs, inputPosition);
        }
    }
}
