/*
 * Primitive ASN.1 bit string that writes its raw contents as a byte field and sizes itself with
 * the shared length helper; it serves as its own primitive form.
 */
package unnamed;

import java.io.IOException;

public final class BinaryDerString extends BitString {
    public BinaryDerString(byte b10[], boolean profAssumed) {
        super(b10, profAssumed);
    }

    @Override
    public final void encode(DataHolder aSN1OutputStream, boolean encoding) throws IOException {
        // 3 is the ASN.1 universal tag for BIT STRING.
        aSN1OutputStream.writeBytesField(this.contents, 3, encoding);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean dEREncoding) {
        return DataHolder.sizeWithFlag(this.contents.length, dEREncoding);
    }

    @Override
    public final EncodablePrimitive toAsn1Primitive() {
        return this;
    }
}
