/*
 * Holds a graph that maps each node to its list of dependencies. It orders nodes by depth-first
 * search so that each node is appended after everything it depends on.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class DependencyGraph {
    public final ObjectPool pool = new ObjectPool(10);
    public final ArrayMapBase graph = new ArrayMapBase(0);
    public final ArrayList sorted = new ArrayList();
    public final HashSet visiting = new HashSet();

    /**
     * arrayList receives the result order and hashSet holds the nodes on the current recursion
     * path. A node already in the result returns at once. A node met again while still on the path
     * means a cycle and throws. For example, if A depends on B, visiting A appends B and then A.
     */
    public final void visit(Object node, ArrayList arrayList, HashSet hashSet) {
        if (arrayList.contains(node)) {
            return;
        }
        if (!hashSet.contains(node)) {
            hashSet.add(node);
            ArrayList arrayList2 = (ArrayList) this.graph.get(node);
            if (arrayList2 != null) {
                int size = arrayList2.size();
                for (int i = 0; i < size; i++) {
                    visit(arrayList2.get(i), arrayList, hashSet);
                }
            }
            // The node leaves the path before it is appended, so reaching it later through another
            // branch is not taken as a cycle.
            hashSet.remove(node);
            arrayList.add(node);
            return;
        }
        throw new RuntimeException("This graph contains cyclic dependencies");
    }
}
