/*
 * Keeps the per-key state of a disk cache entry: one length and a pair of file paths for each of
 * the owning cache's valueCount slots, with the paths built once in the constructor and reused.
 */
package unnamed;

import java.io.File;

public final class DiskCacheEntry {
        public boolean readable;
        public FlowStateHolder currentEditor;
        public final DiskCache diskCache;
        public final String key;

        /** Lengths of this entry's files. */
        public final long[] lengths;

        /** Memoized File objects for this entry to avoid string allocation. */
        public final File[] cleanFiles;

        public final File[] dirtyFiles;

        public DiskCacheEntry(DiskCache diskCache, String key) {
            this.diskCache = diskCache;
            this.key = key;
            this.lengths = new long[diskCache.valueCount];
            cleanFiles = new File[diskCache.valueCount];
            dirtyFiles = new File[diskCache.valueCount];

            // The names are repetitive so re-use the same builder to avoid allocations.
            StringBuilder fileBuilder = new StringBuilder(key).append('.');
            // Everything after this length is slot-specific, so truncating back to it restores the
            // shared prefix; for key "abc" with two slots this yields abc.0, abc.0.tmp, abc.1 and
            // abc.1.tmp.
            int truncateTo = fileBuilder.length();
            for (int i = 0; i < diskCache.valueCount; i++) {
                fileBuilder.append(i);
                cleanFiles[i] = new File(diskCache.directory, fileBuilder.toString());
                fileBuilder.append(".tmp");
                dirtyFiles[i] = new File(diskCache.directory, fileBuilder.toString());
                fileBuilder.setLength(truncateTo);
            }
        }

        /**
         * Joins the lengths, each preceded by one space: {12, 0} gives " 12 0", and zero slots
         * give an empty string.
         */
        public final String getLengths() {
            StringBuilder result = new StringBuilder();
            for (long size : lengths) {
                result.append(' ').append(size);
            }
            return result.toString();
        }

    }
