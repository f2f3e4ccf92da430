/*
 * CipherParams wrapper around one EcPublicKey. Equality, hash code and verify all go to the
 * wrapped key, so two wrappers are equal exactly when their keys are.
 */
package unnamed;

import java.math.BigInteger;

public final class PublicKeyWrapper extends CipherParams {
    public final EcPublicKey delegate;

    public PublicKeyWrapper(EcDomain domain, BigInteger encoded, byte[] privateKey) {
        // Builds the key from the domain, the BigInteger and the byte array, then wraps it.
        this(new EcPublicKey(domain, encoded, privateKey));
    }

    public PublicKeyWrapper(EcPublicKey publicKey) {
        delegate = publicKey;
    }

    /**
     * The clone shares the same EcPublicKey object with this wrapper rather than copying it.
     */
    public final Object clone() {
        return new PublicKeyWrapper(delegate);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof PublicKeyWrapper)) {
            return false;
        }
        PublicKeyWrapper other = (PublicKeyWrapper) obj;
        return delegate.equals(other.delegate);
    }

    public final int hashCode() {
        return delegate.hashCode();
    }

    public final boolean verify(EcPoint curve) {
        return delegate.verify(curve);
    }
}
