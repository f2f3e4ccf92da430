/*
 * A final subclass that passes a custom-tabs service binder and a component name straight to
 * CustomTabsHelper, adding nothing of its own.
 */
package unnamed;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

public final class CustomTabsSession extends CustomTabsHelper {
    public CustomTabsSession(ICustomTabsService service, ComponentName componentName) {
        super(service, componentName);
    }
}
