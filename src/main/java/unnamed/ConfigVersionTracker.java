/*
 * Keeps one process-wide configuration version and passes each change on to registered callbacks.
 * The constructor queues startup work on a private single-thread executor. updateVersion records a
 * new version under the lock and posts a ListenerTask to each live callback's own executor.
 * getVersion reads the value under the same lock.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class ConfigVersionTracker {
    public static ConfigVersionTracker instance = null;
    public final Executor executor = java.util.concurrent.Executors.newSingleThreadExecutor();
    /**
     * Holds WeakExecutorCallback entries. Copy-on-write iteration lets updateVersion remove
     * entries in the middle of a loop, and its iterators work on snapshots.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * Stays false until the first updateVersion, so that first call notifies listeners even when
     * its version equals the initial 0.
     */
    public boolean loaded;
    /**
     * Guards version and loaded together, so the skip check and the update in updateVersion happen
     * as one step.
     */
    public final Object lock = new Object();
    public int version = 0;

    public ConfigVersionTracker(Context context) {
        this.executor.execute(new TaskRunnable2(9, this, context));
    }

    /**
     * Creates the shared tracker on first use; the context passed on later calls is not used.
     */
    public static synchronized ConfigVersionTracker getInstance(Context context) {
        ConfigVersionTracker configSignalTracker;
        synchronized (ConfigVersionTracker.class) {
            try {
                if (instance == null) {
                    instance = new ConfigVersionTracker(context);
                }
                configSignalTracker = instance;
            } catch (Throwable th) {
                throw th;
            }
        }
        return configSignalTracker;
    }

    public final int getVersion() {
        int i;
        synchronized (this.lock) {
            i = this.version;
        }
        return i;
    }

    public final void updateVersion(int i) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.listeners;
        // drop listeners whose owner has been collected
        for (WeakExecutorCallback callback : (CopyOnWriteArrayList<WeakExecutorCallback>) copyOnWriteArrayList) {
            if (callback.ownerRef.get() == null) {
                copyOnWriteArrayList.remove(callback);
            }
        }
        Iterator it;
        synchronized (this.lock) {
            // Once loaded, a repeat of the current version returns here and no listener is
            // notified.
            if (this.loaded && this.version == i) {
                return;
            }
            this.loaded = true;
            this.version = i;
            // The iterator is a snapshot taken under the lock, so a callback added after this
            // point misses this round.
            it = this.listeners.iterator();
        }
        // notify outside the lock, each on its own executor
        while (it.hasNext()) {
            WeakExecutorCallback callback = (WeakExecutorCallback) it.next();
            ListenerTask task = new ListenerTask(callback, 8);
            callback.executor.execute(task);
        }
    }
}
