/*
 * Layout widget that keeps its children in an array whose first childCount slots are live, and can
 * add all of them to a chain group.
 */
package unnamed;

import java.util.ArrayList;

public abstract class CompositeNode extends LayoutWidget {
    public int childCount = 0;
    public LayoutWidget[] children = new LayoutWidget[4];

    /**
     * A first pass adds each child to the group's widget list, skipping ones already there; a
     * second pass gives every child to AppUtils.updateChainGroup. Membership is complete before
     * any update runs.
     */
    public final void applyChain(int i, WidgetChainGroup group, ArrayList arrayList) {
        int index = 0;
        for (int childIndex = 0; childIndex < childCount; ++childIndex) {
            LayoutWidget child = children[childIndex];
            if (!group.widgets.contains(child)) {group.widgets.add(child);}
        }
        for (; index < childCount; ++index) {
            LayoutWidget child = children[index];
            AppUtils.updateChainGroup(child, i, arrayList, group);
        }
    }

    public void onReset() {
    }
}
