/*
 * Unchecked exception for the app, created with or without a message.
 */
package unnamed;

public class AppRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -7288819855864183578L;

    public AppRuntimeException() {
        super();
    }

    public AppRuntimeException(String message) {
        super(message);
    }
}
