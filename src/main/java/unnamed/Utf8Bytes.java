/*
 * A primitive encodable value that holds raw UTF-8 bytes. It compares and hashes by byte content,
 * writes its bytes through DataHolder under the number 12, and decodes them into a String with a
 * table-driven state machine over CharTables.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class Utf8Bytes extends EncodablePrimitive implements ValueWritable {

    public final byte[] bytes;

    public Utf8Bytes(byte[] bytes) {
        // The array is stored without copying, so later writes by the caller change this value and
        // its hash.
        this.bytes = bytes;
    }

    @Override
    public final String toString() {
        return this.getString();
    }

    @Override
    public final boolean equalsPrimitive(EncodablePrimitive other) {
        // Only another Utf8Bytes with byte-for-byte equal content counts as equal.
        if (!(other instanceof Utf8Bytes)) {
            return false;
        } else {
            byte[] bytes = ((Utf8Bytes) other).bytes;
            return Arrays.equals(this.bytes, bytes);
        }
    }

    @Override
    public final int hashCode() {
        return AppUtils3.hashBytes(this.bytes);
    }

    @Override
    public final boolean isConstructed() {
        // The encoding is always primitive, with no nested elements.
        return false;
    }

    @Override
    public final void encode(DataHolder dataHolder, boolean withTag) throws IOException {
        dataHolder.writeBytesField(this.bytes, 12, withTag);
    }

    @Override
    public final int encodedLength(boolean withTag) {
        // The size depends only on the byte count and on whether the tag is included.
        return DataHolder.sizeWithFlag(this.bytes.length, withTag);
    }

    // Table-driven UTF-8 decoding; invalid input or a full buffer ends with an error.
    @Override
    public final String getString() {
        byte[] bytes = this.bytes;
        int length = bytes.length;
        // UTF-8 never yields more UTF-16 chars than input bytes, so the byte length bounds the
        // output, e.g. a 4-byte sequence gives 2 chars.
        char[] chars = new char[length];
        int index = 0;
        int count = 0;

        decode: while (index < bytes.length) {
            int next = index + 1;
            byte first = bytes[index];
            // A negative byte has its high bit set and opens a multi-byte sequence; ASCII bytes
            // take the branch below.
            if (first < 0) {
                // Each entry packs the first code-point bits above bit 8 and the decoder state in
                // its low byte.
                short entry = CharTables.CHAR_FLAGS[first & 127];
                int codePoint = entry >>> 8;
                byte state = (byte) entry;

                while (true) {
                    // A negative state ends the sequence: -2 marks invalid input, and any other
                    // negative value means a complete code point.
                    if (state < 0) {
                        if (state == -2) {
                            break;
                        }
                        if (codePoint <= 65535) {
                            if (count >= length) {
                                break;
                            }
                            chars[count] = (char) codePoint;
                            count++;
                        } else {
                            if (count >= length - 1) {
                                break;
                            }
                            int lowIndex = count + 1;
                            // For a code point above 0xFFFF a surrogate pair is written, e.g.
                            // U+1F600 gives (128512 >>> 10) + 55232 = 0xD83D and 0x200 | 0xDC00 =
                            // 0xDE00.
                            chars[count] = (char) ((codePoint >>> 10) + 55232);
                            // count moves past both chars before the low half is stored at the
                            // saved lowIndex.
                            count += 2;
                            chars[lowIndex] = (char) (codePoint & 1023 | 0xdc00);
                        }
                        index = next;
                        continue decode;
                    }
                    // A sequence cut off at the end of the input ends in the error path.
                    if (next >= bytes.length) {
                        break;
                    }
                    byte continuation = bytes[next];
                    // Each continuation byte adds its six payload bits below those already
                    // gathered.
                    codePoint = codePoint << 6 | continuation & 63;
                    // The next state comes from the current state plus the continuation byte's
                    // high nibble.
                    state = CharTables.CHAR_CATEGORY[state + ((continuation & 255) >>> 4)];
                    next++;
                }
            } else if (count < length) {
                chars[count] = (char) first;
                index = next;
                count++;
                continue;
            }
            // Every break out of the loops lands here and marks the input as invalid.
            count = -1;
            break;
        }

        if (count < 0) {
            throw new IllegalArgumentException("Invalid UTF-8 input");
        } else {
            return new String(chars, 0, count);
        }
    }
}
