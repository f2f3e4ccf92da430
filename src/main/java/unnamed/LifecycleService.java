/*
 * A Service that reports its lifecycle events through an AppStateStore. Creation moves the store
 * to ON_CREATE before super.onCreate. Both bind and start move it to ON_START. Destruction emits
 * ON_STOP and then ON_DESTROY before super.onDestroy.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class LifecycleService extends Service implements LayerItem {
    public final AppStateStore a = new AppStateStore(this);

    @Override // unnamed.LayerItem
    public final EventLifecycle getLifecycle() {
        // This throws ClassCastException if the store's backing object is not an EventRegistry.
        return (EventRegistry) this.a.backing;
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        Preconditions2.checkNotNull(intent, "intent");
        this.a.setCurrentState(Event2.ON_START);
        // Returning null from onBind gives binding clients no IBinder.
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        this.a.setCurrentState(Event2.ON_CREATE);
        super.onCreate();
    }

    @Override // android.app.Service
    public void onDestroy() {
        // Stop is emitted before destroy, so observers see the states in order even if the service
        // was never explicitly stopped.
        this.a.setCurrentState(Event2.ON_STOP);
        this.a.setCurrentState(Event2.ON_DESTROY);
        super.onDestroy();
    }

    @Override // android.app.Service
    public final void onStart(Intent intent, int startId) {
        this.a.setCurrentState(Event2.ON_START);
        super.onStart(intent, startId);
    }
}
