/*
 * Wraps a byte array as an ASN1Primitive value. Its text form comes from ByteEncoder and its hash
 * from AppUtils3.hashBytes. Equality compares the bytes of another ByteArrayValue2. Writing and
 * sizing go through DataHolder, which is given the array and the inArray flag.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayValue2 extends ASN1Primitive implements ValueWritable {
    /**
     * The constructor stores the caller's array reference as is, so later changes to that array
     * change the hash, the equality and the written output.
     */
    public final byte[] data;

    public ByteArrayValue2(byte[] data) {
        this.data = data;
    }
    
    @Override
    public final String toText() {
        return ByteEncoder.bytesToString(data);
    }

    @Override
    public final int hashCode() {
        return AppUtils3.hashBytes(data);
    }

    @Override
    public final boolean equalsValue(ASN1Primitive other) {
        if (!(other instanceof ByteArrayValue2)) {
            return false;
        }

        ByteArrayValue2 that = (ByteArrayValue2)other;

        // Arrays.equals matches on equal length and equal bytes at each index, and also when both
        // arrays are null.
        return Arrays.equals(this.data, that.data);
    }

    @Override
    public final void writeTo(DataHolder out, boolean inArray) throws IOException {
        out.writeBytesField(data, 21,inArray);
    }

    @Override
    public final boolean isPrimitive()
    {
        return false;
    }

    @Override
    public final int encodedSize(boolean inArray)
    {
        // The size comes only from the array length and the inArray flag, and a null array throws
        // here.
        return DataHolder.sizeWithFlag(data.length, inArray);
    }
}
