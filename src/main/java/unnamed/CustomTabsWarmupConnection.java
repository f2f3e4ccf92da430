/*
 * Service connection that asks the bound custom tabs session to warm up, using the stored context
 * to drop the binding afterwards.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

public final class CustomTabsWarmupConnection
extends TabsServiceConnection {
    public final Context context;

    public CustomTabsWarmupConnection(Context context) {
        this.context = context;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsHelper customTabsHelper) {
        // Warm up the browser, then release the binding right away.
        try {
            customTabsHelper.session.warmup(0L);
        }
        catch (RemoteException remoteException) {}
        this.context.unbindService(this);
    }

    /**
     * Disconnects need no handling here.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
