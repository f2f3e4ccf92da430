/*
 * Wraps another selector evaluator as a descendant step, an :is() group or a :not() negation,
 * chosen by type, and prints it in that syntax.
 */
package unnamed;

public final class SelectorFilter extends CachingDelegate {
    public final int type;

    public SelectorFilter(BaseVisitor baseVisitor, int type) {
        super(baseVisitor);
        this.type = type;
    }

    @Override
    public final int cost() {
        // Descendant matching walks ancestors, so it costs eight times the delegate; the other
        // forms add 2. A delegate cost of 3 gives 24 or 5.
        switch (type) {
            case 0:
                return 8 * this.delegate.cost();
            case 1:
            case 2:
            default:
                return this.delegate.cost() + 2;
        }
    }

    @Override
    public final boolean computeResult(Element element, Candidate node) {
        switch (this.type) {
            case 0:
                // Tests each ancestor of node up to and including element and returns true at the
                // first cached match. A node equal to element never matches.
                if (element == node) return false;
                for (Candidate candidate = node.parent(); candidate != null; candidate = candidate.parentNode) {
                    if (getCachedResult(element, candidate)) {
                        return true;
                    }
                    if (candidate == element) {
                        return false;
                    }
                }
                return false;
            case 1:
                return this.delegate.matches(element, node);
            default:
                return !getCachedResult(element, node);
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 0:
                return String.format("%s ", this.delegate);
            case 1:
                return String.format(":is(%s)", this.delegate);
            default:
                return String.format(":not(%s)", this.delegate);
        }
    }
}
