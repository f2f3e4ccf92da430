package unnamed;

/**
 * Both visit methods delegate to accept(), so each node is judged alone. The root argument is
 * ignored.
 */
public abstract class NodeFilter extends BaseVisitor {

    /**
     * Tests a single node.
     *
     * @param node the current node.
     * @return the result returned by both visit methods
     */
    public abstract boolean accept(Candidate node);

    @Override
    public final boolean visitElement(Element element, Element node) {
        return accept(node);
    }

    @Override
    public final boolean visitItem(Element root, Item node) {
        return accept(node);
    }

    @Override
    public final boolean isFilter() {
        return true;
    }
}
