/*
 * Holds a byte array together with a separately stored length count.
 */
package unnamed;

public final class ByteBlock {
    public final byte[] data;
    public final int length;

    public ByteBlock(byte[] bArr, int i) {
        this.data = bArr;
        this.length = i;
    }
}
