package unnamed;

import java.io.File;

/**
 * Writes obj into file, guided by decodeOptions, and returns a boolean result.
 */
public interface FileProcessor {
    boolean write(Object obj, File file, DecodeOptions decodeOptions);
}
