package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Passed with a pro-screen request from My Art (1), the post calendar (2), the home tools (3),
 * the template categories (4) and the text themes (5): when the pro screen closes without a
 * purchase, the instant offer follows with the same arguments.
 */
public final class AdLoadCallback implements OfferCallback {

    public final FragmentActivity activity;
    public final Bundle arguments;
    public final int kind;

    public AdLoadCallback(FragmentActivity activity, Bundle arguments, int kind) {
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
