/*
 * Groups child visitors and keeps totals over them. updateChildren recounts the children, sums
 * their sizes, rebuilds a sorted copy and marks this node dirty if any child is dirty.
 * onChildrenChanged forwards the notice to each child.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public abstract class TreeChildrenCollection extends BaseVisitor {

    public final ArrayList<BaseVisitor> children = new ArrayList<>();
    /**
     * The same children ordered by the SortKeyFunction(0) key; only updateChildren refreshes it.
     */
    public final ArrayList<BaseVisitor> sortedChildren = new ArrayList<>();

    /**
     * updateChildren can set this to true; nothing in this class clears it.
     */
    public boolean dirty;
    public int childCount;
    public int totalSize;

    public TreeChildrenCollection() {
        this.totalSize = 0;
        this.childCount = 0;
    }

    @Override
    public final int getTotalSize() {
        return this.totalSize;
    }

    @Override
    public final void onChildrenChanged() {
        // Children are notified in insertion order, not in sorted order.
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            BaseVisitor visitor = (BaseVisitor) it.next();
            visitor.onChildrenChanged();
        }
    }

    @Override
    public final boolean isDirty() {
        return this.dirty;
    }

    public final void updateChildren() {
        this.childCount = this.children.size();
        // Child totals of 3, 5 and 2 give totalSize 10 and childCount 3.
        this.totalSize = 0;
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            this.totalSize += ((BaseVisitor) it.next()).getTotalSize();
        }
        this.sortedChildren.clear();
        this.sortedChildren.addAll(this.children);
        // List.sort is stable, so children with equal keys keep their insertion order.
        this.sortedChildren.sort(Comparator.comparingInt(new SortKeyFunction(0)));
        Iterator it2 = this.children.iterator();
        // The scan stops at the first dirty child; if all children are clean, dirty keeps its
        // previous value.
        while (true) {
            if (it2.hasNext()) {
                if (((BaseVisitor) it2.next()).isDirty()) {
                    this.dirty = true;
                    break;
                }
            } else {
                break;
            }
        }
    }
}
