/*
 * Lazily produces the counter file for a shared store: it joins the store's directory absolute
 * path with its file name, records the resulting file on the store through access$recordFile, and
 * returns it.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CounterFileResolver extends Lambda implements Function0 {
    final SharedCounterStore store;

    public CounterFileResolver(SharedCounterStore store) {
        this.store = store;
        super(0);
    }

    @Override
    public final File invoke() {
        File file = new File(this.store.directory.getAbsolutePath() + this.store.fileName);
        SharedCounterStore.access$recordFile(this.store, file);
        return file;
    }
}
