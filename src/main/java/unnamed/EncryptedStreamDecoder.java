/*
 * Decrypts a held byte array with a cipher that each subclass supplies through createCipherSpec.
 * The result is read fully into a new array, and I/O failures become WrappedException.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.crypto.Cipher;

public abstract class EncryptedStreamDecoder {
    public CipherParams cipherParams;
    public final KeyProvider keyProvider;
    public final KeyProvider secondKeyProvider;
    public final TaggedDelegate delegate;

    public EncryptedStreamDecoder(KeyProvider keyProvider, KeyProvider keyProvider2, TaggedDelegate taggedDelegate) {
        this.keyProvider = keyProvider;
        this.secondKeyProvider = keyProvider2;
        this.delegate = taggedDelegate;
    }

    /**
     * The ciphertext comes from the delegate's CallbackHolder target, and the Cipher sits two
     * target levels inside the spec. The bytes are streamed through the cipher, buffered in
     * 32768-byte chunks and read to the end.
     */
    public final byte[] decrypt(ImageLoader3 imageLoader3) throws WrappedException {
        try {
            MultiActionListener createCipherSpec = createCipherSpec(imageLoader3);
            byte[] bArr = (byte[]) ((CallbackHolder) this.delegate.target).target;
            Object obj = createCipherSpec.target;
            CipherInputStream2 cipherInputStream2 = new CipherInputStream2(new ByteArrayInputStream(bArr), (Cipher) ((MultiActionListener) obj).target);
            // reading the field makes sure AlgorithmSets is initialized
            int i = AlgorithmSets.DEFAULT_ID;
            return ContextUtils.toByteArray(new ReadFullyInputStream(new BufferedInputStream(cipherInputStream2, 32768)));
        } catch (IOException e) {
            throw new WrappedException("unable to parse internal stream: " + e.getMessage(), e);
        }
    }

    /**
     * Subclasses build the cipher spec for the given loader and may fail with WrappedException,
     * which passes straight out of decrypt.
     */
    public abstract MultiActionListener createCipherSpec(ImageLoader3 imageLoader3) throws WrappedException;
}
