/*
 * Reads Ogg page headers from an extractor input by peeking rather than consuming. populate peeks
 * the fixed 27-byte header and the segment table after it, filling the header fields, the lace
 * values and the total payload size. skipToNextPage scans forward one byte at a time for the
 * capture pattern. It returns with the read position on a page start, where populate can then
 * peek. Both methods share the 255-byte scratch buffer and reset it before each use.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import androidx.media3.common.util.ParsableByteArray;

public final class OggPageHeader {
    public final int[] laceValues = new int[255];
    public int headerSize;
    public int headerType;
    public long granulePosition;
    public int pageSegmentCount;
    public final ParsableByteArray scratch = new ParsableByteArray(255);
    public int payloadSize;

    /**
     * Returns true only when both the fixed header and the segment table were peeked. With quiet
     * set, end of input or a nonzero version gives false instead of throwing. Fields are cleared
     * first so values from an earlier page do not survive a failure, though a failure after the
     * fixed header leaves those header fields filled.
     */
    public final boolean populate(ExtractorInput extractorInput, boolean quiet) throws IOException {
        this.headerType = 0;
        this.granulePosition = 0L;
        this.pageSegmentCount = 0;
        this.headerSize = 0;
        this.payloadSize = 0;
        ParsableByteArray parsableByteArray = this.scratch;
        parsableByteArray.reset(27);
        boolean headerRead;
        try {
            headerRead = extractorInput.peekFully(parsableByteArray.getData(), 0, 27, quiet);
        } catch (EOFException e) {
            if (!quiet) {
                throw e;
            }
            headerRead = false;
        }
        // 1332176723 is the "OggS" capture pattern
        if (headerRead && parsableByteArray.readUnsignedInt() == 1332176723) {
            // Byte 4 is the stream structure version; only 0 is accepted.
            if (parsableByteArray.readUnsignedByte() != 0) {
                if (quiet) {
                    return false;
                }
                throw BaseRequest.createForUnsupportedContainerFeature(
                        "unsupported bit stream revision");
            }
            this.headerType = parsableByteArray.readUnsignedByte();
            // The granule position is a 64-bit little-endian field. The three unsigned ints after
            // it (serial number, page sequence number, checksum) are read only to step past them.
            this.granulePosition = parsableByteArray.readLittleEndianLong();
            parsableByteArray.readLittleEndianUnsignedInt();
            parsableByteArray.readLittleEndianUnsignedInt();
            parsableByteArray.readLittleEndianUnsignedInt();
            int segmentCount = parsableByteArray.readUnsignedByte();
            this.pageSegmentCount = segmentCount;
            // Each segment adds one lace byte to the 27 fixed bytes, so 3 segments give a header
            // size of 30.
            this.headerSize = segmentCount + 27;
            // The segment count is one byte, so at most 255 lace bytes, which fits the scratch
            // capacity and laceValues.
            parsableByteArray.reset(segmentCount);
            boolean segmentsRead;
            try {
                segmentsRead =
                        extractorInput.peekFully(
                                parsableByteArray.getData(), 0, this.pageSegmentCount, quiet);
            } catch (EOFException e) {
                if (!quiet) {
                    throw e;
                }
                segmentsRead = false;
            }
            // The payload is the sum of the lace values; for example, lacing of 255, 255 and 10
            // gives 520 bytes.
            if (segmentsRead) {
                for (int i = 0; i < this.pageSegmentCount; i++) {
                    int laceValue = parsableByteArray.readUnsignedByte();
                    this.laceValues[i] = laceValue;
                    this.payloadSize += laceValue;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean skipToNextPage(ExtractorInput extractorInput, long limit) throws IOException {
        // Needs no pending peek, because the scan peeks from the read position and rewinds the
        // peek offset itself.
        Assertions.checkState(extractorInput.position == extractorInput.getPeekPosition());
        ParsableByteArray parsableByteArray = this.scratch;
        parsableByteArray.reset(4);
        while (true) {
            // The search stops once the 4-pattern bytes would reach the limit; with limit 100, a
            // position of 96 ends it.
            if (limit != -1 && extractorInput.position + 4 >= limit) {
                break;
            }
            boolean found = false;
            try {
                found = extractorInput.peekFully(parsableByteArray.getData(), 0, 4, true);
            } catch (EOFException e) {
                // end of input: stop searching
            }
            if (!found) {
                break;
            }
            parsableByteArray.setPosition(0);
            if (parsableByteArray.readUnsignedInt() == 1332176723) {
                // Rewinding the peek leaves the read position on the first byte of the pattern and
                // returns true.
                extractorInput.peekBufferPosition = 0;
                return true;
            }
            // Drops the peek and consumes one byte before looking again.
            extractorInput.peekBufferPosition = 0;
            // At most one byte is dropped from the peeked bytes, and the read position moves by
            // the same count.
            int consumed = Math.min(extractorInput.peekBufferLength, 1);
            extractorInput.updatePeekBuffer(consumed);
            extractorInput.position += consumed;
        }
        // With no pattern found, the remaining bytes are consumed one at a time up to the limit,
        // or to the end of input when limit is -1, and the method returns false.
        while (true) {
            if (limit != -1 && extractorInput.position >= limit) {
                break;
            }
            int skipped = Math.min(extractorInput.peekBufferLength, 1);
            extractorInput.updatePeekBuffer(skipped);
            // Bytes still held in the peek buffer are dropped first. Only when it is empty is one
            // byte read from upstream, where -1 marks the end of input and ends the loop without
            // moving the position.
            if (skipped != 0
                    || (skipped =
                    extractorInput.readFromUpstream(
                            extractorInput.scratchSpace,
                            0,
                            Math.min(1, extractorInput.scratchSpace.length),
                            0,
                            true))
                            != -1) {
                extractorInput.position += skipped;
            }
            if (skipped == -1) {
                break;
            }
        }
        return false;
    }
}
