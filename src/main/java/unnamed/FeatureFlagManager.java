/*
 * Sets up the state for feature-flag work: a started worker HandlerThread whose looper drives a
 * StreamWrapper handler, a single-thread executor, a lock, a volatile flag cache that starts null,
 * and a list of pending flags. The constructor also reads the client's token and builds a HashSet
 * and a WeakReference without keeping them.
 */
package unnamed;

import android.os.HandlerThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FeatureFlagManager {
    public final StreamWrapper handler;
    public final ExecutorService executor;
    public final Object lock = new Object();
    public final ActionHandler storage;
    public volatile Map cachedFlags = null;
    public ArrayList pendingFlags;

    public FeatureFlagManager(TrackingClient client, FlagOptions flagOptions, ActionHandler actionHandler) {
        new HashSet<>();
        this.pendingFlags = new ArrayList<>();
        new WeakReference<>(client);
        String token = client.config.token;
        this.storage = actionHandler;
        HandlerThread handlerThread = new HandlerThread("com.mixpanel.android.FeatureFlagManagerWorker", 1);
        handlerThread.start();
        this.handler = new StreamWrapper(this, handlerThread.getLooper(), 2);
        this.executor = Executors.newSingleThreadExecutor();
    }
}
