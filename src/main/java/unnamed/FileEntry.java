/*
 * Records a file's name, timestamp, size and weight, ordered by name and then by lastModified;
 * length, weight and file take no part in the ordering.
 */
package unnamed;

import java.io.File;

/**
 * A file entry.
 */
public abstract class FileEntry implements Comparable {
    public final String name;
    public final long lastModified;
    public final long length;
    public final boolean hasFile;
    public final File file;
    public final long weight;

    public FileEntry(String name, long lastModified, long length, long weight, File file) {
        this.name = name;
        this.lastModified = lastModified;
        this.length = length;
        // hasFile is fixed at construction from whether a file was given.
        this.hasFile = file != null;
        this.file = file;
        this.weight = weight;
    }

    public final int compareWith(FileEntry fileEntry) {
        if (!this.name.equals(fileEntry.name)) {
            return this.name.compareTo(fileEntry.name);
        }
        long difference = this.lastModified - fileEntry.lastModified;
        if (difference == 0) {
            return 0;
        }
        // The difference is reduced to -1, 0 or 1, so an entry changed 5000 ms earlier than
        // another compares as -1.
        return difference < 0 ? -1 : 1;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        return compareWith((FileEntry) other);
    }

    @Override
    public final String toString() {
        // Prints only the timestamp and length, for example "[1000, 42]".
        StringBuilder sb = new StringBuilder("[");
        sb.append(this.lastModified);
        sb.append(", ");
        return DateUtils2.appendAndToString(sb, this.length, "]");
    }
}
