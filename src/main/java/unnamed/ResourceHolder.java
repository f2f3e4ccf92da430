/*
 * Holder of a request and a cache key, both required to be non-null, with items fixed to an empty
 * list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ResourceHolder {
    public final DataFetcher cacheKey;
    public final List items;
    public final Charsets2 request;

    public ResourceHolder(Charsets2 request, DataFetcher cacheKey) {
        // Collections.emptyList is immutable and the field is final, so items stays empty.
        List emptyList = Collections.emptyList();
        Assertions.requireNonNull(request, "Argument must not be null");
        this.request = request;
        Assertions.requireNonNull(emptyList, "Argument must not be null");
        this.items = emptyList;
        Assertions.requireNonNull(cacheKey, "Argument must not be null");
        this.cacheKey = cacheKey;
    }
}
