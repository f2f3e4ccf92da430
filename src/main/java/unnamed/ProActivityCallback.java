package unnamed;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

/**
 * Passed with a pro-screen request from the editor (2), settings (3), failed posts (4), text
 * themes (5) and the post viewer (6): when the pro screen closes without a purchase, the instant
 * offer follows with the same arguments.
 */
public final class ProActivityCallback implements OfferCallback {
    public final FragmentActivity activity;
    public final Bundle arguments;
    public final int kind;

    public ProActivityCallback(FragmentActivity activity, Bundle arguments, int kind) {
        this.activity = activity;
        this.arguments = arguments;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        if (AppUtils2.isContextAlive(activity)) {
            PurchaseScreenManager.showInstantOffer(activity, arguments);
        }
    }
}
