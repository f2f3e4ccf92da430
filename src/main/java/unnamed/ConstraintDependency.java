/*
 * A resolution node whose axis follows its run: a horizontal run gives a horizontal dimension
 * node, and any other run gives a vertical one.
 */
package unnamed;

import java.util.ArrayList;

public class ConstraintDependency
extends ResolutionNode {
    public int measuredValue;

    public ConstraintDependency(LayoutRun run) {
        super(run);
        if (run instanceof HorizontalLayoutRun) {
            this.type = NodeType.HORIZONTAL_DIMENSION;
        } else {
            this.type = NodeType.VERTICAL_DIMENSION;
        }
    }

    @Override
    public final void resolve(int value) {
        // Later calls are ignored, so the first value sticks and the dependents are notified only
        // once.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (Dependency dependency : (ArrayList<Dependency>) this.dependencies) {
            dependency.update(dependency);
        }
    }
}
