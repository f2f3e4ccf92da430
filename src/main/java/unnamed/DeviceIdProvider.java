package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * Gives the survey the device's id: the Android id, which stays the same for this app install.
 */
public final class DeviceIdProvider {
    public final Context context;

    public DeviceIdProvider(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    /** The device's Android id, or "" when there is no context or no id. */
    public String getUDID() {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
