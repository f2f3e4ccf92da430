/*
 * Holds a shared java.util.logging logger and a test for whether an AssertionError has a cause and
 * a message containing "getsockname failed".
 */
package unnamed;

import java.util.logging.Logger;

public abstract class SocketExceptions {
    public static final Logger logger;

    static {
        logger = Logger.getLogger("jZ0");
    }

    public static final boolean isGetsocknameError(final AssertionError assertionError) {
        final Throwable cause = assertionError.getCause();
        boolean b = false;
        // Both parts are required: a null cause gives false even when the message matches.
        if (cause != null) {
            final String message = assertionError.getMessage();
            if (message != null && StringUtils3.contains(message, "getsockname failed")) {
                b = true;
            }
        }
        return b;
    }
}
