/*
 * ASN.1 pair of an object identifier and any value, read from a two-element sequence by
 * getInstance and written back as one by toPrimitive.
 */
package unnamed;

public final class PairSequence extends ASN1Object {

    public  ValueSupplier2 second;
    public Asn1Oid first;

    /**
     * Returns an existing PairSequence unchanged. Otherwise element 0 must be an Asn1Oid or the
     * cast throws, and null input throws.
     */
    public static PairSequence getInstance(ValueSupplier2 from) {
        if (from instanceof PairSequence) {
            return (PairSequence) from;
        }
        if (from != null) {
            ASN1Sequence seq = ASN1Sequence.getInstance(from);
            PairSequence pair = new PairSequence();
            pair.first = (Asn1Oid) seq.getObjectAt(0);
            pair.second = seq.getObjectAt(1);
            return pair;
        }
        throw new IllegalArgumentException("null value in getInstance()");
    }

    @Override
    public final EncodableValue toPrimitive() {
        ValueVector v = new ValueVector(2);
        v.add(this.first);
        v.add(this.second);
        SequenceValue de = new SequenceValue(v);
        de.cachedSize = -1;
        return de;
    }
}
