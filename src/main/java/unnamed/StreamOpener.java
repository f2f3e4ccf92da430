/*
 * Opens and returns an X; opening may fail with an IOException.
 */
package unnamed;

import java.io.IOException;

public interface StreamOpener {
   X open() throws IOException;
}
