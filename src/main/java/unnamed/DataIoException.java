/*
 * Checked IOException subtype that carries only a message and has a fixed serialization id.
 */
package unnamed;

import java.io.IOException;

public class DataIoException
extends IOException {
    private static final long serialVersionUID = -4338378848813561757L;

    public DataIoException(String message) {
        super(message);
    }
}
