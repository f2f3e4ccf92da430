package unnamed;

/**
 * Encodes the first element and, when present, the second and third
 * elements into a sequence.
 */
public final class PipelineBuilder extends ASN1Object {
    public PrimaryElement first;
    public SecondaryElement second;
    public DigestPair third;

    @Override
    public final ASN1Primitive build() {
        // A capacity of 3 fits the most elements possible. Absent optional elements are skipped,
        // so third moves up to the second position when second is null.
        ElementList list = new ElementList(3);
        // first is added with no null check, unlike the two optional elements.
        list.add(first);
        SecondaryElement element = second;
        if (element != null) {
            list.add(element);
        }
        DigestPair digests = third;
        if (digests != null) {
            list.add(digests);
        }
        SerializedArray sequence = new SerializedArray(list);
        sequence.cachedLength = -1;
        return sequence;
    }
}
