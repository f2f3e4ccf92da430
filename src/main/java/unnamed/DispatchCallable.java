/*
 * Lets one Callable class run one of several unrelated jobs: the constructor stores a target
 * object and a numeric kind, and call() switches on kind and casts target to the type that branch
 * expects. The caller must pair each kind with a target of the matching type, otherwise the cast
 * throws ClassCastException when call() runs.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import com.facebook.FacebookSdk;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class DispatchCallable implements Callable {
    public final Object target;
    public final int kind;

    /**
     * Only stores the pair; nothing is checked until call().
     */
    public DispatchCallable(Object t, int k) {
        this.kind = k;
        this.target = t;
    }

    @Override
    public final Object call() throws FirebaseInstallationsException, IOException {
        // Kinds 0 to 6 have their own branch; any other value, negative ones included, falls to
        // the default branch, which expects a RemoteConfigComponent.
        switch (this.kind) {
            case 0:
                return Callables.d(target);
            case 1:
                return ((ConfigStorageClient) this.target).read();
            case 2:
                return CrashlyticsCore.b((CrashlyticsCore) this.target);
            case 3:
                return FacebookSdk.e((FacebookSdk.InitializeCallback) this.target);
            case 4:
                return FirebaseInstallations.a((FirebaseInstallations) this.target);
            case 5: {
                // Hands out the stored alarm id and stores the next one, wrapping to 0 after Integer.MAX_VALUE
                WorkDatabase database = ((WorkIdGenerator) this.target).database;
                Long storedValue = database.q().R("next_alarm_manager_id");
                // A missing stored value counts as 0, so the first call returns 0 and stores 1.
                int currentId = storedValue != null ? (int) storedValue.longValue() : 0;
                int nextId = currentId != Integer.MAX_VALUE ? currentId + 1 : 0;
                database.q().X(new PreferenceEntry("next_alarm_manager_id", (long) nextId));
                return currentId;
            }
            case 6:
                return CompositionParser.parse((ByteArrayInputStream) this.target, null);
            default: {
                RemoteConfigComponent container = (RemoteConfigComponent) target;
                return container.getDefault();
            }
        }
    }
}
