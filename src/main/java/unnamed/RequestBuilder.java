/*
 * Encodes its parts into a serialized array in fixed order: primary, optional secondary, extra,
 * footer.
 */
package unnamed;

public final class RequestBuilder extends EncodableObject {
    public HeaderElement primary;
    public TrailerElement footer;
    public KeyProvider secondary;
    public KeyProvider extra;

    @Override
    public final EncodedPrimitive build() {
        ElementList list = new ElementList(4);
        list.add(this.primary);
        if (this.secondary != null) {
            // A null secondary is skipped, leaving three elements; otherwise it is wrapped as
            // tagged element 0.
            list.add(new TaggedElement(false, 0, this.secondary, 1));
        }
        list.add(this.extra);
        list.add(this.footer);
        SerializedArray ns = new SerializedArray(list);
        ns.cachedSize = -1;
        return ns;
    }

}
