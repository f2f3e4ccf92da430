/*
 * Wraps an IOException as a CodedException carrying an error code, which is 2000 when none is
 * given.
 */
package unnamed;

import java.io.IOException;

public class IoFailureException extends CodedException {

  @Deprecated
  public IoFailureException(IOException cause) {
    this(cause, 2000);
  }

  public IoFailureException(IOException cause, int errorCode) {
    super(cause, errorCode);
  }
}
