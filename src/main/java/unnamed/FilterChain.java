/*
 * Composite visitor that accepts a candidate when its filters accept successive ancestors of it.
 * Filters are checked from the last to the first, stepping one parent up after each check. The
 * constructor seeds the list with one visitor; the list is public, so further filters are added to
 * it directly.
 */
package unnamed;

import java.util.ArrayList;

public final class FilterChain extends CachingDelegate {
    public final ArrayList filters;
    public int channelCount;

    /**
     * channelCount starts at 2 and adds the first visitor's count, e.g. a visitor reporting 3
     * gives 5; later additions to filters do not change it.
     */
    public FilterChain(BaseVisitor rd) {
        super(rd);
        this.filters = new ArrayList();
        this.channelCount = 2;
        this.filters.add(rd);
        this.channelCount += rd.getChannelCount();
    }

    @Override
    public final int getChannelCount() {
        return this.channelCount;
    }

    @Override
    public final void reset() {
        for (BaseVisitor next : (ArrayList<BaseVisitor>) this.filters) {
            next.reset();
        }
        super.reset();
    }

    /**
     * With filters A then B, B must accept the candidate and A its parent; running out of parents,
     * or a candidate identical to the element, yields false.
     */
    @Override
    public final boolean computeResult(Element element, Candidate candidate) {
        if (candidate == element) {
            return false;
        }
        ArrayList filters = this.filters;
        for (int size = this.filters.size() - 1; size >= 0; size--) {
            if (candidate == null) {
                return false;
            }
            if (!((BaseVisitor) filters.get(size)).visit(element, candidate)) {
                return false;
            }
            candidate = candidate.getParent();
        }
        return true;
    }

    @Override
    public final String toString() {
        return StringUtils2.join(this.filters, " > ");
    }
}
