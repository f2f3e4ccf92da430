/*
 * Child node holding a plain text string; it returns no span, and toString quotes the text.
 */
package unnamed;

final public class TextChild extends ChildNode implements ResultProvider {
    public String text;

    @Override
    public TextContainer getSpan() {
        return null;
    }

    @Override
    public String toString() {
        return "TextChild: '" + text + "'";
    }
}
