/*
 * Image transformation that leaves every resource unchanged, shared through the single INSTANCE.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation implements ImageTransformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final Resource transform(Context context, Resource resource, int i, int i2) {
        // Returns the input resource itself and ignores the target width and height.
        return resource;
    }

    /**
     * Writes nothing into the digest, so this transformation adds no bytes to any cache key.
     */
    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }
}
