/*
 * Wraps a byte array as a value that is compared by content, hashed, shown as encoded text and
 * written to a DataHolder as field type 20, with or without a tag.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayValue extends X implements ValueWritable {
    public final byte[] bytes;

    public ByteArrayValue(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final String getEncodedValue() {
        return ByteEncoder.encode(this.bytes);
    }

    @Override
    public final int hashCode() {
        return AppUtils3.hashBytes(this.bytes);
    }

    @Override
    public final boolean equalsValue(X other) {
        // A value of any other class is never equal; two wrappers match when their arrays hold the
        // same bytes, even if they are different arrays.
        if(!(other instanceof ByteArrayValue)) {
            return false;
        } else {
            ByteArrayValue value = (ByteArrayValue)other;
            return Arrays.equals(this.bytes, value.bytes);
        }
    }

    @Override
    public final void writeTo(DataHolder out, boolean withTag) throws IOException {
        out.writeBytesField(this.bytes, 20, withTag);
    }

    @Override
    public final boolean hasDeferredData() {
        return false;
    }

    @Override
    public final int getSerializedSize(boolean withTag) {
        // The size depends only on the array length and on whether the tag is counted.
        return DataHolder.sizeWithFlag(this.bytes.length, withTag);
    }

    @Override
    public final String toString() {
        return ByteEncoder.encode(this.bytes);
    }
}
