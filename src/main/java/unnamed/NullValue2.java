/*
 * Shared single instance that writes a fixed byte sequence for a null value to a writer's output
 * stream and returns null.
 */
package unnamed;

import java.io.IOException;

public final class NullValue2 extends ValueReader {
  public static final NullValue2 INSTANCE;
  public static final byte[] NULL_BYTES;
  
  @Override
  public final Object readValue(JsonWriter jsonWriter) throws IOException {
    jsonWriter.outputStream.write(NULL_BYTES);
    return null;
  }
  
  @Override
  public final String toString() {
    return "COSNull{}";
  }
  
  static {
    NULL_BYTES = new byte[]{110, 117, 108, 108};
    INSTANCE = new NullValue2();
  }
}
