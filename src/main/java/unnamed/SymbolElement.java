/*
 * Shape element that reports its element name as "symbol".
 */
package unnamed;

public final class SymbolElement extends ShapeBase implements NamedElement {
    public SymbolElement() {
    }

    @Override
    public final String getElementName() {
        return "symbol";
    }
}
