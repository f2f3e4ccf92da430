/*
 * Holds the anchor a linear layout starts filling from: an adapter position plus a pixel
 * coordinate along the orientation, measured from the start or the end edge as chosen by
 * layoutFromEnd. The assign methods fill position and coordinate from a child view or from the
 * padded edges, using orientationHelper, which must be set before any of them runs. reset puts
 * every field back to its unset values.
 */
package unnamed;

import android.view.View;

public final class AnchorInfo {
    /**
     * Supplies child and padding measurements along the current axis; every assign method reads
     * it.
     */
    public androidx.recyclerview.widget.OrientationHelper orientationHelper;
    public int position;
    /**
     * Integer.MIN_VALUE after reset marks the coordinate as not yet assigned.
     */
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;

    public AnchorInfo() {
        reset();
    }

    /**
     * From the end, the total space change is added to the child's decorated end, so the
     * coordinate stays in the frame the layout had before its size changed.
     */
    public final void assignFromView(int position, View child) {
        if (layoutFromEnd) {
            int end = orientationHelper.getDecoratedEnd(child);
            int spaceChange = orientationHelper.getTotalSpaceChange();
            this.coordinate = end + spaceChange;
        } else {
            this.coordinate = orientationHelper.getDecoratedStart(child);
        }
        this.position = position;
    }

    /**
     * Like assignFromView, but when the layout shrank it pulls the coordinate back so the child
     * does not leave a gap past the opposite edge.
     */
    public final void assignFromViewClamped(int position, View child) {
        // A change of zero or more falls through to the plain assignment.
        int spaceChange = orientationHelper.getTotalSpaceChange();
        if (spaceChange >= 0) {
            assignFromView(position, child);
            return;
        }
        this.position = position;
        if (layoutFromEnd) {
            // The child's distance from the end edge as it was before the shrink.
            int previousEndMargin = (orientationHelper.getEndAfterPadding() - spaceChange) - orientationHelper.getDecoratedEnd(child);
            this.coordinate = orientationHelper.getEndAfterPadding() - previousEndMargin;
            if (previousEndMargin > 0) {
                int estimatedStart = this.coordinate - orientationHelper.getDecoratedMeasurement(child);
                int layoutStart = orientationHelper.getStartAfterPadding();
                int startMargin = estimatedStart - (layoutStart + Math.min(orientationHelper.getDecoratedStart(child) - layoutStart, 0));
                if (startMargin < 0) {
                    // Moves toward the end by the start overflow, capped at the old end margin.
                    this.coordinate += Math.min(previousEndMargin, -startMargin);
                    return;
                }
                return;
            }
            return;
        }
        // Example: start padding 0, child from 30 to 130, end padding 120, change -20 give an old
        // start margin of 30, an old end margin of 10 and an end overflow of 10, so the coordinate
        // becomes 30 - 10 = 20.
        int childStart = orientationHelper.getDecoratedStart(child);
        int previousStartMargin = childStart - orientationHelper.getStartAfterPadding();
        this.coordinate = childStart;
        if (previousStartMargin > 0) {
            int estimatedEnd = orientationHelper.getDecoratedMeasurement(child) + childStart;
            int previousEndMargin = (orientationHelper.getEndAfterPadding() - spaceChange) - orientationHelper.getDecoratedEnd(child);
            int endMargin = (orientationHelper.getEndAfterPadding() - Math.min(0, previousEndMargin)) - estimatedEnd;
            if (endMargin < 0) {
                this.coordinate -= Math.min(previousStartMargin, -endMargin);
            }
        }
    }

    /**
     * Anchors to the padded start or end edge, with no child involved.
     */
    public final void assignCoordinate() {
        if (layoutFromEnd) {
            this.coordinate = orientationHelper.getEndAfterPadding();
        } else {
            this.coordinate = orientationHelper.getStartAfterPadding();
        }
    }

    public final void reset() {
        this.position = -1;
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    public final String toString() {
        return "AnchorInfo{mPosition=" + this.position + ", mCoordinate=" + this.coordinate + ", mLayoutFromEnd=" + this.layoutFromEnd + ", mValid=" + this.valid + '}';
    }
}
