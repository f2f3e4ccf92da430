package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Where a rendered card image goes when a page is saved: it writes the image to the stream the
 * editor opens for the chosen location (a file or a content URI).
 */
public interface ImageSink {
    void writeTo(OutputStream out) throws IOException;
}
