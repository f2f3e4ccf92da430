/*
 * Produces this object's encoded form, choosing the path by the system property
 * org.bouncycastle.x509.allow_non-der_tbscert read through PrivilegedProperties. When the property
 * is unset, or set to a true value, build returns the version field as it is. Only when the
 * property is set to some other value are the fields assembled into a new sequence in a fixed
 * order, with each optional part added only when it is present.
 */
package unnamed;

public final class TbsCertificateBuilder extends ASN1Object {
    public ASN1Sequence version;
    public ASN1Integer serialNumber;
    public ASN1Integer signature;
    public KeyProvider issuer;
    public ASN1Component validity;
    public X500Name subject;
    public X500Name subjectPublicKeyInfo;
    public ASN1Component issuerUniqueId;
    public ASN1Set extraData;
    public AlgorithmInfo issuerUniqueIdTagged;
    public AlgorithmInfo subjectUniqueIdTagged;
    public OrderedEntryMap extensions;

    @Override
    public final ASN1Primitive build() {
        String propertyName = "org.bouncycastle.x509.allow_non-der_tbscert";
        if (PrivilegedProperties.getProperty(propertyName) != null) {
            boolean property = PrivilegedProperties.isTrueValue(propertyName);
            
            if (property) {
                return version;
            } else {
                // Element order: serialNumber (tagged 0 unless it already carries tag 0),
                // signature, issuer, validity, a two-element sequence of subject and
                // subjectPublicKeyInfo, issuerUniqueId, extraData, then tags 1, 2 and 3 for
                // whichever of the last three fields are non-null.
                ElementList elementList = new ElementList();

                if (!serialNumber.hasTag(0)) {
                    elementList.add(new ASN1TaggedObject(true, 0, serialNumber, 1));
                }

                elementList.add(signature);
                elementList.add(issuer);
                elementList.add(validity);

                ElementList subjectPublicKeyInfoElementList = new ElementList(2);
                subjectPublicKeyInfoElementList.add(subject);
                subjectPublicKeyInfoElementList.add(subjectPublicKeyInfo);

                SerializedArray serializedArray = new SerializedArray(subjectPublicKeyInfoElementList);
                serializedArray.cachedSize = -1;
                elementList.add(serializedArray);

                ASN1Object serializedEncoding = issuerUniqueId;
                // A null issuerUniqueId is replaced by an empty sequence, so that slot is always
                // present in the list.
                if (serializedEncoding == null) {
                    SerializedArray emptySequence = new SerializedArray(0);
                    emptySequence.cachedSize = -1;
                    serializedEncoding = emptySequence;
                }

                elementList.add(serializedEncoding);
                elementList.add(extraData);

                if (issuerUniqueIdTagged != null) {
                    elementList.add(new ASN1TaggedObject(2, 128, 1, issuerUniqueIdTagged, 1));
                }

                if (subjectUniqueIdTagged != null) {
                    elementList.add(new ASN1TaggedObject(2, 128, 2, subjectUniqueIdTagged, 1));
                }

                if (extensions != null) {
                    elementList.add(new ASN1TaggedObject(true, 3, extensions, 1));
                }

                SerializedArray contents = new SerializedArray(elementList);
                contents.cachedSize = -1;

                return contents;
            }
        }
        else {
            return version;
        }
    }
}
