/*
 * Holds layout state for a Layer. The owner, depth and root flag are fixed when the object is
 * built, while the side and start/end Layer links, flags, row and column counts and weight (0 by
 * default) stay public and mutable. children starts null.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutSlot {
    public Layer bottomLayer;
    public int columnCount;
    public final int depth;
    public Layer endLayer;
    public boolean isEnabled;
    public boolean isFocused;
    public final boolean isRoot;
    public boolean isSelected;
    public boolean isVisible;
    public Layer leftLayer;
    public final Layer owner;
    public Layer rightLayer;
    public int rowCount;
    public Layer startLayer;
    public Layer topLayer;
    public float weight = 0.0f;
    public ArrayList children;

    public LayoutSlot(Layer layer, int i, boolean z) {
        this.owner = layer;
        this.depth = i;
        this.isRoot = z;
    }
}
