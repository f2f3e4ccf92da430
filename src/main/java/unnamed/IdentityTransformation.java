package unnamed;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Shared stateless instance that returns the resource unchanged and ignores the size arguments.
 */
public final class IdentityTransformation implements ImageTransformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final DecodedResource transform(Context context, DecodedResource resource, int i, int i2) {
        return resource;
    }

    /**
     * Contributes no bytes to the digest.
     */
    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }
}
