/*
 * Represents the ASN.1 NULL value as a singleton with no content octets; equality depends only on
 * the type, so hashCode can return a constant.
 */
package unnamed;

import java.io.IOException;

public final class NullValue extends ASN1Primitive {
    public static final NullValue INSTANCE = new NullValue();

    public static final byte[] EMPTY_BYTES = new byte[0];

    @Override
    public final int encodedLength(boolean withID) {
        // Content length 0 is passed on, together with withID, to DataHolder.sizeWithFlag.
        return DataHolder.sizeWithFlag(0, withID);
    }

    @Override
    public final boolean isPresent() {
        return false;
    }

    @Override
    public final boolean equalsValue(ASN1Primitive other) {
        return other instanceof NullValue;
    }

    @Override
    public final int hashCode() {
        return -1;
    }

    @Override
    public final String toString() {
        return "NULL";
    }

    @Override
    public final void writeTo(DataHolder outputStream, boolean withID) throws IOException {
        // Writes tag 5, the ASN.1 NULL tag, with empty content.
        outputStream.writeBytesField(EMPTY_BYTES, 5, withID);
    }
}
