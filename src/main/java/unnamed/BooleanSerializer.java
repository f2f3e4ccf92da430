/*
 * Singleton serializer for booleans, described by a primitive BOOLEAN descriptor named
 * "kotlin.Boolean"; deserialize returns the reader's hasValue result, and serialize unboxes the
 * value and hands it to the encoder.
 */
package unnamed;

public final class BooleanSerializer implements Serializer {

    public static final BooleanSerializer INSTANCE;
    public static final PrimitiveDescriptor DESCRIPTOR;

    static {
        BooleanSerializer object = new BooleanSerializer();
        INSTANCE = object;
        DESCRIPTOR = new PrimitiveDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN);
    }

    @Override
    public final Object deserialize(PropertyReader2 propertyReader2) {
        return propertyReader2.hasValue();
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        // A non-Boolean argument throws ClassCastException, and null throws NullPointerException
        // on unboxing.
        encoder.encodeBoolean(((Boolean) object).booleanValue());
    }
}
