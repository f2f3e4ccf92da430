package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Whether the device has a network connection that can reach the internet.
 */
public final class ConnectivityUtil {
    private ConnectivityUtil() {
    }

    public static boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager;
        try {
            manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (IllegalStateException notCreated) {
            // An Activity before onCreate has no services: no network.
            return false;
        }
        if (manager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = manager.getActiveNetwork();
            NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
            if (capabilities != null) {
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isAvailable(context);
    }
}
