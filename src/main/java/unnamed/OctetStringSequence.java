/*
 * Holds a sequence of two or three octet strings read from an ElementSequence and writes it back
 * in the same layout. With three elements, the middle one is read from a tagged element and kept
 * as optionalBytes; with two, optionalBytes is null.
 */
package unnamed;

public final class OctetStringSequence extends EncodableObject {
    public final byte[] firstBytes;
    public final byte[] lastBytes;
    public final byte[] optionalBytes;

    public OctetStringSequence(ElementSequence seq) {
        if (seq.size() == 2) {
            this.firstBytes = AppUtils3.cloneBytes(OctetStrings.fromElement(seq.elementAt(0)).octets);
            this.lastBytes = AppUtils3.cloneBytes(OctetStrings.fromElement(seq.elementAt(1)).octets);
            this.optionalBytes = null;
        } else if (seq.size() == 3) {
            this.firstBytes = AppUtils3.cloneBytes(OctetStrings.fromElement(seq.elementAt(0)).octets);
            this.optionalBytes = AppUtils3.cloneBytes(OctetStrings.fromTagged(TaggedElement.from(seq.elementAt(1)), false).octets);
            this.lastBytes = AppUtils3.cloneBytes(OctetStrings.fromElement(seq.elementAt(2)).octets);
        } else {
            // Any size other than 2 or 3, an empty sequence included, throws
            // IllegalArgumentException with the size in the message.
            throw new IllegalArgumentException("unknown sequence length: " + seq.size());
        }
    }

    @Override
    public final EncodedPrimitive toPrimitive() {
        ElementList elements = new ElementList(3);
        byte[] first = this.firstBytes;
        elements.add(new OctetStringElement(first));
        // The tagged element is written only when optionalBytes was read. A two-element input
        // therefore encodes back as two elements, and the order is always first, optional, last.
        if (this.optionalBytes != null) {
            elements.add(new TaggedElement(false, 0, new OctetStringElement(this.optionalBytes), 1));
        }
        elements.add(new OctetStringElement(this.lastBytes));
        SerializedArray sequence = new SerializedArray(elements);
        sequence.cachedLength = -1;
        return sequence;
    }
}
