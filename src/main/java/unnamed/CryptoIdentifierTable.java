/*
 * Interns a fixed set of ASN.1 object identifiers when the class is first initialized; most are
 * taken from several identifier holder classes, and two are built from dotted strings. Eleven of
 * the intern results are kept in public static final fields. The rest are interned only for the
 * effect of the call, and their results are dropped. Three fields get their value in their
 * declarations and the other eight inside the static block, all in one pass at class
 * initialization.
 */
package unnamed;

/**
 * Declared abstract and holding only static members, so it is used through its fields and is never
 * instantiated directly.
 */
public abstract class CryptoIdentifierTable {
    public static final Asn1Oid finalId;
    /**
     * Static field initializers and the static block run in source order, so these three fields
     * are set before any line of the block runs.
     */
    public static final Asn1Oid primaryId = AlgorithmIdentifiers.primaryId.intern();
    public static final Asn1Oid secondaryId = ObjectIdentifiers.secondaryId.intern();
    public static final Asn1Oid tertiaryId = ObjectIdentifiers.tertiaryId.intern();
    public static final Asn1Oid legacyId;
    public static final Asn1Oid extendedId;
    public static final Asn1Oid fallbackId;
    public static final Asn1Oid alternateId;
    public static final Asn1Oid altId;
    public static final Asn1Oid variantId;
    public static final Asn1Oid otherId;

    static {
        // The remaining identifiers are only interned, not kept
        new Asn1Oid("1.3.6.1.4.1.188.7.1.1.2").intern();
        // Unlike the other kept identifiers, this one is built from a dotted-decimal literal
        // rather than taken from a holder class.
        legacyId = new Asn1Oid("1.2.840.113533.7.66.10").intern();
        extendedId = NistOids.extendedId.intern();
        fallbackId = NistOids.fallbackId.intern();
        alternateId = NistOids.alternateId.intern();
        NistOids.alg160.intern();
        NistOids.alg512.intern();
        NistOids.alg512_224.intern();
        NistOids.sha1Asn1Oid.intern();
        NistOids.sha256Asn1Oid.intern();
        NistOids.sha384Asn1Oid.intern();
        altId = TeleTrustOids.altId.intern();
        variantId = TeleTrustOids.variantId.intern();
        otherId = TeleTrustOids.otherId.intern();
        EncryptionOids.pbes.intern();
        // Although declared first, finalId is only assigned here. As a blank final it must get
        // exactly one assignment in this block, and the block cannot read it before this point.
        finalId = ExtensionOids.finalId.intern();
        ObjectIdentifiers.dhOid.intern();
        NistOids.paddingSchemeOid.intern();
        NistOids.prf3Asn1Oid.intern();
        NistOids.prf4Asn1Oid.intern();
        TeleTrustOids.brainpoolP160r1Asn1Oid.intern();
        TeleTrustOids.brainpoolP192r1Asn1Oid.intern();
        TeleTrustOids.brainpoolP224r1Asn1Oid.intern();
        ExtensionOids.prime192v1Asn1Oid.intern();
        EncryptionOids.prime239v2Asn1Oid.intern();
        EncryptionOids.prime256Asn1Oid.intern();
        DigestOids.rsaOaepParam.intern();
        DigestOids.rsaPssParam.intern();
        DigestOids.prf2Asn1Oid.intern();
        SignatureOids.sha1WithRSA.intern();
        SignatureOids.dsaWithSHA1.intern();
        SignatureOids.prf7Asn1Oid.intern();
        SignatureOids.encoding2Asn1Oid.intern();
        SignatureOids.digest1Asn1Oid.intern();
        SignatureOids.dsaParametersAsn1Oid3.intern();
        SignatureOids.prf5Asn1Oid.intern();
        SignatureOids.sha2Asn1Oid2.intern();
        SignatureOids.iockasAsn1Oid.intern();
        SignatureOids.rsaAsn1Oid.intern();
        SignatureOids.digest2Asn1Oid.intern();
        SignatureOids.objectArraysAsn1Oid.intern();
        EncryptionOids.encodingAsn1Oid0.intern();
        KeyAgreementOids.ans960Asn1Oid.intern();
        KeyAgreementOids.ans960WrapAsn1Oid.intern();
        Asn1Oid commonOid = CommonOids.dsaAsn1Oid;
        commonOid = CommonOids.dsaAsn1Oid;
        commonOid = CommonOids.dsaAsn1Oid;
        commonOid = CommonOids.dsaAsn1Oid;
        AlgorithmIdentifiers.sha224ObjectIdentifier.intern();
        NistOids.sha512ObjectIdentifier.intern();
        NistOids.sm3Asn1Oid.intern();
        NistOids.mD5Asn1Oid.intern();
        NistOids.gostR3411Asn1Oid.intern();
        ObjectIdentifiers.md2Asn1Oid.intern();
        EncryptionOids.cast5Asn1Oid.intern();
        KeyAgreementOids.ecdhAsn1Oid.intern();
        KeyAgreementOids.ecdhSinglePassStdDhKdfAsn1Oid.intern();
        ReferenceOids.teletrustEcsgSha224Asn1Oid.intern();
        ReferenceOids.teletrustEcsgSha256Asn1Oid.intern();
        ReferenceOids.teletrustEcsgSha512Asn1Oid.intern();
    }
}
