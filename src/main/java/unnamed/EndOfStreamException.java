package unnamed;

import java.io.IOException;

/**
 * Thrown by a {@link HeaderByteReader} when the data ends before a value could be read.
 */
public final class EndOfStreamException extends IOException {

    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
