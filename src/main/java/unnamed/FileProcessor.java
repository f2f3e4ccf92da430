package unnamed;

import java.io.File;
import com.bumptech.glide.load.Options;

/**
 * Writes data into file, guided by decodeOptions, and returns a boolean result.
 */
public interface FileProcessor {
    boolean write(Object data, File file, Options decodeOptions);
}
