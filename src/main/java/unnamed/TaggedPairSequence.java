/*
 * Parses and rebuilds an ASN.1 sequence that holds an octet-string sequence followed by an
 * implicitly tagged algorithm identifier.
 */
package unnamed;

public final class TaggedPairSequence extends ASN1Object {

    public final OctetStringSequence octets;

    public final AlgorithmIdentifierSeq algorithmId;

    public TaggedPairSequence(ASN1Sequence aSN1Sequence) {
        ValueSupplier2 first = aSN1Sequence.getObjectAt(0);
        // The first element is reused if it is already parsed, converted if it is another object,
        // and left null if it is missing.
        this.octets = first instanceof OctetStringSequence ? (OctetStringSequence) first : first != null ? new OctetStringSequence(ASN1Sequence.fromObject(first)) : null;
        ASN1TaggedObject tagged = ASN1TaggedObject.asTaggedObject(aSN1Sequence.getObjectAt(1));
        // The false argument reads tag 0's content as an implicitly tagged sequence, and the same
        // implicit form is written out in toASN1Primitive.
        this.algorithmId = new AlgorithmIdentifierSeq(ASN1Sequence.fromTagged(tagged, false));
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ElementList elementList = new ElementList(2);
        elementList.add(this.octets);
        AlgorithmIdentifierSeq algorithmId = this.algorithmId;
        // A null algorithmId is left out, which gives a one-element sequence.
        if (algorithmId != null) {
            elementList.add(new ASN1TaggedObject(false, 0, algorithmId, 1));
        }
        SerializedArray serializedArray = new SerializedArray(elementList);
        serializedArray.cachedSize = -1;
        return serializedArray;
    }
}
