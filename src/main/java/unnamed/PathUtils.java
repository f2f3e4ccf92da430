package unnamed;

/**
 * Path and URI helpers; the same as {@link FileUtils}, whose methods it shares, plus the few
 * shorthands its callers use.
 */
public abstract class PathUtils extends FileUtils {

    /** True for null or "". */
    public static boolean isEmpty(String path) {
        return path == null || path.isEmpty();
    }

    /** A plain file path as a file:// URI; a value that already has a scheme is kept. */
    public static String toFileUri(String path) {
        return toValidUri(path);
    }

    /** A path or URI as something the image loader can open; "" for null or "". */
    public static String resolvePath(String path) {
        return normalizeUri(path);
    }
}
