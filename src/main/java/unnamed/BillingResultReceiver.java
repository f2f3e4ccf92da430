/*
 * Billing ResultReceiver: each result bundle is passed with the tag "BillingClient" to zze.zzg,
 * the manager's client is marked as no longer in a flow, and the returned value is read.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.internal.play_billing.zze;

public final class BillingResultReceiver extends ResultReceiver {
    public final BillingManager manager;

    public BillingResultReceiver(Handler handler, BillingManager billingManager) {
        // Passing the handler makes results run on that handler's thread when it is non-null.
        super(handler);
        this.manager = billingManager;
    }

    @Override // android.os.ResultReceiver
    public final void onReceiveResult(int resultCode, Bundle bundle) {
        IntHolder intHolderZzg = zze.zzg(bundle, "BillingClient");
        ((BillingSession) this.manager.client).flowInProgress = false;
        int responseCode = intHolderZzg.value;
    }
}
