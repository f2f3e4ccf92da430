/*
 * Checks a parameter-set OID when building an AlgorithmParameterSpec: namesByOid maps five OIDs to
 * S-box names, and the constructor resolves the OID to a name, then the name to an S-box table
 * entry, throwing IllegalArgumentException when either step finds nothing.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;

public final class SBoxParameterSpec
implements AlgorithmParameterSpec
{
    public static final HashMap namesByOid = new HashMap();

    static
    {
        namesByOid.put(EncryptionOids.paramSetA, "E-A");
        namesByOid.put(EncryptionOids.paramSetB, "E-B");
        namesByOid.put(EncryptionOids.paramSetC, "E-C");
        namesByOid.put(EncryptionOids.paramSetD, "E-D");
        namesByOid.put(KeyAgreementOids.paramSetZ, "Param-Z");
    }

    public SBoxParameterSpec(Asn1Oid name, byte[] randomSBox)
    {
        // An OID outside the five mapped ones fails here, before any S-box lookup.
        String s = (String) namesByOid.get(name);
        if (s == null)
        {
            throw new IllegalArgumentException("unknown OID: " + name);
        }

        // Looked up by the ByteEncoder.normalizeName form of the name, not the name itself.
        byte[] sbox = (byte[]) AbstractKeyspace.sBoxes.get(ByteEncoder.normalizeName(s));
        if (sbox == null)
        {
            throw new IllegalArgumentException("Unknown S-Box - possible types: \"Default\", \"E-Test\", \"E-A\", \"E-B\", \"E-C\", \"E-D\", \"Param-Z\", \"D-Test\", \"D-A\".");
        }

        AppUtils3.copy(sbox);
        AppUtils3.copy(randomSBox);
    }
}
