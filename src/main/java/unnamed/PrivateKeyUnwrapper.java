/*
 * Unwraps private keys nested in AnnotatedPrivateKey and exposes a static set of OID constants
 * filled once when the class loads.
 */
package unnamed;

import java.security.PrivateKey;
import java.util.HashSet;

public abstract class PrivateKeyUnwrapper
{
    /**
     * Raw HashSet filled only in the static block; lookups depend on the equals and hashCode of
     * the OID objects added.
     */
    public static final HashSet allowedOids;

    static
    {
        HashSet firstOidSet = new HashSet();
        HashSet secondOidSet = new HashSet();
        allowedOids = new HashSet();
        firstOidSet.add(DigestOids.j);
        firstOidSet.add(SignatureOids.i);
        firstOidSet.add(SignatureOids.j);
        firstOidSet.add(SignatureOids.k);
        firstOidSet.add(SignatureOids.l);
        secondOidSet.add(DigestOids.i);
        secondOidSet.add(DigestOids.h);
        secondOidSet.add(SignatureOids.e);
        secondOidSet.add(SignatureOids.a);
        secondOidSet.add(SignatureOids.f);
        secondOidSet.add(SignatureOids.b);
        secondOidSet.add(SignatureOids.g);
        secondOidSet.add(SignatureOids.c);
        secondOidSet.add(SignatureOids.h);
        secondOidSet.add(SignatureOids.d);
        allowedOids.add(EncryptionOids.l);
        allowedOids.add(EncryptionOids.i);
        allowedOids.add(KeyAgreementOids.g);
        allowedOids.add(KeyAgreementOids.h);
        allowedOids.add(KeyAgreementOids.c);
        allowedOids.add(KeyAgreementOids.d);
    }

    /**
     * Recurses through each AnnotatedPrivateKey layer, so a key wrapped twice comes back as the
     * innermost key; a plain key, or null, is returned unchanged because instanceof fails.
     */
    public static PrivateKey unwrap(PrivateKey privateKey)
    {
        if (privateKey instanceof AnnotatedPrivateKey)
        {
            return unwrap(((AnnotatedPrivateKey) privateKey).getKey());
        }
        return privateKey;
    }
}
