package unnamed;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Source that hands each subscriber a subscription over the given file;
 * {@link #call()} returns the file itself.
 */
public final class FileSource extends BaseFlowable implements Callable {

    public final File file;

    public FileSource(final File file) {
        this.file = file;
    }

    @Override
    public final void subscribeActual(final ItemCallbacks s) {
        // Each subscriber gets its own FileSubscription over the same file, handed straight to
        // onSubscribe.
        FileSubscription parent = new FileSubscription(s, file);
        s.onSubscribe(parent);
    }

    @Override
    public final Object call() {
        return file;
    }

}
