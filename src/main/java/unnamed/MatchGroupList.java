/*
 * Presents a regex match's groups as a read-only list. Index 0 is the whole match and indices 1 to
 * groupCount are the capture groups, so the size is groupCount + 1; for example, a pattern with
 * two groups gives size 3.
 */
package unnamed;

import kotlin.collections.AbstractList;

public final class MatchGroupList extends AbstractList {
    public final MatchResultImpl matchResult;

    public MatchGroupList(MatchResultImpl matchResult) {
        this.matchResult = matchResult;
    }

    public final Object get(int i) {
        String group = this.matchResult.matcher.group(i);
        
        // A group that took no part in the match is returned as an empty string, not null.
        if (group == null) {
            group = "";
        }
        return group;
    }

    final public boolean contains(Object element) {
        // Every element is a String, so any other argument can be rejected at once.
        if (!(element instanceof String)) {
            return false;
        }
        return super.contains((String) element);
    }

    final public int indexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.indexOf((String) element);
    }

    final public int lastIndexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) element);
    }

    public final int getSize() {
        return this.matchResult.matcher.groupCount() + 1;
    }
}
