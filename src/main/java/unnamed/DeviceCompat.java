/*
 * Thin static wrappers that read the power-saver state from a PowerManager and turn a Locale into
 * its BCP 47 language tag.
 */
package unnamed;

import android.os.PowerManager;

import java.util.Locale;

public abstract class DeviceCompat {
    public static boolean isPowerSaveMode(PowerManager powerManager) {
        return powerManager.isPowerSaveMode();
    }

    public static String toLanguageTag(Locale locale) {
        return locale.toLanguageTag();
    }
}
