/*
 * Collects byte ranges copied from other arrays, growing its own array while enabled is true.
 */
package unnamed;

import java.util.Arrays;

public final class GrowableByteBuffer {
    public static final byte[] startCode = new byte[]{0, 0, 1};
    public byte[] buffer;
    public boolean enabled;
    public int extraCount;
    public int position;
    public int startOffset;

    /**
     * Copies bytes[offset, limit) to position; if that does not fit, the array grows to twice the
     * needed length, e.g. length 10, position 8 and 5 new bytes need 13, so it becomes 26. A
     * disabled buffer ignores the call.
     */
    public final void appendBytes(int offset, byte[] bytes, int limit) {
        if (this.enabled) {
            int bytesLen = limit - offset;
            byte[] buffer = this.buffer;
            int bufferLength = buffer.length;
            int bufferPosition = this.position;
            int requiredLength = bufferPosition + bytesLen;
            if (bufferLength < requiredLength) {
                this.buffer = Arrays.copyOf(buffer, requiredLength * 2);
            }

            System.arraycopy(bytes, offset, this.buffer, this.position, bytesLen);
            this.position += bytesLen;
        }
    }
}
