/*
 * Defines four separate static TypeTag constants, each built by passing 17 to the
 * AbstractOrdinalBase constructor.
 */
package unnamed;

public final class TypeTag extends AbstractOrdinalBase {
    public static final TypeTag typeA = new TypeTag(17);
    public static final TypeTag typeB = new TypeTag(17);
    public static final TypeTag typeC = new TypeTag(17);
    public static final TypeTag typeD = new TypeTag(17);

    public TypeTag(int j) {
        super(j);
    }
}
