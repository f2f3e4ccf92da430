/*
 * Reads the active network from a ConnectivityManager and packs four flags into a NetworkState:
 * connected, validated, metered and not roaming. If the capability lookup throws a
 * SecurityException, validated is reported as false instead of the exception being passed on.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public abstract class NetworkStateTrackerKt {

    static {
        // Builds the prefixed log tag once when the class loads and checks that it is non-null.
        // The value is only held in a local.
        String tagWithPrefix = Logger5.tagWithPrefix("NetworkStateTracker");
        Preconditions2.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"NetworkStateTracker\")");
    }

    public static final NetworkState getNetworkState(final ConnectivityManager connectivityManager) {
        Preconditions2.checkNotNullParameter(connectivityManager, "<this>");
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean notRoaming = true;
        final boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        boolean isValidated;
        NetworkCapabilities networkCapabilities;
        try {
            networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null) {
                // 16 is NET_CAPABILITY_VALIDATED
                isValidated = networkCapabilities.hasCapability(16);
            } else {
                isValidated = false;
            }
        } catch (SecurityException e) {
            Logger5.get().getClass();
            isValidated = false;
        }
        final boolean activeNetworkMetered = connectivityManager.isActiveNetworkMetered();
        // With no active network info, both connected and notRoaming are false. A connected but
        // roaming network gives connected true and notRoaming false.
        if (activeNetworkInfo == null || activeNetworkInfo.isRoaming()) {
            notRoaming = false;
        }
        return new NetworkState(isConnected, isValidated, activeNetworkMetered, notRoaming);
    }
}
