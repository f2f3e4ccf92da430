/*
 * Opens a media input as a stream from a given position.
 */
package unnamed;

import java.io.IOException;

public interface SourceReader {
    StreamResult openStream(MediaInput input, long position) throws IOException;

    default void onFinished() {
    }
}
