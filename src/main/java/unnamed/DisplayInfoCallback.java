/*
 * Turns telephony display-info changes into a value for ConfigVersionTracker.updateVersion: 10 for
 * the NR override types, 5 for every other type.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final ConfigVersionTracker networkListener;

    public DisplayInfoCallback(ConfigVersionTracker networkListener) {
        this.networkListener = networkListener;
    }

    public final void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int overrideNetworkType = info.getOverrideNetworkType();
        // override types 3, 4 and 5 are the NR (5G) variants
        boolean isNr = overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5;
        // Example: override type 4 sends 10, while type 0 or 2 sends 5.
        this.networkListener.updateVersion(isNr ? 10 : 5);
    }
}
