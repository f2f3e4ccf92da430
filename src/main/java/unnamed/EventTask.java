/*
 * Runnable that passes an app event and its name to one of two Facebook SDK managers chosen by
 * kind: 0 calls GpsAraTriggersManager.a, and any other value calls OnDeviceProcessingManager.b.
 */
package unnamed;

import com.facebook.appevents.AppEvent;
import com.facebook.appevents.gps.ara.GpsAraTriggersManager;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;

public final class EventTask implements Runnable {
    public final String eventName;
    public final AppEvent event;

    public EventTask(String eventName, AppEvent event, int i) {
        this.kind = i;
        this.eventName = eventName;
        this.event = event;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                GpsAraTriggersManager.a(eventName, event);
                break;
            }
            default: {
                OnDeviceProcessingManager.b(eventName, event);
                break;
            }
        }
    }

    /**
     * Set from the constructor's last argument and read only in run.
     */
    public final int kind;
}
