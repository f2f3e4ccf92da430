/*
 * Wraps header names mapped to lists of iV values behind an unmodifiable view. On first request it
 * builds, exactly once, a second unmodifiable map that joins each name's non-empty values with
 * commas. b() guards that build with double-checked locking on the volatile cache c. Equality and
 * hashing use only the source headers.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LazyHeaders implements ZN {
    public final Map<String, List<iV>> headers;
    /**
     * Null until the first b() call. It is volatile so that a thread skipping the lock sees a
     * fully built map.
     */
    public volatile Map<String, String> c;

    public LazyHeaders(Map<String, List<iV>> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    public Map<String, String> b() {
        if (c == null) {
            synchronized (this) {
                if (c == null) {
                    c = Collections.unmodifiableMap(a());
                }
            }
        }
        return c;
    }

    public HashMap<String, String> a() {
        HashMap<String, String> combinedHeaders = new HashMap<String, String>();
        for (Map.Entry<String, List<iV>> entry : headers.entrySet()) {
            StringBuilder sb = new StringBuilder();
            List<iV> values = entry.getValue();
            for (int i = 0, size = values.size(); i < size; i++) {
                iV factory = values.get(i);
                String value = factory.a;
                if (!TextUtils.isEmpty(value)) {
                    sb.append(value);
                    // A comma follows every non-empty value except the one at the last index, so a
                    // trailing empty value leaves a trailing comma: values "a" and "" join to
                    // "a,".
                    if (i != values.size() -1) {
                        sb.append(',');
                    }
                }
            }
            String value = sb.toString();
            // Names whose values are all empty get no entry at all.
            if (!TextUtils.isEmpty(value)) {
                combinedHeaders.put(entry.getKey(), value);
            }
        }
        return combinedHeaders;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LazyHeaders) {
            LazyHeaders other = (LazyHeaders) o;
            return headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    @Override
    public String toString() {
        return "LazyHeaders{" + "headers=" + headers + '}';
    }

}
