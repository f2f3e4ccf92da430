/*
 * ServiceConnection that ties an InstallReferrerClient to the install referrer service and reports
 * connection changes to a setup listener. On connect it wraps the binder as an
 * IGetInstallReferrerService, stores it on the client and sets clientState to 2. It then tells the
 * listener that setup finished with code 0. On disconnect it clears the service, sets clientState
 * to 0 and notifies the listener.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.facebook.internal.InstallReferrerUtil$tryConnectReferrerInfo$installReferrerStateListener$1;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public final class InstallReferrerConnection implements ServiceConnection {
    public final InstallReferrerClient owner;
    public final InstallReferrerUtil$tryConnectReferrerInfo$installReferrerStateListener$1 listener;

    public InstallReferrerConnection(final InstallReferrerClient owner, final InstallReferrerUtil$tryConnectReferrerInfo$installReferrerStateListener$1 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        final IGetInstallReferrerService service = IGetInstallReferrerService.Stub.asInterface(binder);
        final InstallReferrerClient owner = this.owner;
        // The service and state are written before the listener call, so the listener runs against
        // an already-updated client.
        owner.installReferrerService = service;
        owner.clientState = 2;
        this.listener.onInstallReferrerSetupFinished(0);
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        final InstallReferrerClient owner = this.owner;
        owner.installReferrerService = null;
        owner.clientState = 0;
        this.listener.onInstallReferrerServiceDisconnected();
    }
}
