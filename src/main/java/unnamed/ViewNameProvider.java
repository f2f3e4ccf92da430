/*
 * ShapeBase subclass whose NamedElement name is always the literal "view".
 */
package unnamed;

public final class ViewNameProvider extends ShapeBase implements NamedElement {
    @Override
    public final String getName() {
        return "view";
    }
}
