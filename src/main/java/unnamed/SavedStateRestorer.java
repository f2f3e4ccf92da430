/*
 * Restores and saves state for a set of handles kept in a lazily built model. performRestore runs
 * at most once until the next save: it takes the registry's stored bundle under a fixed key,
 * merges it over any earlier restored state and forces the handle model to load. getBundle builds
 * the outgoing bundle from the restored state plus each handle's non-empty bundle under that
 * handle's key. It then clears the restored flag so that a later restore runs again.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class SavedStateRestorer
implements BundleSource {
    public final StateRegistry registry;
    public final SynchronizedLazy handlesProvider;
    public boolean restored;
    public Bundle restoredState;

    public SavedStateRestorer(StateRegistry savedStateRegistry, ModelStoreOwner viewModelStoreOwner) {
        wS.m(savedStateRegistry, "savedStateRegistry");
        wS.m(viewModelStoreOwner, "viewModelStoreOwner");
        this.registry = savedStateRegistry;
        // Wraps the owner in a lazy provider, so the handle model is built only on its first read.
        this.handlesProvider = ActivityUtils.createLazy(new IndexedInitializer(viewModelStoreOwner, 7));
    }

    public final void performRestore() {
        if (!this.restored) {
            // Takes the registry bundle stored under the handles key; it may be null when nothing
            // was stored.
            Bundle bundle = this.registry.consumeState("androidx.lifecycle.internal.SavedStateHandlesProvider");
            // Any entries of the fresh map become key-value pairs for the starting bundle; an
            // empty map gives an empty pair array.
            Map map = ConcurrentMapFactory.createMap();
            KeyValuePair[] pairs;
            if (map.isEmpty()) {
                pairs = new KeyValuePair[0];
            } else {
                ArrayList list = new ArrayList<>(map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    list.add(new KeyValuePair(key, value));
                }
                pairs = (KeyValuePair[]) list.toArray(new KeyValuePair[0]);
            }
            Bundle bundle2 = AppLog.toBundle(Arrays.copyOf(pairs, pairs.length));
            // The earlier restored state is added first and the registry bundle second, so
            // registry values win on duplicate keys.
            Bundle bundle3 = this.restoredState;
            if (bundle3 != null) {
                bundle2.putAll(bundle3);
            }
            if (bundle != null) {
                bundle2.putAll(bundle);
            }
            this.restoredState = bundle2;
            this.restored = true;
            // Reading the value makes the lazy provider initialize.
            StateHandlesModel handles = (StateHandlesModel) this.handlesProvider.getValue();
        }
    }

    @Override
    public final Bundle getBundle() {
        // Builds the starting bundle the same way performRestore does, then lays the restored
        // state over it.
        Map map = ConcurrentMapFactory.createMap();
        KeyValuePair[] pairs;
        if (map.isEmpty()) {
            pairs = new KeyValuePair[0];
        } else {
            ArrayList list = new ArrayList<>(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                list.add(new KeyValuePair(key, value));
            }
            pairs = (KeyValuePair[]) list.toArray(new KeyValuePair[0]);
        }
        Bundle bundle = AppLog.toBundle(Arrays.copyOf(pairs, pairs.length));
        Bundle bundle2 = this.restoredState;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((StateHandlesModel) this.handlesProvider.getValue()).handles.entrySet()) {
            String key = (String) entry.getKey();
            Bundle handleState = ((BundleSupplier) ((StateHandleEntry) entry.getValue()).handle.provider).getBundle();
            // Handles whose bundle is empty are left out of the saved state.
            if (handleState.isEmpty()) continue;
            wS.m(key, "key");
            bundle.putBundle(key, handleState);
        }
        // Clearing the flag lets the next performRestore merge state again.
        this.restored = false;
        return bundle;
    }
}
