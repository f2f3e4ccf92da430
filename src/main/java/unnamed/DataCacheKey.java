/*
 * Composite cache key made of a source key and a signature. The digest, equality, hash and text
 * form all combine the two parts, with the source key first.
 */
package unnamed;

import java.security.MessageDigest;

public final class DataCacheKey
implements Charsets2 {
    public final Charsets2 sourceKey;
    public final Charsets2 signature;

    public DataCacheKey(Charsets2 sourceKey, Charsets2 signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Order matters: the source key's bytes go into the digest before the signature's, so
        // swapping them gives a different digest.
        this.sourceKey.updateDigest(messageDigest);
        this.signature.updateDigest(messageDigest);
    }

    @Override
    public final boolean equals(Object object) {
        // Only another DataCacheKey can be equal, and both of its parts must match by their own
        // equals.
        if (object instanceof DataCacheKey) {
            object = (DataCacheKey)object;
            if (this.sourceKey.equals(((DataCacheKey)object).sourceKey) && this.signature.equals(((DataCacheKey)object).signature)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: a source hash of 2 and a signature hash of 5 give 2*31+5 = 67.
        return this.signature.hashCode() + this.sourceKey.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return String.valueOf(new StringBuilder("DataCacheKey{sourceKey=").append(this.sourceKey).append(", signature=").append(this.signature).append('}'));
    }
}
