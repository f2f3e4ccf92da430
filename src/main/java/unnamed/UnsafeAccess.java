package unnamed;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

/**
 * Access to sun.misc.Unsafe where the runtime offers it. Single bytes of an object are read and
 * written through the aligned 4-byte word that holds them, since only word access is guaranteed.
 */
public final class UnsafeAccess {
    /** The Unsafe instance, or null when the runtime has none. */
    public static final Unsafe unsafe = loadUnsafe();
    /** True when unsafe is usable. */
    public static final boolean enabled = unsafe != null;
    /** True when unsafe supports the object field access the serializers need. */
    public static final boolean available = enabled && supportsObjectAccess();
    public static final boolean bigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;

    private UnsafeAccess() {
    }

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (Throwable t) {
            return null;
        }
    }

    private static boolean supportsObjectAccess() {
        try {
            Class<?> type = unsafe.getClass();
            type.getMethod("objectFieldOffset", Field.class);
            type.getMethod("getInt", Object.class, long.class);
            type.getMethod("putInt", Object.class, long.class, int.class);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static byte getByteBigEndian(Object target, long offset) {
        return (byte) ((unsafe.getInt(target, offset & ~3L) >>> (int) (((~offset) & 3) << 3)) & 0xFF);
    }

    public static byte getByteLittleEndian(Object target, long offset) {
        return (byte) ((unsafe.getInt(target, offset & ~3L) >>> (int) ((offset & 3) << 3)) & 0xFF);
    }

    public static void putByteBigEndian(Object target, long offset, byte value) {
        long wordOffset = offset & ~3L;
        int word = unsafe.getInt(target, wordOffset);
        int shift = ((~((int) offset)) & 3) << 3;
        int output = (word & ~(0xFF << shift)) | ((0xFF & value) << shift);
        unsafe.putInt(target, wordOffset, output);
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        long wordOffset = offset & ~3L;
        int word = unsafe.getInt(target, wordOffset);
        int shift = (((int) offset) & 3) << 3;
        int output = (word & ~(0xFF << shift)) | ((0xFF & value) << shift);
        unsafe.putInt(target, wordOffset, output);
    }
}
