/*
 * Combinator that matches a candidate when the delegate matches any earlier sibling, using
 * CachingDelegate's cached results; its weight is three times the delegate's and it prints as the
 * delegate followed by " ~ ".
 */
package unnamed;

public final class TreeNodeSpan extends CachingDelegate {

  public TreeNodeSpan(BaseVisitor delegate) {
    super(delegate);
  }

  @Override public final int getWeight() {
    return 3 * delegate.getWeight();
  }

  @Override public final boolean computeResult(Element context, Candidate candidate) {
    // The context element itself never matches.
    if (context == candidate) {
      return false;
    }
    // check every sibling that comes before the candidate.
    Candidate prev = candidate;
    // With no parent the loop starts at the candidate itself and stops at once, so a node without
    // a parent never matches.
    if (prev.parent != null) {
      prev = prev.parent.firstChild();
    }
    for (; prev != null && prev != candidate; prev = prev.nextSibling()) {
      if (getCachedResult(context, prev)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final String toString() {
    return String.format("%s ~ ", delegate);
  }

}
