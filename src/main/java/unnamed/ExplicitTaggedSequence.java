/*
 * Encodes up to two optional tagged members as an ASN.1 collection, tag0 under tag number 0 before
 * tag1 under 1, leaving out any that is null.
 */
package unnamed;

public final class ExplicitTaggedSequence extends ASN1Object
{
    public TaggedObject tag0;
    public TaggedObject tag1;

    @Override
    public final ASN1Primitive toASN1Primitive()
    {
        ElementList vector = new ElementList(2);
        if (this.tag0 != null)
        {
            vector.add(new ASN1TaggedObject(false, 0, this.tag0, 1));
        }
        if (this.tag1 != null)
        {
            vector.add(new ASN1TaggedObject(false, 1, this.tag1, 1));
        }
        SerializedArray result = new SerializedArray(vector);
        result.cachedSize = -1;
        return result;
    }
}
