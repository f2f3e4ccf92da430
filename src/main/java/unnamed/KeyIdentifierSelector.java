/*
 * Matches a certificate holder against criteria held in three immutable public fields: an
 * algorithm plus serial pair, or a key identifier. match takes the serial route whenever serial is
 * set. Otherwise, when keyId is set, it reads the holder's subject key identifier extension, or
 * without one hashes the encoded public key info with SHA-1 inline. equals and hashCode treat all
 * three fields as the selector's identity, with null handled on either side.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;

public final class KeyIdentifierSelector
    implements CertificateSelector
{
    public final AlgorithmId algorithm;
    public final BigInteger serial;
    /**
     * Compared by content with Arrays.equals in equals and match; the constructor stores the array
     * as given, without copying it.
     */
    public final byte[] keyId;

    public KeyIdentifierSelector(AlgorithmId algorithm, BigInteger serial, byte[] keyId)
    {
        this.algorithm = algorithm;
        this.serial = serial;
        this.keyId = keyId;
    }

    /**
     * The copy receives the same keyId array reference, so changes to that array's contents show
     * through both selectors.
     */
    @Override
    public Object clone()
    {
        return new KeyIdentifierSelector(algorithm, serial, keyId);
    }

    /**
     * Arrays.equals treats two null keyIds as equal, and the ternaries give serial and algorithm
     * the same null-equals-null rule.
     */
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof KeyIdentifierSelector))
        {
            return false;
        }

        KeyIdentifierSelector that = (KeyIdentifierSelector)o;

        return Arrays.equals(this.keyId, that.keyId)
                && (this.serial != null ? this.serial.equals(that.serial) : that.serial == null)
                && (this.algorithm != null ? this.algorithm.equals(that.algorithm) : that.algorithm == null);
    }

    /**
     * Folds the key id hash with the serial and algorithm hashes by XOR, skipping any field that
     * is null.
     */
    @Override
    public int hashCode()
    {
        int    value = ByteArrays.hashCode(this.keyId);

        if (serial != null)
        {
            value ^= serial.hashCode();
        }

        if (algorithm != null)
        {
            value ^= algorithm.hashCode();
        }

        return value;
    }

    /**
     * Branch order matters: a non-null serial selects the serial test and keyId is then ignored,
     * even when that test fails. A null holder passes neither of the first two conditions and ends
     * at false.
     */
    @Override
    public boolean match(CertificateHolder holder)
    {
        byte[] keyId = this.keyId;
        if (holder != null && serial != null)
        {
            boolean val = false;
            // The serial test reads the to-be-signed part of the parsed structure: its validity
            // field must equal algorithm, and the integer encoded in its signature field must
            // equal serial.
            TbsCertificate toBeSigned = holder.toASN1Structure().tbsCertificate;

            if (toBeSigned.validity.equals(this.algorithm))
            {
                byte[] serBytes = toBeSigned.signature.bytes;
                // count is a cheap int reading compared with serial.intValue(); only when it
                // matches is the full BigInteger built from the bytes and compared, so a serial
                // wider than 32 bits is still checked in full.
                int count = AsnInteger.intValue(toBeSigned.signature.start, serBytes);

                if (count == serial.intValue())
                {
                    if (new BigInteger(serBytes).equals(serial))
                    {
                        val = true;
                    }
                }
            }
            return val;
        }
        else if (keyId != null && holder != null)
        {
            CertExtension ext = holder.getExtension(CertExtension.SUBJECT_KEY_IDENTIFIER);

            if (ext == null)
            {
                PublicKeyInfo info = holder.getSubjectPublicKeyInfo();

                // Without the extension, compare against the SHA-1 of the encoded public key info, computed inline
                Sha1Digest digest = new Sha1Digest();
                // The 4-byte word buffer and 80-entry word schedule are allocated here before
                // reset(), and hash is sized for the 20-byte SHA-1 result.
                digest.wordBuffer = new byte[4];
                digest.wordBufferOffset = 0;
                digest.words = new int[80];
                digest.reset();
                byte[] hash = new byte[20];
                byte[] pubInfo;

                try
                {
                    pubInfo = info.getEncoded();
                }
                catch (IOException ex)
                {
                    // If the public key info cannot be encoded, keyId is compared with an empty
                    // array, so only a zero-length keyId matches.
                    hash = new byte[0];
                    return Arrays.equals(keyId, hash);
                }

                int length = pubInfo.length;
                int offset = 0;
                // Feeds single bytes until the word buffer is empty again; right after reset its
                // offset is 0, so this loop does not run.
                for (; digest.wordBufferOffset != 0 && length > 0; length--)
                {
                    digest.update(pubInfo[offset]);
                    offset++;
                }
                // Hands whole 4-byte words to processWord while more than one word remains,
                // advancing byteCount by hand; e.g. a 10-byte encoding processes words at offsets
                // 0 and 4 and leaves 2 bytes, since a remainder of exactly 4 also stops the loop.
                while (true)
                {
                    byte[] buffer = digest.wordBuffer;
                    if (length <= buffer.length)
                    {
                        break;
                    }
                    digest.processWord(offset, pubInfo);
                    offset += buffer.length;
                    length -= buffer.length;
                    digest.byteCount += (long) buffer.length;
                }
                // The last 1 to 4 bytes, or none for empty input, go through update one at a time.
                for (; length > 0; length--)
                {
                    digest.update(pubInfo[offset]);
                    offset++;
                }

                // SHA-1 padding: the length in bits is taken before padding, then one 0x80 byte is
                // appended and zeros fill out the current word.
                long bitLength = digest.byteCount << 3;
                digest.update((byte) -128);
                while (digest.wordBufferOffset != 0)
                {
                    digest.update((byte) 0);
                }
                // Past word offset 14 the two length words no longer fit, so this block is
                // processed first and the length goes into words 14 and 15 of the next block, high
                // half then low half.
                if (digest.wordOffset > 14)
                {
                    digest.processBlock();
                }
                int[] words = digest.words;
                words[14] = (int) (bitLength >>> 32);
                words[15] = (int) bitLength;
                digest.processBlock();

                // The five state words are written big-endian into hash, and reset clears the
                // digest afterwards.
                BytePack.intToBigEndian(digest.h1, hash, 0);
                BytePack.intToBigEndian(digest.h2, hash, 4);
                BytePack.intToBigEndian(digest.h3, hash, 8);
                BytePack.intToBigEndian(digest.h4, hash, 12);
                BytePack.intToBigEndian(digest.h5, hash, 16);
                digest.reset();

                return Arrays.equals(keyId, hash);
            }

            AsnPrimitive primitive;

            try
            {
                // With the extension present, its octets are decoded and the identifier bytes
                // inside are compared; a decoding failure is thrown as an IllegalArgumentException
                // rather than returned as false.
                primitive = AsnPrimitive.fromByteArray(ext.value.octets);
            }
            catch (IOException ex)
            {
                throw new IllegalArgumentException("can't convert extension: " + ex);
            }

            return Arrays.equals(keyId, KeyIdentifier.getInstance(primitive).bytes);
        }
        else if (((Object)holder) instanceof byte[])
        {
            return Arrays.equals(keyId, (byte[])(Object)holder);
        }

        return false;
    }
}
