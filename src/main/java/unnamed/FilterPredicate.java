/*
 * Test each candidate through a visitor against a fixed element: mode 0 calls matches with an
 * Element, and any other mode calls accepts with a Candidate.
 */
package unnamed;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {

    public final int type;

    public final BaseVisitor visitor;

    public final Element element;

    public FilterPredicate(BaseVisitor visitor, Element element, int type) {
        this.type = type;
        this.visitor = visitor;
        this.element = element;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.type) {
            case 0 :
                return this.visitor.matches(this.element, (Element) obj);
            default :
                return this.visitor.accepts(this.element, (Candidate) obj);
        }
    }
}
