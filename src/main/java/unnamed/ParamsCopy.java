/*
 * ParamsBase subclass with no state of its own; the second constructor passes an existing
 * ParamsBase to the superclass constructor.
 */
package unnamed;

public final class ParamsCopy extends ParamsBase {
    public ParamsCopy() {
    }

    public ParamsCopy(ParamsBase source) {
        super(source);
    }
}
