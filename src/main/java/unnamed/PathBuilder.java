/*
 * Takes path commands from a PathParser and builds a list of PathSegment points. Each segment is
 * finished with an outgoing control point and created with its incoming direction from the
 * previous control. The constructor runs the parser at once, then stores the last open segment.
 * close draws a line back to the subpath start and marks the closing segment to be merged into the
 * subpath's first segment at the next moveTo or at the end. Arcs go through ArcConverter, which is
 * handed this builder as its command sink.
 */
package unnamed;

import java.util.ArrayList;

public final class PathBuilder implements PathCommandSink {
    public final ArrayList segments = new ArrayList<>();
    public boolean pendingArc = false;
    /**
     * arcTo clears this while ArcConverter runs. During that time a cubicTo finishes and stores
     * the current segment only while pendingArc is still set, that is, on the first such call
     * only.
     */
    public boolean isOpen = true;
    public PathSegment currentSegment = null;
    public float startX;
    public float startY;
    // set by close(): the last segment is merged into the first segment of the subpath
    public boolean hasPendingSegment;
    /**
     * Slot in segments that will hold the current subpath's first segment; -1 before any moveTo.
     */
    public int segmentIndex = -1;

    public PathBuilder(PathParser parser) {
        if (parser == null) return;

        parser.emitTo(this);
        // The merge from moveTo is repeated here because the last subpath may end with close and
        // no moveTo follows.
        if(this.hasPendingSegment) {
            currentSegment.linkTo((PathSegment) segments.get(segmentIndex));
            segments.set(segmentIndex, currentSegment);
            hasPendingSegment = false;
        }
        if (currentSegment != null)
            segments.add(currentSegment);
    }

    @Override
    public void moveTo(float x, float y) {
        if (this.hasPendingSegment) {
            this.currentSegment.linkTo((PathSegment) this.segments.get(this.segmentIndex));
            this.segments.set(this.segmentIndex, this.currentSegment);
            this.hasPendingSegment = false;
        }

        if(currentSegment != null)
            this.segments.add(this.currentSegment);

        startX =  x;
        startY = y;
        // The first segment of a subpath has a zero incoming direction. Every drawing command
        // dereferences currentSegment, so a moveTo must come before the first one.
        currentSegment = new PathSegment(x, y, 0.0f, 0.0f);
        // The list size before this segment is added is the index it will occupy once stored.
        segmentIndex = segments.size();
    }

    @Override
    public void lineTo(float x, float y) {
        // The endpoint is both the outgoing control and the next point. The direction is computed
        // before currentSegment is reassigned, so from (0,0) a lineTo(3,4) gives a new segment at
        // (3,4) with direction (3,4).
        this.currentSegment.finish(x, y);
        this.segments.add(this.currentSegment);
        this.currentSegment = new PathSegment(x, y, x - this.currentSegment.x, y - this.currentSegment.y);
        hasPendingSegment = false;
    }

    @Override
    public void quadTo(float xc, float yc, float x, float y) {
        // The quad's single control point finishes the previous segment and sets the incoming
        // direction, e.g. control (1,1) and end (3,2) give direction (2,1).
        currentSegment.finish(xc, yc);
        segments.add(currentSegment);

        currentSegment = new PathSegment(x, y, x - xc, y - yc);
        hasPendingSegment = false;
    }

    @Override
    public void cubicTo(
            float xc1,
            float yc1,
            float xc2,
            float yc2,
            float x,
            float y) {

        if (this.isOpen || this.pendingArc) {
            currentSegment.finish(xc1, yc1);
            segments.add(currentSegment);
            this.pendingArc = false;
        }

        currentSegment = new PathSegment(x, y, x - xc2, y - yc2);
        hasPendingSegment = false;
    }

    @Override
    public void arcTo(
            float x1,
            float y1,
            float xAxisRotation,
            boolean largeArcFlag,
            boolean sweepFlag,
            float x2,
            float y2) {
        this.pendingArc = true;
        this.isOpen = false;
        ArcConverter.convert(currentSegment.x, currentSegment.y, x1, y1, xAxisRotation, largeArcFlag, sweepFlag, x2, y2, (PathCommandSink)this);

        this.isOpen = true;
        hasPendingSegment = false;
    }


    @Override
    public void close() {
        // lineTo clears hasPendingSegment, so the flag must be set after it.
        this.lineTo(this.startX, this.startY);
        hasPendingSegment = true;
    }

}
