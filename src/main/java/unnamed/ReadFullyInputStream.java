/*
 * FilterInputStream with two modes. The BufferedInputStream constructor selects mode 0, where read
 * fills the requested range through ContextUtils.readFully. The other constructor selects mode 1,
 * which reads like a plain FilterInputStream.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class ReadFullyInputStream extends FilterInputStream {
   public static final int DEFAULT_MODE = 0;
   public final int mode;

   public ReadFullyInputStream(BufferedInputStream stream) {
      super(stream);
      this.mode = DEFAULT_MODE;
   }

   public ReadFullyInputStream(InputStream stream, ArrayList list) {
      super(stream);
      this.mode = 1;
   }

   @Override
   public int read(byte[] buffer, int offset, int length) throws IOException {
      switch (this.mode) {
         case 0:
            int result;
            // A zero-length request returns 0 without reading. A readFully result of 0 or less
            // becomes -1, the end-of-stream value.
            if (length == 0) {
               result = 0;
            } else {
               int bytesRead = ContextUtils.readFully(this.in, buffer, offset, length);
               if (bytesRead > 0) {
                  result = bytesRead;
               } else {
                  result = -1;
               }
            }

            return result;
         default:
            return super.read(buffer, offset, length);
      }
   }
}
