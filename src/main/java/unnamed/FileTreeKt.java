/*
 * Deletes a file or directory tree by deleting every entry that FileTreeIterator yields over a
 * BOTTOM_UP traversal of the given file.
 */
package unnamed;

import java.io.File;

public abstract class FileTreeKt extends ImageTypeReader {
    public static void deleteRecursively(File file) {
        TraversalOrder direction = TraversalOrder.BOTTOM_UP;
        Preconditions2.checkNotNull(direction, "direction");
        FileTraversalConfig walk = new FileTraversalConfig(file, direction);
        FileTreeIterator iterator = new FileTreeIterator(walk);
        boolean allDeleted = true;
        while (iterator.hasNext()) {
            File child = (File) iterator.next();
            // A failed delete does not stop the walk, and an entry that is already gone counts as
            // deleted.
            allDeleted = (child.delete() || !child.exists()) && allDeleted;
        }

    }
}
