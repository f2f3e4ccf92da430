/*
 * Reads a big-endian long stored as bytes under the "exo_len" metadata key, or returns -1 when
 * that key has no value.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ContentLengthSource {
  static long getContentLength(ContentLengthSource source) {
    byte[] contentLength = (byte[]) ((MetadataHolder) source).metadata.get("exo_len");
    return contentLength != null ? ByteBuffer.wrap(contentLength).getLong() : -1L;
  }
}
