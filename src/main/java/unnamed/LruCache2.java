/*
 * Works in one of two modes, set by the constructor. With maxSize it is a weighted LRU cache: map
 * holds ValueTag entries in access order, size sums their weights, and put2 trims the least
 * recently used entries until size is at most maxSize, passing each to the overridable
 * entryRemoved. Without maxSize, recordFailure reuses map for the first failure, maxSize as a
 * deadline and size as a time, all in elapsedRealtime milliseconds.
 */
package unnamed;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2 {

    public Serializable map;

    public long size;

    public long maxSize;

    public LruCache2() {
        // Long.MIN_VALUE + 1 marks both times as not set, and map stays null until the first
        // failure.
        this.maxSize = -9223372036854775807L;
        this.size = -9223372036854775807L;
    }

    public LruCache2(long maxSize) {
        this.map = new LinkedHashMap(100, 0.75f, true);
        this.maxSize = maxSize;
    }

    public synchronized Object get3(Object key) {
        ValueTag tag;
        tag = (ValueTag) ((LinkedHashMap) this.map).get(key);
        return tag != null ? tag.value : null;
    }

    public int weigh(Object value) {
        return 1;
    }

    public void entryRemoved(Object key, Object value) {
    }

    public synchronized Object put2(Object key, Object value) {
        ValueTag newTag;
        int weight = weigh(value);
        // A value whose weight alone reaches the limit is never stored: entryRemoved is told, null
        // is returned, and any old entry for the key stays in place. With the default weight of 1,
        // a maxSize of 1 stores nothing.
        if (weight >= this.maxSize) {
            entryRemoved(key, value);
            return null;
        }
        if (value != null) {
            this.size += weight;
        }
        if (value == null) {
            newTag = null;
        } else {
            newTag = new ValueTag(value, weight);
        }
        ValueTag previous = (ValueTag) ((LinkedHashMap) this.map).put(key, newTag);
        if (previous != null) {
            this.size -= previous.type;
            if (!previous.value.equals(value)) {
                entryRemoved(key, previous.value);
            }
        }
        // For example, with maxSize 3 and three entries of weight 1, a fourth put makes size 4,
        // and one pass evicts the eldest entry to bring it back to 3.
        trimToSize(this.maxSize);
        return previous != null ? previous.value : null;
    }

    public void recordFailure(Exception exception) {
        long now = SystemClock.elapsedRealtime();
        if (((Exception) this.map) == null) {
            this.map = exception;
        }
        // The deadline is armed only when the tracker, read under its lock, counts no active
        // tasks; while tasks run, failures don't start the countdown.
        if (this.maxSize == -9223372036854775807L) {
            synchronized (ActiveTaskTracker.LOCK) {
                boolean hasActive = ActiveTaskTracker.activeCount > 0;
                if (!hasActive) {
                    this.maxSize = now + 200;
                }
            }
        }
        long deadline = this.maxSize;
        // Example: a first failure at 1000 ms with nothing active sets the deadline to 1200. A
        // failure at 1250 then throws the first exception with the new one suppressed, after
        // resetting all three fields.
        if (deadline != -9223372036854775807L && now >= deadline) {
            Exception first = (Exception) this.map;
            if (first != exception) {
                first.addSuppressed(exception);
            }
            Exception pending = (Exception) this.map;
            this.map = null;
            this.maxSize = -9223372036854775807L;
            this.size = -9223372036854775807L;
            throw sneakyThrow(pending);
        }
        this.size = now + 50;
    }

    public synchronized void trimToSize(long limit) {
        while (this.size > limit) {
            Iterator it = ((LinkedHashMap) this.map).entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            ValueTag tag = (ValueTag) entry.getValue();
            this.size -= tag.type;
            Object key = entry.getKey();
            it.remove();
            entryRemoved(key, tag.value);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
