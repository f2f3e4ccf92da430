/*
 * Tries a list of data fetchers in order, acting as the callback for each one. A failure or a null
 * result advances currentIndex and calls loadData again for the next fetcher, and the first
 * non-null result goes to the outer callback. Failures are added to a pooled exception list,
 * reported in one GlideException once the last fetcher fails, and returned to the pool in cleanup.
 * Setting cancelled stops any further fallback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public final class FallbackFetcher implements DataFetcher, DataCallback {
    public final ArrayList fetchers;
    public final TypedHolder listPool;
    public LoadPriority priority;
    public DataCallback callback;
    public List exceptions;
    public int currentIndex;
    public boolean cancelled;

    public FallbackFetcher(ArrayList arrayList, TypedHolder typedHolder) {
        this.listPool = typedHolder;
        // An empty list is rejected because getDataClass and getDataSource read element 0.
        if (!arrayList.isEmpty()) {
            this.fetchers = arrayList;
            this.currentIndex = 0;
            return;
        }
        throw new IllegalArgumentException("Must not be empty.");
    }

    @Override
    public final Class getDataClass() {
        return ((DataFetcher) this.fetchers.get(0)).getDataClass();
    }

    public final void tryNext() {
        if (!this.cancelled) {
            // With 3 fetchers, indices 0 and 1 move on to the next one; a failure at index 2 ends
            // the chain.
            if (this.currentIndex < this.fetchers.size() - 1) {
                this.currentIndex++;
                loadData(this.priority, this.callback);
                return;
            }
            Assertions.checkStateNotNull(this.exceptions);
            // A copy of the list is passed, so releasing the pooled list in cleanup leaves the
            // reported causes unchanged.
            this.callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(this.exceptions)));
        }
    }

    @Override
    public final void cleanup() {
        List list = this.exceptions;
        if (list != null) {
            this.listPool.release(list);
        }
        this.exceptions = null;
        Iterator it = this.fetchers.iterator();
        while (it.hasNext()) {
            ((DataFetcher) it.next()).cleanup();
        }
    }

    @Override
    public final void cancel() {
        this.cancelled = true;
        Iterator it = this.fetchers.iterator();
        while (it.hasNext()) {
            ((DataFetcher) it.next()).cancel();
        }
    }

    @Override
    public final void loadData(LoadPriority loadPriority, DataCallback dataCallback) {
        this.priority = loadPriority;
        this.callback = dataCallback;
        // The failure list is taken from listPool on each loadData call, including the calls made
        // by tryNext.
        this.exceptions = (List) this.listPool.acquire();
        ((DataFetcher) this.fetchers.get(this.currentIndex)).loadData(loadPriority, this);
        // If cancel ran while this fetcher was starting, cancelling again reaches the fetcher that
        // just started.
        if (this.cancelled) {
            cancel();
        }
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        List list = this.exceptions;
        Assertions.checkArgumentNotNull(list, "Argument must not be null");
        list.add(exc);
        tryNext();
    }

    @Override
    public final DataSource getDataSource() {
        return ((DataFetcher) this.fetchers.get(0)).getDataSource();
    }

    @Override
    public final void onDataReady(Object obj) {
        if (obj != null) {
            this.callback.onDataReady(obj);
        } else {
            tryNext();
        }
    }
}
