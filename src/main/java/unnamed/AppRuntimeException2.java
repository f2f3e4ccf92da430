/*
 * Unchecked exception that adds nothing to RuntimeException; its four constructors pass message
 * and cause straight through to it.
 */
package unnamed;

public class AppRuntimeException2 extends RuntimeException {

    public AppRuntimeException2() {
        super();
    }

    public AppRuntimeException2(final String message) {
        super(message);
    }

    public AppRuntimeException2(final String message, final Throwable cause) {
        super(message, cause);
    }

    public AppRuntimeException2(final Throwable cause) {
        super(cause);
    }
}
