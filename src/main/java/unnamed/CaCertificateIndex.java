/*
 * Indexes CA certificates by their subject name, so that the issuer of a certificate can be looked
 * up. The lookup narrows the candidates to those whose subject equals the certificate's issuer. It
 * then returns the first candidate whose public key verifies the signature. Equality and hash code
 * depend only on the index contents.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CaCertificateIndex implements TrustRootIndex {
    /**
     * The keys are the CA certificates' subject principals. Insertion order is kept, so candidates
     * are tried in the order they were passed in.
     */
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsByIssuer;

    public CaCertificateIndex(X509Certificate... caCerts) {
        Preconditions2.checkNotNull(caCerts, "caCerts");
        LinkedHashMap<X500Principal, Set<X509Certificate>> linkedHashMap = new LinkedHashMap<>();
        for (X509Certificate certificate : caCerts) {
            X500Principal certSubject = certificate.getSubjectX500Principal();
            Set<X509Certificate> certsInGroup = linkedHashMap.get(certSubject);
            if (certsInGroup == null) {
                // The set is a LinkedHashSet, so an equal certificate passed twice is stored once.
                certsInGroup = new LinkedHashSet();
                linkedHashMap.put(certSubject, certsInGroup);
            }
            certsInGroup.add(certificate);
        }
        this.certsByIssuer = linkedHashMap;
    }

    @Override // unnamed.TrustRootIndex
    public X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        X509Certificate result = null;
        // A certificate's issuer name equals the subject name of the CA that signed it, which is
        // why the subject-keyed map is searched with it.
        X500Principal caIssuer = certificate.getIssuerX500Principal();
        Set<X509Certificate> certsFromIssuer = this.certsByIssuer.get(caIssuer);
        if (certsFromIssuer == null) {
            return null;
        }
        for (X509Certificate caCert : certsFromIssuer) {
            Certificate castedCert = caCert;
            try {
                // verify throws when the signature does not match this key. The first key that
                // verifies ends the search.
                certificate.verify(castedCert.getPublicKey());
                result = caCert;
                break;
            } catch (Exception ex) {
                // not signed by this candidate, try the next one
            }
        }
        // The result is null when no candidate with a matching subject verifies the signature.
        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof CaCertificateIndex && Preconditions2.areEqual(((CaCertificateIndex) other).certsByIssuer, this.certsByIssuer));
    }

    @Override
    public int hashCode() {
        return this.certsByIssuer.hashCode();
    }
}
