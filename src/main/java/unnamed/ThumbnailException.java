package unnamed;

import java.io.IOException;

/**
 * Thrown when a thumbnail can't be made for a picked media file (e.g. its file descriptor can't
 * be read).
 */
public class ThumbnailException extends Exception {

    public ThumbnailException(String message) {
        super(message);
    }

    /** Wraps the failure of reading or closing the file. */
    public ThumbnailException(IOException cause) {
        super(cause);
    }
}
