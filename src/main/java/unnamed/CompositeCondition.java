/*
 * Combines BaseVisitor conditions into an any-of match: matchesPair and matchesItem try the first
 * childCount entries of sortedChildren in order and return true at the first match, false when
 * none match. The constructor adds the conditions either wrapped in one SubConditionGroup or one
 * by one, then calls updateChildren; toString joins children with commas.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class CompositeCondition extends TreeChildrenCollection {

    public CompositeCondition(BaseVisitor... conditions) {
        List<BaseVisitor> childList = Arrays.asList(conditions);
        if (childCount > 1) { // more than one child: wrap the list in a single group
            children.add(new SubConditionGroup(childList));
        } else { // otherwise add the children directly
            children.addAll(childList);
        }
        updateChildren();
    }

    @Override
    public final boolean matchesPair(Element source, Element target) {
        for (int i = 0; i < childCount; i++) {
            if (sortedChildren.get(i)
                    .matchesPair(source, target))
                return true;
        }
        return false;
    }

    @Override
    public final boolean matchesItem(Element parent, Item item) {
        for (int i = 0; i < childCount; i++) {
            if (sortedChildren.get(i)
                    .matchesItem(parent, item))
                return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return StringUtils2.join(children, ", ");
    }
}
