/*
 * Carries an IOException as a ReadException by handing it to that constructor.
 */
package unnamed;

import java.io.IOException;

public final class WrappedIoException extends ReadException {
	public WrappedIoException(IOException e) {
		super(e);
	}
}
