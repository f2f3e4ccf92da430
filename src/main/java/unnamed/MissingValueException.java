/*
 * NullPointerException subtype, so existing NPE handlers also catch it.
 */
package unnamed;

public class MissingValueException extends NullPointerException {
    public MissingValueException() {
    }

    public MissingValueException(String message) {
        super(message);
    }

}
