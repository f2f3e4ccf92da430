/*
 * An ASN1 primitive wrapping a byte array. Encoding goes through DataHolder, the string form
 * through ByteEncoder, and both equality and hashing follow the array's contents.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class OctetStringValue extends ASN1Primitive implements ValueWritable {
    public final byte[] bytes;

    public OctetStringValue(byte[] bytes) {
        super();
        // The array is stored as passed, so any later change the caller makes to it changes this
        // value.
        this.bytes = bytes;
    }

    @Override
    public final void encode(DataHolder holder, boolean withTag) throws IOException {
        holder.writeBytesField(this.bytes, 18, withTag);
    }

    @Override
    public final int encodedLength(boolean withTag) {
        return DataHolder.sizeWithFlag(this.bytes.length, withTag);
    }

    @Override
    public final String getEncodedString() {
        return ByteEncoder.encode(this.bytes);
    }

    @Override
    public final int hashCode() {
        // Based on contents, matching isEqualTo, which compares the arrays with Arrays.equals
        // rather than by reference.
        return ErrorMessages.hashBytes(this.bytes);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final boolean isEqualTo(ASN1Primitive other) {
        if (!(other instanceof OctetStringValue)) {
            return false;
        }

        return Arrays.equals(this.bytes, ((OctetStringValue) other).bytes);
    }

    @Override
    public final String toString() {
        return ByteEncoder.encode(this.bytes);
    }
}
