/*
 * Bundles a caller-supplied MessageDigest with its own ReleaseGuard, created per instance and
 * handed out through ReleaseGuardProvider.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestHasher implements ReleaseGuardProvider
{
    public final MessageDigest messageDigest;
    public final ReleaseGuard releaseGuard;
    
    /**
     * The digest is stored as given, not copied.
     */
    public DigestHasher(final MessageDigest messageDigest) {
        this.releaseGuard = new ReleaseGuard();
        this.messageDigest = messageDigest;
    }
    
    @Override
    public final ReleaseGuard getReleaseGuard() {
        return this.releaseGuard;
    }
}
