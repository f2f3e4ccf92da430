package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Tells which country the user is in: the ISO code of the mobile network, else of the SIM card,
 * else of the device locale. Used to pick the reviews shown to the user.
 */
public final class RegionProvider {
    public final Context context;

    public RegionProvider(Context context) {
        this.context = context;
    }

    /** Upper-case two-letter country code; "US" when nothing tells. */
    public String getCountry() {
        if (context != null) {
            try {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephony != null) {
                    String iso = telephony.getNetworkCountryIso();
                    if (iso == null || iso.isEmpty()) {
                        iso = telephony.getSimCountryIso();
                    }
                    if (iso != null && !iso.isEmpty()) {
                        return iso.toUpperCase(Locale.ENGLISH);
                    }
                }
            } catch (RuntimeException ignored) {
                // no telephony: fall back to the locale
            }
        }
        String country = Locale.getDefault().getCountry();
        return country != null && !country.isEmpty() ? country.toUpperCase(Locale.ENGLISH) : "US";
    }
}
