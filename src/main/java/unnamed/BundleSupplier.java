/*
 * Builds a Bundle on demand from one of three sources, selected by kind. Kind 0 saves a
 * HostActivity's state, and kind 1 asks a FragmentManager. Any other kind treats the source as a
 * ServiceLocator. Its flow values and its nested providers' bundles are first written back through
 * putValue. Then the whole values map is turned into key/value pairs for AppLog.bundleOf.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BundleSupplier implements BundleSource {

    /**
     * Selects the branch in getBundle: 0 casts source to HostActivity, 1 to FragmentManager, and
     * any other value to ServiceLocator, so a mismatched pair fails with ClassCastException.
     */
    public final int kind;
    public final Object source;

    public BundleSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Bundle getBundle() {
        switch (kind) {
            case 0:
                return HostActivity.saveState((HostActivity) source);
            case 1:
                return ((androidx.fragment.app.FragmentManager) source).a0();
            default: {
                final ServiceLocator source = (ServiceLocator) this.source;

                // The loop walks the map returned by copyOf rather than the live flows map while
                // putValue writes into the locator.
                final LinkedHashMap mutable1 = (LinkedHashMap) source.flows;
                final Map immutable1 = ConcurrentMapFactory.copyOf(mutable1);
                final Iterator iterator1 = immutable1.entrySet().iterator();

                while (iterator1.hasNext()) {
                    final Map.Entry entry = (Map.Entry) iterator1.next();
                    final String key = (String) entry.getKey();
                    final ValueFlow instanceState = (ValueFlow) entry.getValue();
                    // Reads the flow's current value through its field updater rather than through
                    // a getter.
                    Object value = ValueFlow.VALUE_UPDATER.get(instanceState);
                    // The flow keeps a marker object in place of null
                    if (value == FlowSymbols.NULL) {
                        value = null;
                    }
                    source.putValue(value, key);
                }

                final LinkedHashMap mutable2 = (LinkedHashMap) source.providers;
                final Map immutable2 = ConcurrentMapFactory.copyOf(mutable2);
                final Iterator iterator2 = immutable2.entrySet().iterator();

                while (iterator2.hasNext()) {
                    final Map.Entry entry = (Map.Entry) iterator2.next();
                    final String key = (String) entry.getKey();
                    // Each provider is itself a BundleSource, so its getBundle result is stored as
                    // a single value under the provider's key.
                    final BundleSource source2 = (BundleSource) entry.getValue();
                    final Object value = source2.getBundle();
                    source.putValue(value, key);
                }

                final LinkedHashMap mutable3 = (LinkedHashMap) source.values;
                // Unlike the flows and providers, the values map is read directly with no copy.
                final Map immutable3 = mutable3;

                final KeyValuePair[] bundleArguments;
                // With no values, an empty pair array is passed, so bundleOf still gets a valid,
                // empty argument list.
                if (immutable3.isEmpty()) {
                    bundleArguments = new KeyValuePair[]{};
                } else {
                    final ArrayList destination = new ArrayList(immutable3.size());
                    final Iterator iterator3 = immutable3.entrySet().iterator();


                    while (iterator3.hasNext()) {
                        final Map.Entry entry = (Map.Entry) iterator3.next();
                        // Because values is a LinkedHashMap, the pairs follow the map's insertion
                        // order.
                        final KeyValuePair pair = new KeyValuePair((String) entry.getKey(), entry.getValue());
                        destination.add(pair);
                    }
                    final ArrayList collection1 = destination;
                    bundleArguments = (KeyValuePair[]) collection1.toArray(new KeyValuePair[0]);
                }
                // The array is duplicated before being passed as bundleOf's argument list.
                return AppLog.bundleOf(Arrays.copyOf(bundleArguments, bundleArguments.length));
            }
        }
    }
}
