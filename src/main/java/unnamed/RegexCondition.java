/*
 * Tests whether an element has the named attribute and the pattern occurs anywhere in that
 * attribute's value. getType reports 8, and toString prints the form [name~=pattern].
 */
package unnamed;

import java.util.regex.Pattern;

public final class RegexCondition extends BaseVisitor {

    public final String fieldName;
    public final Pattern pattern;

    public RegexCondition(String fieldName, Pattern pattern) {
        this.fieldName = Preconditions2.checkNotNull(fieldName);
        this.pattern = pattern;
    }

    @Override
    public final int getType() {
        return 8;
    }

    @Override
    public final boolean matches(Element root, Element element) {
        String fi = fieldName;
        // find() accepts a partial hit, so pattern a matches the value cat. A missing attribute
        // fails before the pattern runs.
        return element.hasAttr(fi) && pattern.matcher(element.attr(fi)).find();
    }

    @Override
    public final String toString() {
        return '[' + fieldName + "~=" + pattern.toString() + ']';
    }
}
