package unnamed;

import java.io.IOException;

/** Thrown when there is a problem reading data. */
public class ReadException extends IOException {
	/**
	 * As an IOException subclass, it is checked: callers must catch or declare it.
	 */
	public ReadException(final String message) {
		super(message);
	}

	public ReadException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public ReadException(final Throwable cause) {
		super(cause);
	}
}
