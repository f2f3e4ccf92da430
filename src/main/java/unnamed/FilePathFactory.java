/*
 * Singleton two-argument operation that turns a cache entry's UTF-8 path into a FileSource. The
 * text goes through MultiCallbackAdapter.stringToPath with the flag true, and the resulting path's
 * UTF-8 text becomes a SuspendedFlow; the FileInfo argument is only null-checked.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FilePathFactory extends LambdaBase implements Operation {
    public static final FilePathFactory INSTANCE = new  FilePathFactory();

    public FilePathFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object path, Object info) {
        return invoke((CacheEntry2) path, (FileInfo) info);
    }

    public final FileSource invoke(CacheEntry2 path, FileInfo info) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(info, "<anonymous parameter 1>");
        String filePath = MultiCallbackAdapter.stringToPath(path.bytes.utf8(), true).bytes.utf8();
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        return new SuspendedFlow(filePath);
    }
}
