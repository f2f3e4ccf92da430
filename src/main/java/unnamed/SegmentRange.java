/*
 * Holds a source with start and end positions, plus a mutable offset that starts at 0 and is set
 * by callers.
 */
package unnamed;

public final class SegmentRange {
    public final SegmentSource source;
    public final long start;
    public final long end;
    public long offset;

    public SegmentRange(SegmentSource source, long start, long end) {
        this.source = source;
        this.start = start;
        this.end = end;
    }
}
