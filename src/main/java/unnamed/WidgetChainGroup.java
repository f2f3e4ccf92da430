package unnamed;

import java.util.ArrayList;

/**
 * A group of laid-out widgets that are tied together on one axis (orientation 0 horizontal, 1
 * vertical) through their anchors, so they are measured and placed together. Each group takes the
 * next number of {@link #count} as its id.
 */
public final class WidgetChainGroup {

    /** Source of group ids. */
    public static int count;

    public ArrayList<Object> widgets = new ArrayList<>();
    public int id = -1;
    public int orientation;
    /** Measures taken of the group (null until measured). */
    public ArrayList<Object> measureResults;
    /** Id of the group this one was merged into (-1 while on its own). */
    public int moveToId = -1;

    /** Moves every widget of this group into {@code target}, which takes them over on the axis. */
    public void mergeInto(int orientation, WidgetChainGroup target) {
        for (Object object : widgets) {
            if (!target.widgets.contains(object)) {
                target.widgets.add(object);
            }
            if (object instanceof LayoutWidget) {
                if (orientation == 0) {
                    ((LayoutWidget) object).horizontalGroupId = target.id;
                } else {
                    ((LayoutWidget) object).verticalGroupId = target.id;
                }
            }
        }
        moveToId = target.id;
    }
}
