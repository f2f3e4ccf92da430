package unnamed;

import java.io.Closeable;

/**
 * Constants and helpers shared by the HTTP/2 and HPACK code: the empty byte array and closing a
 * stream while ignoring failures.
 */
public final class HpackStatics {
    /** A shared empty array; never written to. */
    public static final byte[] data = new byte[0];

    private HpackStatics() {
    }

    /** Closes the resource; a null resource or a failure to close (except errors) is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
            // nothing to do
        }
    }
}
