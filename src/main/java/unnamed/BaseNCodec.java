package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Defines common buffer handling for byte array encoders and decoders.
 */
public abstract class BaseNCodec {

    public static final ParsingMode defaultCodecPolicy = ParsingMode.LENIENT;


    /**
     * Chunk separator (CR LF).
     */
    public static final byte[] chunkSeparator = {'\r', '\n'};

    public final int unencodedBlockSize;

    public final int lineLength;

    /**
     * Note {@code lineLength} is rounded down to a multiple of 4. If either size is not positive,
     * the line length is zero.
     *
     * @param lineLength         the requested line length
     * @param unencodedBlockSize the second size, stored as given
     * @param codecPolicy        the codec policy, must not be null
     */
    public BaseNCodec(final int lineLength, final int unencodedBlockSize, ParsingMode codecPolicy) {
        // The length is rounded down to a multiple of 4: 76 stays 76 and 77 becomes 76. A block
        // size of 0 or less forces 0.
        this.lineLength = lineLength > 0 && unencodedBlockSize > 0 ? lineLength / 4 * 4  : 0;
        this.unencodedBlockSize = unencodedBlockSize;
        Objects.requireNonNull(codecPolicy, "codecPolicy");
    }

    /**
     * Ensures that the buffer has room for {@code size} bytes
     *
     * @param size minimum spare space required
     * @param context the context to be used
     * @return the buffer
     */
    public static byte[] ensureCapacity(final int size, final CodecContext context) {
        // The first call allocates at least 8192 bytes (size 10 gives 8192) and resets both
        // positions.
        if (context.buffer == null) {
            context.buffer = new byte[Math.max(size, 8192)];
            context.pos = 0;
            context.readPos = 0;

        } else if (context.pos + size - ((byte[]) context.buffer).length > 0) {
            byte[] b = Arrays.copyOf((byte[]) context.buffer,
                    calculateNewCapacity(((byte[]) context.buffer).length * 2, context.pos + size));
            context.buffer = b;
            return b;
        }
        return (byte[]) context.buffer;
    }

    /**
     * Calculate a new buffer size that will accommodate this {@code capacity}
     * taking into account the {@code maxCapacity}.
     *
     * @param curCapacity the current array capacity
     * @param minCapacity the min capacity
     * @return the new capacity
     */
    private static int calculateNewCapacity(final int curCapacity, final int minCapacity) {
        int newCapacity = curCapacity;

        // Overflow always a concern in maths so use unsigned int compare
        if (Integer.compareUnsigned(newCapacity, minCapacity) < 0) {
            newCapacity = minCapacity;
        }

        // Capacity is capped at MAX_VALUE - 8. An overflowed demand throws OutOfMemoryError
        // showing its unsigned size, and an overflowed doubling falls back to the cap.
        if (Integer.compareUnsigned(newCapacity, Integer.MAX_VALUE - 8) > 0) {
            if (minCapacity < 0) {
                throw new OutOfMemoryError("Unable to allocate array size: " + (minCapacity & 0xffffffffL));
            }
            newCapacity = Math.max(minCapacity, Integer.MAX_VALUE - 8);
        }
        return newCapacity;
    }


}
