/*
 * One set of fields read in two ways: readNibble reads 8-bit, 16-bit or 4-bit unsigned values from
 * a ParsableByteArray in source, and nextLong pops from a long[] ring buffer in source. An
 * instance can only use the reader that matches the type of source, or the cast fails.
 */
package unnamed;

import java.util.NoSuchElementException;
import androidx.media3.common.util.ParsableByteArray;

public final class PackedIntIterator implements IndexedIterator {
    public int index;
    public int bitWidth;
    public int phase;
    public int lastByte;
    public Object source;

    @Override
    public int size() {
        return -1;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public int readNibble() {
        ParsableByteArray input = (ParsableByteArray) source;

        // Any bit width other than 8 or 16 is read as 4-bit.
        int shift = bitWidth;
        if (shift == 8) {
            return input.readUnsignedByte();
        } else if (shift == 16) {
            return input.readUnsignedShort();
        } else {
            // 4-bit values: two per byte, high nibble first
            int bitPos = phase++;

            // Even phases read a new byte and keep it; odd phases reuse it without reading. Byte
            // 0xA7 gives 10, then 7.
            if (bitPos % 2 == 0) {
                int v = input.readUnsignedByte();
                int high = v & 0xF0;
                lastByte = v;
                return high >> 4;
            } else {
                return lastByte & 0xF;
            }
        }
    }

    // Removes the head of a ring buffer; lastByte holds the capacity mask and phase the element count
    public long nextLong() {
        int remaining = phase;

        if (remaining == 0) {
            throw new NoSuchElementException();
        }

        long[] buffer = (long[]) source;
        int current = index;

        long value = buffer[current];

        // The mask wraps the head: with mask 7, index 7 advances to 0. This needs a buffer length
        // that is a power of two.
        index = lastByte & (current + 1);

        phase = remaining - 1;

        return value;
    }
}
