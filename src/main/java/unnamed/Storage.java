/*
 * Contract for persisting cache entries: bulk read and write through HashMaps, single-entry set
 * and removal, a timestamp, an emptiness check and deletion, with failures raised as IOException
 * or CacheStorageException.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;
import java.util.HashMap;

public interface Storage {
    void writeEntries(HashMap hashMap) throws IOException;
    void setEntry(CacheEntry cacheEntry, boolean write);
    void delete() throws CacheStorageException;
    void removeEntry(CacheEntry cacheEntry);
    boolean isEmpty() throws CacheStorageException;
    void readEntries(HashMap hashMap) throws IOException;
    void setTimestamp(long millis);
    void readEntriesWithViews(HashMap entries, SparseArray views) throws IOException;
}
