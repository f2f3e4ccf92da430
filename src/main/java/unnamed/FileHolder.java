/*
 * Keeps the File given to the constructor; subclasses define getFile.
 */
package unnamed;

import java.io.File;

public abstract class FileHolder {

    public final File file;

    public FileHolder(final File file) {
        this.file = file;
    }

    public abstract File getFile();
}
