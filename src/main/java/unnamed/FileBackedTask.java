/*
 * Abstract FileHolder subtype that only passes its file to the parent constructor.
 */
package unnamed;

import java.io.File;

public abstract class FileBackedTask extends FileHolder {
    public FileBackedTask(final File file) {
        super(file);
    }
}
