package unnamed;

import android.os.Bundle;

/**
 * Small bundle and resource helpers.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** A bundle with one string. */
    public static Bundle stringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Puts key/value into the bundle and returns a builder that starts with prefix (the caller
     * appends the rest of an event name).
     */
    public static StringBuilder putStringAndBuilder(String key, String value, Bundle bundle, String prefix) {
        bundle.putString(key, value);
        return new StringBuilder(prefix);
    }

    /**
     * Closes the resource at the end of a block. With a cause (the block threw), a failure to
     * close is added to it as suppressed; without one it propagates.
     */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) return;
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            if (cause != null) {
                cause.addSuppressed(closeFailure);
            } else if (closeFailure instanceof RuntimeException) {
                throw (RuntimeException) closeFailure;
            } else if (closeFailure instanceof Error) {
                throw (Error) closeFailure;
            } else {
                throw new RuntimeException(closeFailure);
            }
        }
    }
}
