/*
 * Places a guideline-like widget from one start node, along one axis. apply() links that node to
 * the parent's start or end node, or marks it delegated, and makes the widget's own start and end
 * nodes depend on it. update() then resolves the node from its first target's value and the
 * widget's percent. applyToWidget() copies the resolved value into the widget's x or y.
 */
package unnamed;

public final class DimensionRatioRun extends BaseRun {
    public DimensionRatioRun(Layer constraintWidget) {
        super(constraintWidget);
    }

    @Override // unnamed.BaseRun
    public final void update(RunDependency dependency) {
        // Works only once the node is ready and still unresolved, so repeated update calls leave a
        // resolved value unchanged.
        RunNode node = this.start;
        if (!node.ready) {
            return;
        }
        if (node.resolved) {
            return;
        }
        // Only the first target is read; with no percent, apply() leaves the parent's end as that
        // first target.
        RunNode target = (RunNode) node.targets.get(0);
        GuideWidget guide = (GuideWidget) this.widget;
        // Adding 0.5 before the int cast rounds halves up for positive values, for example a
        // target of 301 at percent 0.5 gives 150.5 + 0.5 = 151.
        node.resolve((int) ((((float) target.value) * guide.percent) + 0.5f));
    }

    @Override // unnamed.BaseRun
    public final void apply() {
        GuideWidget guideline = (GuideWidget) this.widget;
        // An offset of -1 means the offset is not set, so the begin offset wins over the end
        // offset when both are set.
        int beginOffset = guideline.beginOffset;
        int endOffset = guideline.endOffset;
        int orientation = guideline.orientation;
        RunNode node = this.start;
        // Orientation 1 anchors to the parent's horizontal run, otherwise to the vertical run.
        if (orientation == 1) {
            if (beginOffset != -1) {
                node.targets.add(this.widget.parent.horizontalRun.start);
                this.widget.parent.horizontalRun.start.dependents.add(node);
                node.margin = beginOffset;
            } else if (endOffset != -1) {
                node.targets.add(this.widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependents.add(node);
                // The end offset is stored as a negative margin because it is measured back from
                // the parent's end.
                node.margin = -endOffset;
            } else {
                // With neither offset set, the node is flagged delegated, so update() places it by
                // percent against the parent's end value.
                node.delegated = true;
                node.targets.add(this.widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependents.add(node);
            }
            // The widget's own start and end on this axis are made to follow this node.
            addDependency(this.widget.horizontalRun.start);
            addDependency(this.widget.horizontalRun.end);
            return;
        }
        if (beginOffset != -1) {
            node.targets.add(this.widget.parent.verticalRun.start);
            this.widget.parent.verticalRun.start.dependents.add(node);
            node.margin = beginOffset;
        } else if (endOffset != -1) {
            node.targets.add(this.widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependents.add(node);
            node.margin = -endOffset;
        } else {
            node.delegated = true;
            node.targets.add(this.widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependents.add(node);
        }
        addDependency(this.widget.verticalRun.start);
        addDependency(this.widget.verticalRun.end);
    }

    @Override // unnamed.BaseRun
    public final void applyToWidget() {
        Layer qLayer = this.widget;
        if (((GuideWidget) qLayer).orientation == 1) {
            qLayer.x = this.start.value;
        } else {
            qLayer.y = this.start.value;
        }
    }

    @Override // unnamed.BaseRun
    public final void clear() {
        this.start.clear();
    }

    @Override // unnamed.BaseRun
    public final boolean supportsWrap() {
        return false;
    }

    /**
     * Links both ways: other is added to this node's dependents and this node to other's targets,
     * so the two lists stay consistent.
     */
    public final void addDependency(RunNode other) {
        RunNode node = this.start;
        node.dependents.add(other);
        other.targets.add(node);
    }
}
