package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reads Ogg packets page by page into a payload buffer.
 */
 public final class OggPacketReader {
    public final OggPageInfo pageHeader;
    public int currentSegmentIndex;
    public boolean endOfPacket;
    public final PacketBuffer payload;
    public int segmentOffset;
    /**
     * 65025 is 255 segments of at most 255 bytes, the largest payload of one page. Packets that
     * span pages grow the buffer through ensureCapacity.
     */
    public OggPacketReader() {
        pageHeader = new OggPageInfo();
        payload = new PacketBuffer(new byte[65025], 0);
        // -1 means no page is loaded, so the next loop iteration reads a page header first.
        currentSegmentIndex = -1;
    }

    /**
     * Returns true with one whole packet in payload. Returns false at end of input or when no page
     * can be read. The payload is cleared only at the start of the call after a finished packet,
     * so a packet spanning pages accumulates.
     */
    public final boolean readPacket(MediaInput pv) throws IOException {
        Checks.checkState(pv != null);

        if (endOfPacket) {
            endOfPacket = false;
            payload.reset(0);
        }

        while (!endOfPacket) {
            if (currentSegmentIndex < 0) {

                if (!pageHeader.skipToNextPage(pv, -1L) || !pageHeader.populate(pv, true)) return false;

                int dataChunkSize = pageHeader.headerSize;

                int nextSegemntIndex = 0;
                // Also skip the tail of a packet continued from the previous page
                if ((pageHeader.type & 1) == 1 && payload.limit == 0) {
                    dataChunkSize += readSegmentLength(0);
                    nextSegemntIndex = segmentOffset;
                }

                try {
                    pv.skipFully(dataChunkSize, false);
                } catch (EOFException e) {
                    return false;
                }
                currentSegmentIndex = nextSegemntIndex;
            }

            int lastSegmentIndex = currentSegmentIndex;

            int dataSize = readSegmentLength(currentSegmentIndex);
            currentSegmentIndex += segmentOffset;

            if (dataSize > 0) {
                payload.ensureCapacity(payload.limit + dataSize);

                try {
                    pv.readFully(payload.data, payload.limit, dataSize, false);
                } catch (EOFException e) {
                    return false;
                }

                payload.setLimit(payload.limit + dataSize);

                // A last lacing value of 255 means the packet continues. Any smaller value ends
                // it.
                endOfPacket = pageHeader.segmentTable[lastSegmentIndex + segmentOffset - 1] != 255;
            }

            // All segments of this page are used up, so the next iteration reads a new page.
            if (currentSegmentIndex == pageHeader.segmentCount) {
                currentSegmentIndex = -1;
            }
        }

        return true;
    }

    /**
     * Calculates the total length of the segments starting with {@code startIndex}.
     * <p>
     * {@link #segmentOffset} is set to the value that needs to be added to {@code startIndex} to
     * move index to the next packet.
     *
     * @param startIndex Start index for segment length.
     * @return The total length of the following segments which constitute a packet.
     */
    public final int readSegmentLength(int startIndex) {
        int dataChunkLength = 0;

        segmentOffset = 0;
        int currentSegmentLength;

        // Example: table [255, 255, 10] from index 0 gives 520 and segmentOffset 3. Reaching the
        // page end returns only the part of the packet on this page.
        do {
            if (startIndex + segmentOffset >= pageHeader.segmentCount) break; // 数组越界

            currentSegmentLength = pageHeader.segmentTable[startIndex + segmentOffset];
            dataChunkLength += currentSegmentLength;
            segmentOffset++;

        } while (currentSegmentLength == 255);

        return dataChunkLength;
    }
}
