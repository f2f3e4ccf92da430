package unnamed;

/**
 * Makes the segment with the given id that follows {@code prev}.
 */
public interface SegmentFactory {

    SegmentNode invoke(long id, SegmentNode prev);
}
