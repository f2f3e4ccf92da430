/*
 * An integer number value that writes itself as decimal digits. of() keeps one shared instance for
 * each value from -100 to 256, filled in lazily, and creates a new instance for any other value.
 * equals compares the long value, so a cached instance and an uncached one for the same number are
 * still equal.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class CosInteger extends CosNumber {
    /**
     * 357 slots, one per value from -100 to 256 inclusive.
     */
    public static final CosInteger[] cache = new CosInteger[257 - -100];
    public static final CosInteger ZERO = of(0);
    public final long value;

    static {
        // Fills the slots for 1 to 3 when the class loads, alongside ZERO.
        of(1);
        of(2);
        of(3);
    }

    public CosInteger(long j) {
        value = j;
    }

    public static CosInteger of(long j) {
        if (j >= -100 && j <= 256) {
            // Shifts by 100, so -100 maps to slot 0 and 256 to slot 356.
            int i = (int) (j - -100);
            CosInteger[] cosIntegerArr = cache;
            if (cosIntegerArr[i] == null) {
                cosIntegerArr[i] = new CosInteger(j);
            }
            return cosIntegerArr[i];
        }
        return new CosInteger(j);
    }

    @Override
    public final Object writeTo(JsonWriter writer) throws IOException {
        String str = String.valueOf(value);
        OutputStream outputStream = writer.output;
        // The digits and the minus sign are all ISO-8859-1 characters, so each one becomes a
        // single byte.
        byte[] bytes = str.getBytes(StandardCharsets.ISO_8859_1);
        outputStream.write(bytes);
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof CosInteger) && ((CosInteger) obj).value == value;
    }

    @Override
    public final int hashCode() {
        long j = value;
        // Folds the high 32 bits into the low 32 bits, the same mix Long.hashCode uses.
        return (int) (j ^ (j >> 32));
    }

    @Override
    public final float floatValue() {
        return value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("COSInt{");
        return sb.append(value).append("}").toString();
    }

    @Override
    public final int intValue() {
        // Narrows without a check: values outside the int range wrap around.
        return (int) value;
    }

    @Override
    public final long longValue() {
        return value;
    }
}
