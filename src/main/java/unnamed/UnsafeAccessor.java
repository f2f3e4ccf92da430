/*
 * Provides the MemoryAccessor operations over sun.misc.Unsafe for object fields and array elements
 * addressed by an offset, without raw memory addresses. Byte and boolean access uses the
 * UnsafeAccess helpers and chooses the big-endian or little-endian form from
 * UnsafeAccess.bigEndian on each call. Float and double values are stored as the bit patterns of
 * ints and longs through getInt, getLong, putInt and putLong, which this class does not override.
 * In each method, both arms of the switch on variant run the same code.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeAccessor extends MemoryAccessor {
    public final int variant;

    public UnsafeAccessor(Unsafe unsafe, int variant) {
        super(unsafe);
        this.variant = variant;
    }

    /**
     * Address-based reads are not provided. This throws UnsupportedOperationException for every
     * variant, in line with supportsAddressAccess returning false.
     */
    @Override
    public final byte getByteAt(long address) {
        switch (variant) {
            case 0 -> throw new UnsupportedOperationException();

            default -> throw new UnsupportedOperationException();
        }
    }

    @Override
    public final byte getByte(Object target, long offset) {
        switch (variant) {
            case 0 -> {
                return UnsafeAccess.bigEndian ? UnsafeAccess.getByteBigEndian(target, offset) : UnsafeAccess.getByteLittleEndian(target, offset);
            }

            default -> {
                return UnsafeAccess.bigEndian ? UnsafeAccess.getByteBigEndian(target, offset) : UnsafeAccess.getByteLittleEndian(target, offset);
            }
        }
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        switch (variant) {
            case 0 -> {
                if (UnsafeAccess.bigEndian) UnsafeAccess.putByteBigEndian(target, offset, value);
                else UnsafeAccess.putByteLittleEndian(target, offset, value);
            }

            default -> {
                if (UnsafeAccess.bigEndian) UnsafeAccess.putByteBigEndian(target, offset, value);
                else UnsafeAccess.putByteLittleEndian(target, offset, value);
            }
        }
    }

    /**
     * Callers can check this before calling getByteAt, getLongAt or copyMemory, all of which throw
     * here.
     */
    @Override
    public final boolean supportsAddressAccess() {
        switch (variant) {
            case 0 -> {
                return false;
            }

            default -> {
                return false;
            }
        }
    }

    @Override
    public final void copyMemory(long srcAddress, byte[] target, long targetIndex, long length) {
        switch (variant) {
            case 0 -> throw new UnsupportedOperationException();

            default -> throw new UnsupportedOperationException();
        }
    }

    /**
     * Reads the same byte as getByte, and any nonzero byte counts as true, not only 1.
     */
    @Override
    public final boolean getBoolean(Object target, long offset) {
        switch (variant) {
            case 0 -> {
                return (UnsafeAccess.bigEndian ? UnsafeAccess.getByteBigEndian(target, offset) : UnsafeAccess.getByteLittleEndian(target, offset)) != 0;
            }

            default -> {
                return (UnsafeAccess.bigEndian ? UnsafeAccess.getByteBigEndian(target, offset) : UnsafeAccess.getByteLittleEndian(target, offset)) != 0;
            }
        }
    }

    /**
     * The 32 bits read at the offset are reinterpreted without numeric conversion, so the int
     * 0x3F800000 reads as 1.0f.
     */
    @Override
    public final float getFloat(Object target, long offset) {
        switch (variant) {
            case 0 -> {
                return Float.intBitsToFloat(getInt(target, offset));
            }

            default -> {
                return Float.intBitsToFloat(getInt(target, offset));
            }
        }
    }

    /**
     * The same reinterpretation with 64 bits: 0x3FF0000000000000 reads as 1.0.
     */
    @Override
    public final double getDouble(Object target, long offset) {
        switch (variant) {
            case 0 -> {
                return Double.longBitsToDouble(getLong(target, offset));
            }

            default -> {
                return Double.longBitsToDouble(getLong(target, offset));
            }
        }
    }

    @Override
    public final long getLongAt(long address) {
        switch (variant) {
            case 0 -> throw new UnsupportedOperationException();

            default -> throw new UnsupportedOperationException();
        }
    }

    /**
     * Writes 1 for true and 0 for false, so the value reads back unchanged through getBoolean.
     */
    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        switch (variant) {
            case 0 -> {
                if (UnsafeAccess.bigEndian)
                    UnsafeAccess.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
                else
                    UnsafeAccess.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
            }

            default -> {
                if (UnsafeAccess.bigEndian)
                    UnsafeAccess.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
                else
                    UnsafeAccess.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
            }
        }
    }

    /**
     * Float.floatToIntBits maps every NaN to one canonical bit pattern, so NaN payloads are not
     * kept by this write.
     */
    @Override
    public final void putFloat(Object target, long offset, float value) {
        switch (variant) {
            case 0 -> putInt(target, offset, Float.floatToIntBits(value));
            default -> putInt(target, offset, Float.floatToIntBits(value));
        }
    }

    /**
     * Double.doubleToLongBits likewise writes every NaN as one canonical 64-bit pattern.
     */
    @Override
    public final void putDouble(Object target, long offset, double value) {
        switch (variant) {
            case 0 -> putLong(target, offset, Double.doubleToLongBits(value));
            default -> putLong(target, offset, Double.doubleToLongBits(value));
        }
    }
}
