/*
 * Unchecked Android runtime exception that carries just a message string.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class EditorRuntimeException extends AndroidRuntimeException {
    public EditorRuntimeException(String message) {
        super(message);
    }
}
