/*
 * Wraps an underlying failure as a coded exception; the deprecated I/O constructor always uses
 * code 2000.
 */
package unnamed;

import java.io.IOException;

public final class ContentAccessException extends CodedException {
    @Deprecated
    public ContentAccessException(IOException iOException) {
        super(iOException, 2000);
    }

    public ContentAccessException(Throwable th, int error) {
        super(th, error);
    }
}
