/*
 * Predicate whose type chooses the test: 0 matches a node that is not a GroupNode or has no
 * children, 1 a node with no parent, and any other value only a null node when util is non-null;
 * toString returns the matching name.
 */
package unnamed;

public final class NodeMatcher implements Predicate2 {

    public final int type;

    public NodeMatcher(int k) {
        type = k;
    }

    @Override
    public final boolean matches(AppUtils util, BaseView node) {
        switch (type) {
            case 0:
                return !(node instanceof GroupNode) || ((GroupNode) node).getChildren().size() == 0;
            case 1:
                return node.parent == null;
            default:
                return util != null && node == null;
        }
    }

    @Override
    public final String toString() {
        switch (type) {
            case 0:
                return "empty";
            case 1:
                return "root";
            default:
                return "target";
        }
    }
}
