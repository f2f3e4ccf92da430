/*
 * A single callback that takes key bytes, a nullable value and a MessageDigest to update.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public interface DigestUpdater {
    public void updateDigest(byte[] keyBytes, @Nullable Object value, @NonNull MessageDigest messageDigest);
}
