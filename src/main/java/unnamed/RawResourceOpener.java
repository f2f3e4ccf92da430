package unnamed;

import android.content.res.Resources;

import java.io.IOException;

/**
 * Opens a resource by id as data of one class (for example a stream of a raw resource), and
 * closes what it opened.
 */
public interface RawResourceOpener {

    /** The class of the data this opener gives. */
    Class<?> getDataClass();

    Object openResource(int resourceId, Resources.Theme theme, Resources res);

    void closeResource(Object data) throws IOException;
}
