/*
 * Text node for the "textPath" element, holding its parent container, the id that TextPathMeasurer
 * resolves to a path shape, and a Length value.
 */
package unnamed;

public final class TextPathNode extends TextBase implements ResultProvider {

    public TextContainer parent;

    public String refId;
    public Length path;

    @Override
    public final TextContainer getParent() {
        return this.parent;
    }

    @Override
    public final String getElementName() {
        return "textPath";
    }
}
