/*
 * Declares a closeable byte source that reads forward, peeks, pushes single bytes or arrays back
 * and reports its position; every method may throw IOException.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface PushbackInput extends Closeable {
   boolean hasMore() throws IOException;

   int read() throws IOException;

   void unread(int value) throws IOException;

   byte[] readBytes(int length) throws IOException;

   int peek() throws IOException;

   void writeBytes(int offset, byte[] bytes) throws IOException;

   int read(byte[] buffer) throws IOException;

   void unread(byte[] bytes) throws IOException;

   long getPosition() throws IOException;
}
