/*
 * Turns a manifest component, named by the given class, on or off through PackageManager. It
 * writes the new setting only when the requested state differs from the current one. Any exception
 * is swallowed, so callers get no signal of failure.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public abstract class PackageManagerHelper {
    static {
        Logger5.forTag("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context, final Class<?> clazz, final boolean enabled) {
        try {
            boolean currentlyEnabled = false;
            // The class's fully qualified name is used as the component's class name within the
            // context's package.
            final String packageName = clazz.getName();

            int state = context.getPackageManager().getComponentEnabledSetting(
                    new ComponentName(context, packageName));
            // the default state counts as not enabled
            if (state != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                currentlyEnabled = state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
            }

            // When the component is already in the requested state, nothing is written.
            if (enabled == currentlyEnabled) {
                Logger5.get();
                return;
            }

            final int newState = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            // DONT_KILL_APP keeps the app process running after the setting changes.
            context.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(context, clazz.getName()),
                    newState,
                    PackageManager.DONT_KILL_APP);

            Logger5.get();

        } catch (Exception e) {
            // An unknown component makes the package manager throw, and that exception ends up
            // here too.
            Logger5.get();
        }
    }
}
