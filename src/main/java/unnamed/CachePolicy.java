/*
 * Pairs two flags for header handling, with a shared all-false default and an all-true strict
 * instance. Only skipSanitize is read here: it decides whether sanitizeHeaders lower-cases an
 * AttributeList's keys in place.
 */
package unnamed;

public final class CachePolicy {
    public static final CachePolicy defaultPolicy = new CachePolicy(false, false);
    public static final CachePolicy strictPolicy = new CachePolicy(true, true);
    public final boolean noCache;
    public final boolean skipSanitize;

    public CachePolicy(boolean noCache, boolean skipSanitize) {
        this.noCache = noCache;
        this.skipSanitize = skipSanitize;
    }

    // Lower-cases every non-internal key unless skipSanitize is set.
    public final void sanitizeHeaders(AttributeList attributeList) {
        // A null list is ignored, and only the first size entries of keys are visited.
        if (attributeList != null && !skipSanitize) {
            for (int i = 0; i < attributeList.size; i++) {
                String key = attributeList.keys[i];
                if (!AttributeList.isInternalKey(key)) {
                    attributeList.keys[i] = Preconditions2.lowerCase(key);
                }
            }
        }
    }
}
