package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Atomic access to the forward link ({@link SegmentNode#next}) of list segments.
 */
public final class SegmentLink {

    private SegmentLink() {
    }

    public static final AtomicReferenceFieldUpdater<SegmentNode, Object> nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(SegmentNode.class, Object.class, "next");
}
