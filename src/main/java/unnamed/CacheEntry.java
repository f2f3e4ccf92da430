/*
 * Records one cached item by id and key, with its metadata, a sorted set of locked ranges and a
 * list of stored spans. covers checks the spans for a requested window, while equals and hashCode
 * use only the identity fields and ignore spans.
 */
package unnamed;

import java.util.ArrayList;
import java.util.TreeSet;

public final class CacheEntry {
    public final String key;
    public final int id;
    public final TreeSet lockedRanges;
    public MetadataHolder metadata;
    public final ArrayList spans;

    public CacheEntry(int id, String str, MetadataHolder metadataHolder) {
        this.id = id;
        this.key = str;
        this.metadata = metadataHolder;
        this.lockedRanges = new TreeSet();
        this.spans = new ArrayList();
    }

    /**
     * Returns true only if one single span holds the whole window; an open-ended span (length -1)
     * matches any position at or after its start, even for an open-ended request. Example: a span
     * at 10 of length 20 covers position 12 with length 5, since 17 <= 30, but not position 12
     * with length -1.
     */
    public final boolean covers(long position, long length) {
        for (int i = 0; i < this.spans.size(); i++) {
            SpanRange range = (SpanRange) this.spans.get(i);
            // a length of -1 means the range is open-ended
            if (range.length == -1) {
                if (position >= range.position) {
                    return true;
                }
            } else if (length != -1 && range.position <= position && position + length <= range.position + range.length) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CacheEntry.class != obj.getClass()) {
            return false;
        }
        CacheEntry cacheEntry = (CacheEntry) obj;
        return this.id == cacheEntry.id && this.key.equals(cacheEntry.key) && this.lockedRanges.equals(cacheEntry.lockedRanges) && this.metadata.equals(cacheEntry.metadata);
    }

    @Override
    public final int hashCode() {
        int c = ObjectHelpers.combineHash(this.id * 31, 31, this.key) + this.metadata.hashCode();
        return c;
    }
}
