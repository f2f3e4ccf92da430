/*
 * Serializer for double values: writing passes any Number to the encoder as a double, and reading
 * takes the value from the reader's getScale().
 */
package unnamed;

public final class DoubleSerializer implements Serializer {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    /**
     * Every use shares this one descriptor, which names the type kotlin.Double.
     */
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Double", PrimitiveKind.e);

    @Override
    public final Object deserialize(PropertyReader2 wu) {
        return wu.getScale();
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Any Number is accepted, so an Integer is widened to a double. A value that is not a
        // Number throws ClassCastException.
        encoder.e(((Number) value).doubleValue());
    }
}
