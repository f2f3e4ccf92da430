/*
 * Weak reference to a cached resource, registered with a queue so that clearing can be observed.
 * It is tagged with its non-null cache key and with the resource's cacheable flag read at
 * construction. holder starts null.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import com.bumptech.glide.load.engine.Resource;

public final class TargetWeakReference extends WeakReference {
    public final CacheKey key;
    public Resource holder;
    public final boolean flag;

    public TargetWeakReference(CacheKey cacheKey, CachedResource resource, ReferenceQueue referenceQueue) {
        super(resource, referenceQueue);
        // Throws if the key is null, before any field is stored.
        ArgumentChecks.checkNotNull(cacheKey, "Argument must not be null");
        this.key = cacheKey;
        // The flag is read now because the referent may be collected later.
        this.flag = resource.cacheable;
        this.holder = null;
    }
}
