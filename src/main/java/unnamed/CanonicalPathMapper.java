/*
 * A stateless shared singleton that maps a File to a PathKey holding the file's canonical absolute
 * path. The untyped invoke casts its argument to File, so an argument of any other type throws
 * ClassCastException.
 */
package unnamed;

import java.io.File;

public final class CanonicalPathMapper extends LambdaBase implements PredicateUtil {
    public static final CanonicalPathMapper INSTANCE = new CanonicalPathMapper();

    public CanonicalPathMapper() {
        super(1);
    }

    @Override // unnamed.PredicateUtil
    public Object invoke(Object o) {
        return invoke((File) o);
    }

    public final PathKey invoke(File it) {
        try {
            LastModifiedCompat.checkNotNullParameter(it, "it");
            // Canonicalising resolves symbolic links and "." or ".." segments, so different
            // spellings of one file give the same key.
            String absolutePath = it.getCanonicalFile().getAbsolutePath();
            LastModifiedCompat.checkNotNullExpressionValue(absolutePath, "file.canonicalFile.absolutePath");
            return new SuspendedFlow(absolutePath);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception (e.g. the IOException of getCanonicalFile) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
