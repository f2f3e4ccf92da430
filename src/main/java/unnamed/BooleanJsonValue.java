/*
 * Holds one boolean and writes it out: readValue picks TRUE_BYTES or FALSE_BYTES according to the
 * flag and writes that array directly to the JsonWriter's output stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class BooleanJsonValue extends ValueReader {
    public final boolean value;

    public static final byte[] TRUE_BYTES = {116, 114, 117, 101};
    public static final byte[] FALSE_BYTES = {102, 97, 108, 115, 101};

    /**
     * Shared instances, one per flag value; value is final, so an instance's flag cannot change
     * after construction.
     */
    public static final BooleanJsonValue TRUE = new BooleanJsonValue(true);
    public static final BooleanJsonValue FALSE = new BooleanJsonValue(false);

    public BooleanJsonValue(boolean value) {
        this.value = value;
    }

    @Override
    public final Object readValue(JsonWriter writer) throws IOException {
        OutputStream os = writer.outputStream;
        if (value) {
            os.write(TRUE_BYTES);
        } else {
            os.write(FALSE_BYTES);
        }
        return null;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
