/*
 * Runnable that defers one of two InAppPurchaseAutoLogger calls. Each call receives the stored
 * billing client version and context, and the action code given at construction picks which call
 * runs.
 */
package unnamed;

import android.content.Context;

import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.iap.InAppPurchaseUtils;

public final class BillingVersionLogger implements Runnable {
    public final int action;
    public final InAppPurchaseUtils.BillingClientVersion billingVersion;
    public final Context context;

    public BillingVersionLogger(final InAppPurchaseUtils.BillingClientVersion version, final Context context, final int action) {
        this.action = action;
        this.billingVersion = version;
        this.context = context;
    }

    @Override
    public final void run() {
        // Action 0 calls c. Every other value, including negative ones, falls through to b.
        switch (this.action) {
            case 0: {
                InAppPurchaseAutoLogger.c(this.billingVersion, this.context);
                return;
            }
            default: {
                InAppPurchaseAutoLogger.b(this.billingVersion, this.context);
                return;
            }
        }
    }
}
