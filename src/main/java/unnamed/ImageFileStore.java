package unnamed;

import java.io.File;

/**
 * Interface for looking up a File by a Charsets2 cache key and for writing a TypedHolder's data
 * under such a key.
 */
public interface ImageFileStore {

    File getFile(Charsets2 cacheKey);

    void writeTo(Charsets2 cacheKey, TypedHolder typedHolder);

}
