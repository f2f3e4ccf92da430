/*
 * Bit string whose byte array leads with a padding count, built either from several parts or from
 * a flat array, and written in a segmented form when it has parts or its array exceeds 1000 bytes.
 * concatenate merges the parts into the single array the superclass holds, writeTo emits either
 * the flat or the segmented form, and encodedSize computes the matching byte count. The two must
 * agree segment for segment, so a change to the splitting in one needs the same change in the
 * other.
 */
package unnamed;

import java.io.IOException;

public final class NestedBitString extends BitString {
    /**
     * Fixed at 1000 by both constructors; a flat array longer than this is written in segments.
     */
    public final int blockSize;
    /**
     * The parts given at construction; null when built from a flat array.
     */
    public final BitString[] nested;

    public NestedBitString(BitString[] nested) {
        super(concatenate(nested), false);
        this.nested = nested;
        this.blockSize = 1000;
    }

    public NestedBitString(byte[] bytes, int padBits) {
        super(bytes, padBits);
        this.nested = null;
        this.blockSize = 1000;
    }

    /**
     * Merges parts: the leading byte comes from the last part, then each part's bytes after its
     * own leading byte follow in order, so [0,A,B] and [3,C] give [3,A,B,C]. No parts give [0],
     * and a single part returns that part's own array.
     */
    public static byte[] concatenate(BitString[] nested) {
        if (nested.length == 0) {
            return new byte[]{0};
        } else if (nested.length == 1) {
            return nested[0].bytes;
        } else {
            // Every part but the last must lead with 0, since only the final leading byte survives
            // the merge.
            for (int i = 0; i < nested.length - 1; i++) {
                byte[] bytes = nested[i].bytes;
                if (bytes[0] != 0) {
                    throw new IllegalArgumentException("only the last nested bitstring can have padding");
                }
            }
            byte unused = nested[nested.length - 1].bytes[0];
            int size = 0;
            for (BitString nj : nested) {
                size += nj.bytes.length - 1;
            }
            byte[] result = new byte[size + 1];
            result[0] = unused;
            int offset = 1;
            for (BitString nj2 : nested) {
                byte[] bytes2 = nj2.bytes;
                int copyLength = bytes2.length - 1;
                System.arraycopy(bytes2, 1, result, offset, copyLength);
                offset += copyLength;
            }
            return result;
        }
    }

    @Override
    public final void writeTo(DataHolder out, boolean omitLengthForSingleEntryField) throws IOException {
        if (!isNested()) {
            int length = this.bytes.length;
            out.writeTagIfFlag(3, omitLengthForSingleEntryField);
            out.writeVarint(length);
            out.writeBytes(this.bytes, 0, length);
            return;
        }
        out.writeTagIfFlag(35, omitLengthForSingleEntryField);
        out.writeByte(128);
        if (this.nested != null) {
            out.writeMessageFields(this.nested);
        } else if (this.bytes.length >= 2) {
            byte firstByte = this.bytes[0];
            int rest = this.bytes.length - 1;
            int n = this.blockSize - 1;
            while (rest > n) {
                out.writeTagIfFlag(3, true);
                out.writeVarint(this.blockSize);
                out.writeByte(0);
                out.writeBytes(this.bytes, this.bytes.length - rest, n);
                rest -= n;
            }
            out.writeTagIfFlag(3, true);
            out.writeVarint(rest + 1);
            out.writeByte(firstByte);
            out.writeBytes(this.bytes, this.bytes.length - rest, rest);
        }
        // Two zero bytes close the segmented form after the segments or parts.
        out.writeByte(0);
        out.writeByte(0);
    }

    @Override
    public final boolean isNested() {
        return this.nested != null || this.bytes.length > this.blockSize;
    }

    @Override
    public final int encodedSize(boolean omitLengthForSingleEntryField) {
        if (!isNested()) {
            return DataHolder.sizeWithFlag(this.bytes.length, omitLengthForSingleEntryField);
        }
        // Fixed overhead outside the segments, one byte larger when the flag is set.
        int result = omitLengthForSingleEntryField ? 4 : 3;
        if (this.nested != null) {
            for (BitString nestedField : this.nested) {
                result += nestedField.encodedSize(true);
            }
        } else if (this.bytes.length >= 2) {
            // Counts full segments as writeTo does: for 2500 bytes n is 2498 / 999 = 2, and the
            // last segment is 2500 - 1998 = 502 bytes, matching writeTo's rest + 1.
            int n = (this.bytes.length - 2) / (this.blockSize - 1);
            result += DataHolder.sizeWithFlag(this.blockSize, true) * n;
            result += DataHolder.sizeWithFlag(this.bytes.length - ((this.blockSize - 1) * n), true);
        }
        return result;
    }
}
