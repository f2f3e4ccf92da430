/*
 * Pairs an object identifier with one further value, reading and writing them as a two-element
 * ASN.1 sequence.
 */
package unnamed;

public final class DigestPair extends ASN1Object {
    public Asn1Oid first;
    public ValueSupplier2 second;

    /**
     * Returns the argument itself if it is already a pair, and null for null. Otherwise element 0
     * must be an Asn1Oid or the cast throws, and element 1 is kept as is.
     */
    public static DigestPair getInstance(ValueSupplier2 object) {
        if (object instanceof DigestPair) {
            return (DigestPair) object;
        }
        if (object != null) {
            ASN1Sequence sequence = ASN1Sequence.getInstance(object);
            DigestPair digestPair = new DigestPair();
            digestPair.first = (Asn1Oid) sequence.getObjectAt(0);
            digestPair.second = sequence.getObjectAt(1);
            return digestPair;
        }
        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ElementList elements = new ElementList(2);
        elements.add(this.first);
        elements.add(this.second);
        SerializedArray serializedArray = new SerializedArray(elements);
        serializedArray.cachedSize = -1;
        return serializedArray;
    }
}
