package unnamed;

/**
 * A widget that is not drawn but places others along a line (a guideline or barrier): its one
 * anchor lies across its orientation (0 vertical line, 1 horizontal line).
 */
public class VirtualWidget extends LayoutWidget {

    public int orientation;
    /** The anchor the line is; the left anchor for a vertical line, the top one for a horizontal. */
    public WidgetAnchor anchor = leftAnchor;

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        anchor = orientation == 0 ? leftAnchor : topAnchor;
    }
}
