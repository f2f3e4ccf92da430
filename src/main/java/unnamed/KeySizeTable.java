/*
 * Decoder subclass whose constructor passes its key provider, IV provider and delegate straight to
 * EncryptedStreamDecoder. Its static block fills two maps that pair four crypto identifiers with
 * IV sizes of 8 or 16 and with key sizes of 192, 128, 192 and 256.
 */
package unnamed;

import java.util.HashMap;

public final class KeySizeTable extends EncryptedStreamDecoder {

    static {
        HashMap<Asn1Oid, Integer> keySizes = new HashMap();
        HashMap<Asn1Oid, Integer> ivSizes = new HashMap();
        Asn1Oid secondaryOid = CryptoIdentifierTable.secondaryId;
        ivSizes.put(secondaryOid, 8);
        Asn1Oid extendedOid = CryptoIdentifierTable.extendedId;
        ivSizes.put(extendedOid, 16);
        Asn1Oid fallbackOid = CryptoIdentifierTable.fallbackId;
        ivSizes.put(fallbackOid, 16);
        Asn1Oid alternateOid = CryptoIdentifierTable.alternateId;
        ivSizes.put(alternateOid, 16);
        keySizes.put(secondaryOid, 192);
        keySizes.put(extendedOid, 128);
        keySizes.put(fallbackOid, 192);
        keySizes.put(alternateOid, 256);
    }

    public KeySizeTable(KeyProvider keyProvider, KeyProvider ivProvider, TaggedDelegate taggedDelegate) {
        super(keyProvider, ivProvider, taggedDelegate);
    }

    @Override
    public final MultiActionListener createKeyGenerator(ImageLoader3 imageLoader3) {
        // Every call fails with ClassCastException; no key generator is ever returned.
        throw new ClassCastException();
    }
}
