/*
 * Holds a pair of a content type OID and an optional [0]-tagged content value. parse() builds it
 * from a one- or two-element sequence, and b() encodes it back as a DER sequence.
 */
package unnamed;

public final class ContentInfo2 extends ASN1Object implements Asn1Convertible {
    public Asn1Oid contentType;
    public ASN1Primitive content;

    public static ContentInfo2 parse(final ASN1Primitive object) {
        if (object != null) {
            final ASN1Sequence asn1 = ASN1Sequence.t(object);
            final ContentInfo2 cinfo = new ContentInfo2();
            // Only one or two elements are accepted, and any other size throws with the size in
            // the message.
            if (asn1.size() < 1 || asn1.size() > 2) {
                throw new IllegalArgumentException("Bad sequence size: " + asn1.size());
            }
            cinfo.contentType = (Asn1Oid) asn1.u(0);
            if (asn1.size() > 1) {
                final ASN1TaggedObject tagged = (ASN1TaggedObject) asn1.u(1);
                // The second element must pass t() and carry tag number 0, or parsing throws.
                if (!tagged.t() || tagged.d != 0) {
                    throw new IllegalArgumentException("Bad tag for 'content'");
                }
                cinfo.content = tagged.s();
            }
            return cinfo;
        }
        return null;
    }

    @Override
    public final ASN1Primitive b() {
        final ElementList v = new ElementList(2);
        v.add(contentType);
        // Absent content is left out, so a parsed one-element sequence encodes back to one
        // element.
        if (content != null) {
            v.add(new ASN1TaggedObject(true, 0, content, 0));
        }
        return new DerSequence(v);
    }
}
