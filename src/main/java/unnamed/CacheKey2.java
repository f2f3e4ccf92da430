/*
 * Immutable value key that identifies a cache entry by a string, two media formats and a pair of
 * ints. The constructor rejects bad input early, and equals and hashCode read the same five
 * fields.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;
import androidx.media3.common.Format;

/**
 * The class is final, so the exact class check in equals cannot be broken by a subclass.
 */
public final class CacheKey2 {
    public final String key;
    public final Format format;
    public final Format altFormat;
    public final int left;
    public final int right;

    public CacheKey2(final String key, final Format format, final Format altFormat, final int left, final int right) {
        // At most one of left and right may be non-zero, and both may be zero: (0, 5) and (0, 0)
        // pass, while (3, 5) fails the assertion.
        Assertions.checkArgument(left == 0 || right == 0);
        // TextUtils.isEmpty is true for both null and "", so either one throws
        // IllegalArgumentException before any field is set.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException();
        }
        this.key = key;
        // A null format or altFormat throws NullPointerException here, so equals and hashCode can
        // dereference them without checks.
        this.format = Objects.requireNonNull(format);
        this.altFormat = Objects.requireNonNull(altFormat);
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || CacheKey2.class != o.getClass()) {
            return false;
        }
        final CacheKey2 cacheKey2 = (CacheKey2)o;
        return this.left == cacheKey2.left && this.right == cacheKey2.right && this.key.equals(cacheKey2.key) && this.format.equals(cacheKey2.format) && this.altFormat.equals(cacheKey2.altFormat);
    }

    @Override
    public final int hashCode() {
        // The two ints are folded in first. For left 0 and right 2 the seed is (527 * 31 + 2) * 31
        // = 506509, and the key is then mixed in by combineHash.
        int hash = ListUtils.combineHash(((527 + this.left) * 31 + this.right) * 31, 31, this.key);
        hash = (this.format.hashCode() + hash) * 31;
        return this.altFormat.hashCode() + hash;
    }
}
