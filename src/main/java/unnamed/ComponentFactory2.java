/*
 * Creates a component by kind: kind 0 yields FirstComponent, and every other value, negatives
 * included, yields SecondComponent; each instance passes 3 to PartBody.
 */
package unnamed;

public final class ComponentFactory2 extends PartBody {
    public final int kind;

    public ComponentFactory2(int i) {
        super(3);
        this.kind = i;
    }

    public final Component create() {
        switch (this.kind) {
            case 0:
                return new FirstComponent(this);
            default:
                return new SecondComponent(this);
        }
    }
}
