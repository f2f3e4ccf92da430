/*
 * Sibling test that wraps a delegate condition: a candidate matches when the sibling just before
 * it satisfies the delegate through getCachedResult. Its weight is the delegate's plus 2, and
 * toString prints the delegate followed by " + ".
 */
package unnamed;

public final class SumOffsetCondition extends CachingDelegate {
    public SumOffsetCondition(final BaseVisitor delegate) {
        super(delegate);
    }

    @Override
    public final boolean computeResult(final Element element2, final Candidate element) {
        if (element2 == element) {
            return false;
        }
        Candidate cachedElement = null;
        // With cachedResult set, the immediate previous sibling is used even if it is not an
        // Element.
        if (this.cachedResult) {
            cachedElement = element.previousSibling();
        } else {
            // Walk back until an Element is found
            Candidate node = element;
            do {
                node = node.previousSibling();
                if (node == null) {
                    break;
                }
            } while (!(node instanceof Element));
            cachedElement = node;
        }
        return cachedElement != null && this.getCachedResult(element2, cachedElement);
    }
    
    @Override
    public final int getWeight() {
        return this.delegate.getWeight() + 2;
    }
    
    @Override
    public final String toString() {
        return String.format("%s + ", this.delegate);
    }
}
