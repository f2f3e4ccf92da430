/*
 * Reads and writes an ASN.1 sequence holding an algorithm identifier, optional parameters and an
 * octet string. The constructor accepts two or three elements. toASN1Primitive writes the same
 * fields back in the same order and leaves out the parameters when they are null.
 */
package unnamed;

public final class AlgorithmIdentifierSeq extends ASN1Object {
    public final T algorithm;
    public final byte[] content;
    public final fK0 parameters;

    public AlgorithmIdentifierSeq(ASN1Sequence sequence) {
        int size = sequence.size();
        // Only lengths 2 and 3 are accepted; a four-element sequence, for example, throws with
        // "unknown sequence length: 4".
        if (size != 2) {
            if (size != 3) {
                throw new IllegalArgumentException("unknown sequence length: " + sequence.size());
            }
            this.algorithm = T.s(sequence.getObjectAt(0));
            this.parameters = fK0.i(ASN1Sequence.getInstance(w9.r(sequence.getObjectAt(1)), false));
            this.content = ASN1OctetString.getInstance(sequence.getObjectAt(2)).string;
            return;
        }
        // In the two-element form there are no parameters, so the octet string sits at index 1.
        this.algorithm = T.s(sequence.getObjectAt(0));
        this.parameters = null;
        this.content = ASN1OctetString.getInstance(sequence.getObjectAt(1)).string;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // Capacity 3 covers the largest form; when parameters is null only two elements are added,
        // so a two-element input writes back as two elements.
        ASN1EncodableVector aSN1EncodableVector = new ASN1EncodableVector(3);
        aSN1EncodableVector.add(this.algorithm);
        fK0 genericId = this.parameters;
        if (genericId != null) {
            // Optional parameters are written as an implicit [0] tagged object
            aSN1EncodableVector.add(new w9(false, 0, genericId, 1));
        }
        aSN1EncodableVector.add(new Ks(this.content));
        Ns sequence = new Ns(aSN1EncodableVector);
        sequence.d = -1;
        return sequence;
    }
}
