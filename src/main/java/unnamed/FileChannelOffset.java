/*
 * Works out once, at class load, the Unsafe offset of FileOutputStream's channel field, keeping -1
 * when the class is missing, UnsafeAccess is disabled or the lookup throws. A shared ThreadLocal
 * is exposed alongside it. Callers must treat -1 as no offset.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class FileChannelOffset {
    public static final ThreadLocal threadLocal = new ThreadLocal();
    public static final Class fileOutputStreamClass;
    public static final long channelFieldOffset;

    static {
        long offset = -1L;
        Class outputStreamClass = null;

        try {
            outputStreamClass = Class.forName("java.io.FileOutputStream");
        } catch (ClassNotFoundException e) {
            ;
        }

        fileOutputStreamClass = outputStreamClass;
        if (fileOutputStreamClass != null) {
            try {
                if (UnsafeAccess.enabled) {
                    Field channelField = fileOutputStreamClass.getDeclaredField("channel");
                    offset = UnsafeAccess.unsafe.objectFieldOffset(channelField);
                }
            } catch (Throwable e) {
                // Any throwable, such as a missing field or denied access, leaves the -1 marker.
                offset = -1L;
            }
        }

        channelFieldOffset = offset;
    }
}
