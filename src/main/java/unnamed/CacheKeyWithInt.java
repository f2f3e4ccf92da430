/*
 * A cache key that extends a delegate key with an int. The digest covers the delegate's bytes
 * followed by the int, and equality and hash use both parts.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class CacheKeyWithInt implements Charsets2 {
    public final Charsets2 delegate;
    public final int value;

    public CacheKeyWithInt(int value, Charsets2 delegate) {
        this.value = value;
        this.delegate = delegate;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.delegate.updateDigest(messageDigest);
        // Writes value as 4 big-endian bytes, ByteBuffer's default order. For example, 1 is
        // written as 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.value).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CacheKeyWithInt)) {
            return false;
        }
        CacheKeyWithInt other = (CacheKeyWithInt) obj;
        return this.value == other.value && this.delegate.equals(other.delegate);
    }

    @Override
    public final int hashCode() {
        return HashUtils.hash(this.value, this.delegate);
    }
}
