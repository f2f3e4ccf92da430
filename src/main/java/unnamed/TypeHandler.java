package unnamed;

import android.content.res.Resources;

import java.io.IOException;

/**
 * Opens a raw resource as one data type (a file descriptor, a stream, a drawable) and closes it
 * again; used by the resource loaders of the image pipeline.
 */
public interface TypeHandler {
    /** The type openResource returns. */
    Class getResourceType();

    /** Opens the resource; the caller closes the result with close2. */
    Object openResource(int resourceId, Resources.Theme theme, Resources resources);

    void close2(Object resource) throws IOException;
}
