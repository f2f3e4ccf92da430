/*
 * Runs a time-based binary search over a byte stream. setSeekTargetUs builds a NodeStats search
 * state from the SeekIndex. handlePendingSeek then moves the ExtractorInput to the current probe
 * position, asks the SourceReader what lies there, and narrows the range by interpolation. Each
 * call either reads in place or stores a new byte position in AppConfig2 and returns 1, after
 * which the caller seeks and calls again. pendingSegment is the state the two methods share, and
 * it is cleared whenever the search ends.
 */
package unnamed;

import java.io.IOException;

public final class BinarySearchSeeker {
    public final SourceReader reader;
    public final SeekIndex index;
    public final int minSpan;
    /**
     * Holds the active search state, or null when no search is pending. handlePendingSeek runs a
     * not-null check on it, so setSeekTargetUs must be called first.
     */
    public NodeStats pendingSegment;

    public BinarySearchSeeker(SeekTable tableBindings, SourceReader reader, long songDurationUs, long nodeOffset, long numChunks, long firstTimeUs, long approxTimestampUs, int minSpan) {
        this.reader = reader;
        this.minSpan = minSpan;
        this.index = new SeekIndex(tableBindings, songDurationUs, nodeOffset, numChunks, firstTimeUs, approxTimestampUs);
    }

    // Reads a big-endian int from four bytes starting at i
    public static int readInt(int i, byte[] bytes) {
        // Example: the bytes 0, 0, 1, 2 at i give (1 << 8) | 2 = 258. Each byte is masked with 255
        // so negative bytes do not sign-extend. Requires i + 3 < bytes.length.
        return (bytes[i + 3] & 255) | ((bytes[i] & 255) << 24) | ((bytes[i + 1] & 255) << 16) | ((bytes[i + 2] & 255) << 8);
    }

    public final void setSeekTargetUs(long targetTimeUs) {
        NodeStats nodeStats = this.pendingSegment;
        // Asking again for the same target keeps the search already in progress instead of
        // restarting it from the index bounds.
        if (nodeStats != null && nodeStats.minTime == targetTimeUs) {
            return;
        }
        SeekIndex index = this.index;
        this.pendingSegment = new NodeStats(targetTimeUs, index.seekTable.findPosition(targetTimeUs), index.floorTime, index.ceilingTime, index.floorPosition, index.ceilingPosition);
    }

    public static int seekToPosition(ExtractorInput input, long position, AppConfig2 appConfig2) {
        // Returns 0 when the input already sits at position, so reading can go on. Otherwise it
        // records the target and returns 1 so the caller performs the seek.
        if (position == input.position) {
            return 0;
        }
        appConfig2.position = position;
        return 1;
    }

    public final int handlePendingSeek(ExtractorInput extractorInput, AppConfig2 appConfig2) throws IOException {
        while (true) {
            NodeStats nodeStats = this.pendingSegment;
            Preconditions2.checkNotNull(nodeStats);
            long rangeEnd = nodeStats.rangeEnd;
            long bound = nodeStats.bound;
            long currentPosition = nodeStats.currentPosition;
            // Stops once the remaining range is no wider than minSpan and settles on rangeEnd.
            if (bound - rangeEnd <= this.minSpan) {
                this.pendingSegment = null;
                this.reader.onFinished();
                return seekToPosition(extractorInput, rangeEnd, appConfig2);
            }
            long bytesToSkip = currentPosition - extractorInput.position;
            // Backward moves and jumps of more than 262144 bytes are handed to the caller as a
            // real seek. pendingSegment is kept, so the next call resumes from here.
            if (bytesToSkip < 0 || bytesToSkip > 262144) {
                return seekToPosition(extractorInput, currentPosition, appConfig2);
            }
            extractorInput.skipFully((int) bytesToSkip, false);
            // Resets the peek offset to 0 so openStream peeks from the position just reached.
            extractorInput.peekBufferPosition = 0;
            SeekResult result = this.reader.openStream(extractorInput, nodeStats.startPosition);
            int type = result.type;
            // A result of -3 ends the search at the current probe position.
            if (type == -3) {
                this.pendingSegment = null;
                this.reader.onFinished();
                return seekToPosition(extractorInput, currentPosition, appConfig2);
            }
            long position = result.position;
            long timeUs = result.timeUs;
            // A result of -1 moves the endPosition/bound side and -2 moves the
            // lastPosition/rangeEnd side; in both cases the next probe is interpolated and the
            // loop continues. A result of 0 ends the search at the returned timeUs, and any other
            // type throws.
            if (type != -2) {
                if (type != -1) {
                    if (type != 0) {
                        throw new IllegalStateException("Invalid case");
                    }
                    long remaining = timeUs - extractorInput.position;
                    if (remaining >= 0 && remaining <= 262144) {
                        extractorInput.skipFully((int) remaining, false);
                    }
                    this.pendingSegment = null;
                    this.reader.onFinished();
                    return seekToPosition(extractorInput, timeUs, appConfig2);
                }
                nodeStats.endPosition = position;
                nodeStats.bound = timeUs;
                long lastPosition = nodeStats.lastPosition;
                long lastRangeEnd = nodeStats.rangeEnd;
                long timeBase = nodeStats.timeBase;
                nodeStats.currentPosition = NodeStats.interpolate(nodeStats.startPosition, lastPosition, position, lastRangeEnd, timeUs, timeBase);
            } else {
                nodeStats.lastPosition = position;
                nodeStats.rangeEnd = timeUs;
                long endPosition = nodeStats.endPosition;
                long lastBound = nodeStats.bound;
                long timeBase = nodeStats.timeBase;
                nodeStats.currentPosition = NodeStats.interpolate(nodeStats.startPosition, position, endPosition, timeUs, lastBound, timeBase);
            }
        }
    }
}
