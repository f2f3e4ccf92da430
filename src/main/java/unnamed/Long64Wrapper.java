/*
 * Abstract ASN.1 primitive that wraps one tagged object and rejects any whose tag class is not 64.
 * Hashing, equality, encoding, the constructed flag and encoded length are all forwarded to that
 * wrapped object. Converting to DER or DL form first converts the wrapped object, casts the result
 * back to ASN1TaggedObject, and rewraps it in SelfChainNode (with argument 1) or UnsignedNode.
 */
package unnamed;

import java.io.IOException;

public abstract class Long64Wrapper extends ASN1Primitive implements StreamOpener {
    public final ASN1TaggedObject wrapped;

    public Long64Wrapper(ASN1TaggedObject taggedObject) {
        // only tagged objects of tag class 64 are accepted
        if (64 != taggedObject.tagClass) {
            throw new IllegalArgumentException();
        }
        this.wrapped = taggedObject;
    }

    @Override
    public final ASN1Primitive getLoadedObject() {
        return this;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }

    @Override
    public final boolean asn1Equals(ASN1Primitive other) {
        // Compares the underlying tagged objects, so a wrapper equals another wrapper or a bare
        // ASN1TaggedObject when the wrapped objects are equal; any other type gives false.
        ASN1TaggedObject tagged;
        if (other instanceof Long64Wrapper) {
            tagged = ((Long64Wrapper) other).wrapped;
        } else {
            if (!(other instanceof ASN1TaggedObject)) {
                return false;
            }
            tagged = (ASN1TaggedObject) other;
        }
        return this.wrapped.equals(tagged);
    }

    @Override
    public final void encode(ASN1OutputStream out, boolean withTag) throws IOException {
        this.wrapped.encode(out, withTag);
    }

    @Override
    public final boolean encodeConstructed() {
        return this.wrapped.encodeConstructed();
    }

    @Override
    public final int encodedLength(boolean withTag) {
        return this.wrapped.encodedLength(withTag);
    }

    @Override
    public ASN1Primitive toDERObject() {
        return new SelfChainNode((ASN1TaggedObject) this.wrapped.toDERObject(), 1);
    }

    @Override
    public ASN1Primitive toDLObject() {
        return new UnsignedNode((ASN1TaggedObject) this.wrapped.toDLObject());
    }
}
