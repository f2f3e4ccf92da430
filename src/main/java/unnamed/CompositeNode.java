package unnamed;

import java.util.ArrayList;

public abstract class CompositeNode extends Layer {
    public int childCount = 0;
    /**
     * Starts with 4 slots; only the first childCount entries are valid, and later slots are
     * ignored.
     */
    public Layer[] children = new Layer[4];

    /**
     * The first pass adds each child to the group's constraints once (contains prevents
     * duplicates). The second pass runs only after all children are in the group.
     */
    public final void applyChain(int i, LinearSystem group, ArrayList arrayList) {
        int index = 0;
        for (int childIndex = 0; childIndex < childCount; ++childIndex) {
            Layer child = children[childIndex];
            if (!group.constraints.contains(child)) {group.constraints.add(child);}
        }
        for (; index < childCount; ++index) {
            Layer child = children[index];
            AppUtils.updateChainGroup(child, i, arrayList, group);
        }
    }

    public void onReset() {
    }
}
